// Stand-in for the Fabric loader (not served here).
package net.fabricmc.loader.api

import com.google.gson.JsonParser
import java.nio.file.Path

class FabricLoader {
    /**
     * Relative to the working directory here; Fabric's lies in the game directory.
     */
    val configDir: Path = Path.of("config")

    /** The entrypoints under [key]: a Kotlin object's instance, or a new one */
    fun <T> getEntrypoints(key: String, type: Class<T>) = javaClass.getResourceAsStream("/fabric.mod.json")!!.reader()
        .use { JsonParser.parseReader(it) }.asJsonObject["entrypoints"].asJsonObject[key].asJsonArray.map { entry ->
            val entrypoint = Class.forName(entry.asJsonObject["value"].asString)
            type.cast(entrypoint.fields.find { it.name == "INSTANCE" }?.get(null) ?: entrypoint.getConstructor().newInstance())
        }

    companion object { private val instance = FabricLoader(); fun getInstance() = instance }
}
