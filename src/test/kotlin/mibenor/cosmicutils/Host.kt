package mibenor.cosmicutils

import com.mojang.authlib.GameProfile
import dev.isxander.yacl3.config.v2.api.SerialEntry
import java.util.Locale
import java.util.UUID
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.*
import org.joml.Vector3f

/** The host's part for the tests: the mod started once through fabric.mod.json, as the loader does */
object Host {
    val client = class_310.method_1551()
    val entrypoints = FabricLoader.getInstance().run {
        getEntrypoints("main", ModInitializer::class.java).onEach { it.onInitialize() } +
            getEntrypoints("client", ClientModInitializer::class.java).onEach { it.onInitializeClient() }
    }
    val config: MyConfig get() = MyConfig.HANDLER.instance()

    fun tick() = ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client)

    /** The local player "Me" in a new world named [name], with the config back at its defaults */
    fun enterWorld(name: String = "outpost_stone"): class_746 {
        val defaults = MyConfig()
        MyConfig::class.java.declaredFields.filter { it.isAnnotationPresent(SerialEntry::class.java) }
            .forEach { it.isAccessible = true; it.set(config, it.get(defaults)) }
        client.field_1724 = class_746(GameProfile(UUID.randomUUID(), "Me"), class_243(0.0, 64.0, 0.0))
        client.field_1687 = class_638(name).apply { entities += client.field_1724!! }
        return client.field_1724!!
    }
}

fun Vector3f.at() = String.format(Locale.ROOT, "%.3f %.3f", x, y)
