// Stand-in for YACL v3's generated config screen, which no registry here serves: one option per
// @AutoGen field, each readable and settable; save writes the file through the handler.
package dev.isxander.yacl3.api

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler
import dev.isxander.yacl3.config.v2.api.autogen.AutoGen
import java.lang.reflect.Field
import net.minecraft.class_437

class YetAnotherConfigLib(private val handler: ConfigClassHandler<*>) {
    fun generateScreen(parent: class_437?): ConfigScreen = ConfigScreen(handler, parent)
}

class ConfigScreen(private val handler: ConfigClassHandler<*>, val parent: class_437?) : class_437() {
    val options = handler.configClass.declaredFields.filter { it.isAnnotationPresent(AutoGen::class.java) }.map(::Option)

    fun save() = handler.save()

    inner class Option(private val entry: Field) {
        val name: String = entry.name
        var value: Any
            get() = entry.apply { isAccessible = true }.get(handler.instance())
            set(value) = entry.apply { isAccessible = true }.set(handler.instance(), value)
    }
}
