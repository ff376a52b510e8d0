package mibenor.cosmicutils

import com.mojang.authlib.GameProfile
import dev.isxander.yacl3.config.v2.api.SerialEntry
import java.util.*
import net.fabricmc.api.*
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
    val world get() = client.field_1687!!
    val drawn get() = client.field_1772.drawn

    fun tick() = ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client)
    fun player(name: String, x: Double = 0.0) = class_742(GameProfile(UUID.nameUUIDFromBytes(name.toByteArray()), name), class_243(x, 64.0, 3.0))

    /** The local player "Me" in a new world named [name], with the config at its defaults and nothing drawn */
    fun enterWorld(name: String = UUID.randomUUID().toString()) {
        val defaults = MyConfig()
        MyConfig::class.java.declaredFields.filter { it.isAnnotationPresent(SerialEntry::class.java) }
            .forEach { it.isAccessible = true; it.set(config, it.get(defaults)) }
        client.field_1724 = class_746(GameProfile(UUID.randomUUID(), "Me"), class_243(0.0, 64.0, 0.0))
        client.field_1687 = class_638(name).apply { entities += client.field_1724!! }
        CosmicUtilitiesClient.damageTaken.clear()
        drawn.clear()
        class_286.drawn.clear()
    }
}

fun Vector3f.at() = String.format(Locale.ROOT, "%.2f %.2f", x, y)
