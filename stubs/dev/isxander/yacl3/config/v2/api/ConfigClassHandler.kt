// Stand-in for YACL v3 (not served here): config saved as JSON (JSON5 too); a screen of the @AutoGen fields.
package dev.isxander.yacl3.config.v2.api

import com.google.gson.*
import dev.isxander.yacl3.config.v2.api.autogen.AutoGen
import java.nio.file.*
import net.minecraft.*

@Target(AnnotationTarget.FIELD) annotation class SerialEntry

class ConfigSerializer(val path: Path)

class ConfigClassHandler<T>(private val configClass: Class<T>) {
    private val instance = configClass.getConstructor().newInstance()
    private val gson = GsonBuilder().setPrettyPrinting().create()
    private lateinit var path: Path
    /**
     * The identifier is ignored in this stub, while YACL keeps it as the handler's id.
     */
    fun id(id: class_2960) = this
    fun serializer(factory: (ConfigClassHandler<T>) -> ConfigSerializer) = apply { path = factory(this).path }
    fun build() = this
    fun instance(): T = instance
    fun generateGui() = this
    /**
     * The parent screen is ignored in this stub, whereas YACL's generated screen goes back to the
     * given parent when it closes.
     */
    fun generateScreen(parent: class_437?) = ConfigScreen(this)
    internal fun fields(annotation: Class<out Annotation>) =
        configClass.declaredFields.filter { it.isAnnotationPresent(annotation) }.onEach { it.isAccessible = true }

    fun save() {
        Files.createDirectories(path.toAbsolutePath().parent)
        Files.writeString(path, gson.toJson(JsonObject().apply { fields(SerialEntry::class.java).forEach { add(it.name, gson.toJsonTree(it.get(instance))) } }))
    }

    fun load() {
        val json = if (Files.exists(path)) JsonParser.parseString(Files.readString(path)).asJsonObject else return
        fields(SerialEntry::class.java).filter { json.has(it.name) }.forEach { it.set(instance, gson.fromJson(json[it.name], it.genericType)) }
    }

    companion object { fun <T> createBuilder(configClass: Class<T>) = ConfigClassHandler(configClass) }
}

class ConfigScreen(private val handler: ConfigClassHandler<*>) : class_437() {
    val options = handler.fields(AutoGen::class.java).map(::Option)
    fun save() = handler.save()

    inner class Option(private val entry: java.lang.reflect.Field) {
        val name: String = entry.name
        var value: Any get() = entry.get(handler.instance()); set(value) = entry.set(handler.instance(), value)
    }
}
