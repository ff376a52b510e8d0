// The host's part: the mod started in a small world through fabric.mod.json, a few frames, what they recorded.
package example

import com.mojang.authlib.GameProfile
import dev.isxander.yacl3.config.v2.api.ConfigScreen
import java.nio.file.Files
import java.util.UUID
import mibenor.cosmicutils.*
import net.fabricmc.api.*
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.*
import org.lwjgl.glfw.GLFW
import syncserver.SyncServer

/**
 * The single shared instance, the same object the mod gets from class_310.method_1551.
 */
val client: class_310 = class_310.method_1551()
/**
 * Runs every main initializer, then every client one, in the order fabric.mod.json lists them, and
 * keeps the instances for the test to compare with the mod's objects.
 */
val entrypoints = FabricLoader.getInstance().run {
    getEntrypoints("main", ModInitializer::class.java).onEach { it.onInitialize() } +
        getEntrypoints("client", ClientModInitializer::class.java).onEach { it.onInitializeClient() }
}

/**
 * A player at the given x, height 64 and z 1, with a new random id on each call.
 */
fun player(name: String, x: Double) = class_742(GameProfile(UUID.randomUUID(), name), class_243(x, 64.0, 1.0))

fun main() {
    // Port 0 lets the system pick a free port; url reads the bound one back.
    val server = SyncServer(0)
    System.setProperty("cosmicutils.syncUrl", server.url)
    entrypoints
    // One client tick: every end-of-tick listener the mod registered runs against client.
    fun tick() = ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client)
    val world = class_638("outpost_stone")
    client.field_1687 = world
    // Also added to the world's entity list, so the own player is among the entities and players
    // the world gives out.
    client.field_1724 = class_746(GameProfile(UUID.randomUUID(), "Me"), class_243(0.0, 64.0, 0.0)).also { world.entities += it }
    world.method_8428().teams += class_268(" [Allies]", "Me", "Ally")
    // Counts a press on each registered key bound to O; the mod can only consume it on the
    // following tick, so the screen exists only after that tick.
    class_304.press(GLFW.GLFW_KEY_O)
    tick()
    // Throws if the O key did not open this kind of screen.
    val screen = client.field_1755 as ConfigScreen
    println("Config screen after O: " + screen.options.joinToString { "${it.name} = ${it.value}" })
    screen.options.first { it.name == "enableExtremeDurabilityAlert" }.value = true
    screen.save()
    // configDir is relative, so the file lands under config in the working directory.
    val file = FabricLoader.getInstance().configDir.resolve("cosmicutils.json5")
    println("Saved $file:\n${Files.readString(file)}")

    // Hits in and out of range, a heal, smoke at soul torches with and without a campfire below
    val mob = class_1309(class_243(4.0, 64.0, 2.0), 20f)
    // mob is √20 ≈ 4.47 blocks from the own player and farMob 40; the test expects only the near
    // drop, -4.0, to be drawn.
    val farMob = class_1309(class_243(40.0, 64.0, 0.0), 20f)
    // Ally starts at 12 and is raised to 14 after the first tick, the +2.0 in the world frame.
    val ally = player("Ally", -3.0).apply { health = 12f }
    world.entities += listOf(mob, farMob, ally)
    // One kind of block at 20 70 -8 and -9 70 -8, and another kind 20 below the second, at -9 50
    // -8.
    world.blocks += listOf(20, -9).associate { class_2338(it, 70, -8) to class_2246.field_22092 } + (class_2338(-9, 50, -8) to class_2246.field_17350)
    // The first tick sees full healths, the second the changed ones.
    tick()
    mob.health = 16f
    farMob.health = 16f
    ally.health = 14f
    tick()
    // Each point lies in the cell of one upper block: 20.5, 70.6, -7.5 in 20 70 -8, and -8.5,
    // 70.6, -7.5 in -9 70 -8; the test expects only the first to be drawn.
    listOf(20.5, -8.5).forEach { ParticleStorage.addParticle(it, 70.6, -7.5) }
    CosmicUtilitiesClient.onWorldRender(WorldRenderLastEvent(class_4587(), 0f, false, class_4184(class_243(0.0, 64.0, 0.0)),
        class_757(), class_765(), class_761().field_20951.method_23000()))
    println("World frame: ${client.field_1772.drawn} ${class_286.drawn.map { it?.path }}")

    // An enemy with Strong Healing potions in render; a worn sword, a nearly broken helmet
    world.method_8428().field_1431["Enemy"] = class_9012().apply { field_47529[class_266()] = class_267(17) }
    // Enemy stands about √37 ≈ 6.08 blocks away and holds three splash potions of
    // class_1847.field_8980.
    world.entities += player("Enemy", 6.0).apply { mainHandStack = class_1799("Splash Potion", 3, potion = class_1847.field_8980) }
    tick()
    // Waits for the mod's sync, if one was started, so its result is in before the HUD is drawn.
    CosmicUtilitiesClient.modUsersSync?.join()
    // Clears the world frame's texts so the next printout holds only the HUD's.
    client.field_1772.drawn.clear()
    HudRenderCallback.EVENT.invoker().onHudRender(class_332(), 0f)
    println("HUD: ${client.field_1772.drawn}")
    // The sword keeps 1561 - 1200 = 361 of 1561, 23%; the helmet 5 of 165, 3%; the bread cannot be
    // damaged.
    InventoryUpdateCallback.event.invoker().invoke(InventoryUpdateEvent(listOf(class_1799("Diamond Sword", 1, 1561, 1200),
        class_1799("Iron Helmet", 1, 165, 160), class_1799("Bread", 5))))
    println("Chat: ${client.field_1724!!.messages}; titles: ${client.field_1705.titles}; sounds: ${client.method_1483().played.size}")
    // Frees the port.
    server.stop()
}
