package mibenor.cosmicutils

import dev.isxander.yacl3.api.ConfigScreen
import java.nio.file.Files
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class ClientStartTest {
    @BeforeEach
    fun start() {
        Host.enterWorld()
        Host.client.method_1507(null)
    }

    private fun openConfigScreen(): ConfigScreen {
        class_304.press(GLFW.GLFW_KEY_O)
        Host.tick()
        return Host.client.field_1755 as ConfigScreen
    }

    @Test
    fun `the entrypoints of fabric mod json run and O opens the config screen`() {
        assertEquals(listOf(CosmicUtilities, CosmicUtilitiesClient), Host.entrypoints)
        Host.tick()
        assertEquals(null, Host.client.field_1755)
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
        val drawn = Host.client.field_1772.drawn.apply { clear() }
        class_286.drawn.clear()
        val matrices = class_4587()
        val camera = class_4184(class_243(10.0, 64.0, 10.0))
        val icon = class_2960("cosmicutils", "icon.png")
        RenderInWorldContext.renderInWorld(WorldRenderLastEvent(matrices, 0f, false, camera, class_757(), class_765(), class_4597.class_4598())) {
            withFacingThePlayer(class_243(12.0, 65.0, 10.0)) {
                text(arrayOf(class_2561.method_43470("ab"), class_2561.method_43470("abcd")))
                texture(icon, 16, 16, 0f, 0f, 1f, 1f)
            }
        }
        // From the camera, at 0.025 block a pixel, mirrored to face the player
        assertEquals(listOf("ab" to "2.150 1.225", "abcd" to "2.300 1.000"), drawn.map { it.first to it.second.at() })
        val (texture, corners) = class_286.drawn.single()
        assertEquals(icon, texture)
        assertEquals(listOf("2.200 1.200", "2.200 0.800", "1.800 0.800", "1.800 1.200"), corners.map { it.at() })
        assertEquals("0.000 0.000", matrices.method_23760().method_23761().getTranslation(org.joml.Vector3f()).at())
    }
}
