package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_243
import net.minecraft.class_310
import net.minecraft.class_4184
import net.minecraft.class_4587
import net.minecraft.class_4597

/**
 * Draws in the world at world coordinates: its matrices are shifted by the camera position
 *
 * @property matrixStack the world render's matrices
 * @property vertexConsumers the buffers that text is drawn into
 */
@Environment(EnvType.CLIENT)
@RenderContextDSL
class RenderInWorldContext private constructor(
    val matrixStack: class_4587,
    private val camera: class_4184,
    val vertexConsumers: class_4597.class_4598,
) {
    enum class VerticalAlign {
        CENTER;

        /** The vertical offset of line [index] of [count] lines, so that the block of lines is centred */
        fun align(index: Int, count: Int): Float =
            (index - count / 2f) * class_310.method_1551().field_1772.field_2000
    }

    /** Runs [block] at [position], turned to the camera and scaled down from font pixels to world size */
    fun withFacingThePlayer(position: class_243, block: FacingThePlayerContext.() -> Unit) {
        matrixStack.method_22903()
        matrixStack.method_22904(position.field_1352, position.field_1351, position.field_1350)
        matrixStack.method_22907(camera.method_23767())
        matrixStack.method_22905(-0.025f, -0.025f, 0.025f)
        FacingThePlayerContext(this).block()
        matrixStack.method_22909()
        vertexConsumers.method_22993()
    }

    companion object {
        /** Runs [block] with the matrices of [event] shifted so that it draws at world coordinates */
        fun renderInWorld(event: WorldRenderLastEvent, block: RenderInWorldContext.() -> Unit) {
            val cameraPos = event.camera.method_19326()
            event.matrices.method_22903()
            event.matrices.method_22904(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350)
            RenderInWorldContext(event.matrices, event.camera, event.vertexConsumers).block()
            event.matrices.method_22909()
        }
    }
}
