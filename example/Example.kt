// The host's part, and no more: it fills the stand-in client with a small world, starts the mod through
// the entrypoints that fabric.mod.json names, plays a few frames and prints what the client recorded.
package example

import com.mojang.authlib.GameProfile
import dev.isxander.yacl3.api.ConfigScreen
import java.nio.file.Files
import java.util.UUID
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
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
    println("Config screen after O:")
    screen.options.forEach { println("  ${it.name} = ${it.value}") }
    val option = screen.options.first { it.name == "enableMinigameAlerts" }
    option.value = !(option.value as Boolean)
    screen.save()
    val file = loader.configDir.resolve("cosmicutils.json5")
    println("Saved $file:\n${Files.readString(file)}")
}
