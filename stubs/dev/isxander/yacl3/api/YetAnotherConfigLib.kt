// Stand-in for YACL v3's generated config screen (not served here): an option per @AutoGen field.
package dev.isxander.yacl3.api

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler
import dev.isxander.yacl3.config.v2.api.autogen.AutoGen
import java.lang.reflect.Field
import net.minecraft.class_437

class YetAnotherConfigLib(private val handler: ConfigClassHandler<*>) {
    fun generateScreen(parent: class_437?) = ConfigScreen(handler)
}

class ConfigScreen(private val handler: ConfigClassHandler<*>) : class_437() {
    val options = handler.configClass.declaredFields.filter { it.isAnnotationPresent(AutoGen::class.java) }
        .onEach { it.isAccessible = true }.map(::Option)
    fun save() = handler.save()

    inner class Option(private val entry: Field) {
        val name: String = entry.name
        var value: Any
            get() = entry.get(handler.instance())
            set(value) = entry.set(handler.instance(), value)
    }
}
