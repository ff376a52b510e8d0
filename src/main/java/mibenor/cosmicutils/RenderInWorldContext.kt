/*
 * Gives world-space drawing code a matrix stack on which world coordinates can be used directly.
 * renderInWorld pushes a translation by minus the camera position, runs the block with a context
 * over the event's matrices, camera and consumers, then pops. Inside it, withFacingThePlayer
 * pushes again to move to a point, turn by the camera's rotation and scale to font pixels, so text
 * drawn at the origin shows at that point. Every push has a matching pop, so the caller's stack
 * comes back as it was handed in.
 */
package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.*

/** Marks the render context DSL, so that an inner block cannot reach an outer context's members */
@DslMarker
annotation class RenderContextDSL

/** Draws at world coordinates, with matrices shifted by the camera position */
@Environment(EnvType.CLIENT)
@RenderContextDSL
class RenderInWorldContext private constructor(
    val matrixStack: class_4587,
    private val camera: class_4184,
    val vertexConsumers: class_4597.class_4598,
) {
    enum class VerticalAlign {
        /**
         * With a line height of 9, three lines get offsets -13.5, -4.5 and 4.5, so the block spans
         * -13.5 to 13.5 around the anchor.
         */
        CENTER;

        /** The offset of line [index] of [count] that centres the lines */
        fun align(index: Int, count: Int) = (index - count / 2f) * class_310.method_1551().field_1772.field_2000
    }

    /** Runs [block] at [position], turned to the camera, scaled from font pixels to blocks */
    fun withFacingThePlayer(position: class_243, block: FacingThePlayerContext.() -> Unit) {
        matrixStack.method_22903()
        matrixStack.method_22904(position.field_1352, position.field_1351, position.field_1350)
        matrixStack.method_22907(camera.method_23767())
        // The negative x and y flip the axes so font y grows downward on screen, and 0.025 makes
        // 40 font pixels one block.
        matrixStack.method_22905(-0.025f, -0.025f, 0.025f)
        FacingThePlayerContext(this).block()
        matrixStack.method_22909()
        vertexConsumers.method_22993()
    }

    companion object {
        fun renderInWorld(event: WorldRenderLastEvent, block: RenderInWorldContext.() -> Unit) {
            val camera = event.camera.method_19326()
            event.matrices.method_22903()
            // With the camera at 0, 64, 0, a point at 20, 70, -8 ends up 20, 6, -8 from the
            // origin.
            event.matrices.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350)
            RenderInWorldContext(event.matrices, event.camera, event.vertexConsumers).block()
            // Restores the event's matrices for whatever renders after this.
            event.matrices.method_22909()
        }
    }
}
