// The host's part, and no more: it fills the stand-in client with a small world, starts the mod through
// the entrypoints that fabric.mod.json names, plays a few frames and prints what the client recorded.
package example

import com.mojang.authlib.GameProfile
import dev.isxander.yacl3.api.ConfigScreen
import java.nio.file.Files
import java.util.*
import mibenor.cosmicutils.*
import net.fabricmc.api.*
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.*
import org.lwjgl.glfw.GLFW

fun main() {
    val client = class_310.method_1551()
    val world = class_638("outpost_stone")
    val me = class_746(GameProfile(UUID.randomUUID(), "Me"), class_243(0.0, 64.0, 0.0))
    world.entities += me
    client.field_1687 = world
    client.field_1724 = me
    val loader = FabricLoader.getInstance()
    loader.getEntrypoints("main", ModInitializer::class.java).forEach { it.onInitialize() }
    loader.getEntrypoints("client", ClientModInitializer::class.java).forEach { it.onInitializeClient() }
    fun tick() = ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client)

    class_304.press(GLFW.GLFW_KEY_O)
    tick()
    val screen = client.field_1755 as ConfigScreen
    println("Config screen after O: " + screen.options.joinToString { "${it.name} = ${it.value}" })
    screen.options.first { it.name == "enableMinigameAlerts" }.apply { value = !(value as Boolean) }
    screen.save()
    val file = loader.configDir.resolve("cosmicutils.json5")
    println("Saved $file:\n${Files.readString(file)}")

    // A mob is hit and a player healed; smoke rises at a soul torch with no campfire below
    val mob = class_1309(class_243(4.0, 64.0, 2.0), 20f)
    val healed = class_742(GameProfile(UUID.randomUUID(), "Healed"), class_243(-3.0, 64.0, 1.0)).apply { health = 12f }
    world.entities += listOf(mob, healed)
    world.blocks[class_2338(20, 70, -8)] = class_2246.field_22092
    tick()
    mob.health = 16f
    healed.health = 14f
    tick()
    ParticleStorage.addParticle(20.5, 70.6, -7.5)
    CosmicUtilitiesClient.onWorldRender(WorldRenderLastEvent(class_4587(), 0f, false, class_4184(me.pos), class_757(), class_765(), class_761().field_20951.method_23000()))
    fun where(at: org.joml.Vector3f) = String.format(Locale.ROOT, "(%.1f, %.1f, %.1f)", at.x, at.y, at.z)
    println("World frame, from the camera: " + client.field_1772.drawn.joinToString { (text, at) -> "\"$text\" at ${where(at)}" } +
        class_286.drawn.joinToString { (texture, corners) -> ", icon ${texture?.path} at ${where(corners[0])}-${where(corners[2])}" })
}
