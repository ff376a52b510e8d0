package mibenor.cosmicutils

import dev.isxander.yacl3.api.ConfigScreen
import java.nio.file.Files
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class ClientStartTest {
    private fun openConfigScreen(): ConfigScreen {
        Host.enterWorld()
        Host.client.method_1507(null)
        Host.tick()
        assertEquals(null, Host.client.field_1755)
        class_304.press(GLFW.GLFW_KEY_O)
        Host.tick()
        return Host.client.field_1755 as ConfigScreen
    }

    @Test
    fun `the entrypoints of fabric mod json run and O opens the config screen`() {
        assertEquals(listOf(CosmicUtilities, CosmicUtilitiesClient), Host.entrypoints)
        assertEquals(21, openConfigScreen().options.size)
    }

    @Test
    fun `a change saved on the config screen lands in the file and comes back through load`() {
        openConfigScreen().apply { options.first { it.name == "damageIndicatorRange" }.value = 7 }.save()
        val file = FabricLoader.getInstance().configDir.resolve("cosmicutils.json5")
        assertEquals(true, "\"damageIndicatorRange\": 7," in Files.readString(file))
        Host.config.damageIndicatorRange = 20
        MyConfig.HANDLER.load()
        assertEquals(7, Host.config.damageIndicatorRange)
    }

    @Test
    fun `text is centred on each line's width and texture draws one quad, facing the player`() {
        Host.enterWorld()
        val matrices = class_4587()
        val icon = class_2960("cosmicutils", "icon.png")
        RenderInWorldContext.renderInWorld(WorldRenderLastEvent(matrices, 0f, false, class_4184(class_243(10.0, 64.0, 10.0)),
            class_757(), class_765(), class_4597.class_4598())) {
            withFacingThePlayer(class_243(12.0, 65.0, 10.0)) {
                text(arrayOf(class_2561.method_43470("ab"), class_2561.method_43470("abcd")))
                texture(icon, 16, 16, 0f, 0f, 1f, 1f)
            }
        }
        // From the camera, at 0.025 block a pixel, mirrored to face the player
        assertEquals(listOf("ab" to "2.15 1.23", "abcd" to "2.30 1.00"), Host.drawn.map { it.first to it.second.at() })
        assertEquals(listOf(icon to listOf("2.20 1.20", "2.20 0.80", "1.80 0.80", "1.80 1.20")),
            class_286.drawn.map { (texture, corners) -> texture to corners.map { it.at() } })
        assertEquals("0.00 0.00", matrices.method_23760().method_23761().getTranslation(org.joml.Vector3f()).at())
    }
}
