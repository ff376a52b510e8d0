/*
 * Draw helpers used inside withFacingThePlayer blocks, writing into the matrix stack and vertex
 * consumers of the RenderInWorldContext at the origin the caller has already positioned. text
 * draws each line centered horizontally, shifted by the vertical alignment for its index, at full
 * brightness. texture draws one quad centered on the origin and draws it right away. Each text
 * line pushes and pops the matrix, while translations the caller makes through matrixStack between
 * calls carry over to later draws.
 */
package mibenor.cosmicutils

import com.mojang.blaze3d.systems.RenderSystem
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1921
import net.minecraft.class_2561
import net.minecraft.class_286
import net.minecraft.class_289
import net.minecraft.class_290
import net.minecraft.class_293
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_757

@Environment(EnvType.CLIENT)
@RenderContextDSL
class FacingThePlayerContext
internal constructor(
        private val worldContext: RenderInWorldContext,
) {
    // Exposes the world context's stack so callers can translate between draws.
    val matrixStack
        get() = worldContext.matrixStack

    fun text(
            texts: Array<class_2561>,
            verticalAlign: RenderInWorldContext.VerticalAlign =
                    RenderInWorldContext.VerticalAlign.CENTER,
    ) {
        if (texts.isEmpty()) return
        val mc = class_310.method_1551()
        for (index in texts.indices) {
            val text = texts[index]
            // The push and pop around each line keep one line's translations from reaching the
            // next.
            worldContext.matrixStack.method_22903()
            val width = mc.field_1772.method_27525(text)
            // Shifting by half the width centers the line: a 40-wide line starts at -20.
            worldContext.matrixStack.method_46416(
                    -width / 2f,
                    verticalAlign.align(index, texts.size),
                    0.0f,
            )
            worldContext.vertexConsumers.getBuffer(class_1921.method_49046())
            worldContext.matrixStack.method_46416(0.0f, 0.0f, 0.01f)
            // The color -1 has all ARGB bits set, which is opaque white, and the true argument
            // draws a shadow.
            mc.field_1772.method_30882(
                    text,
                    0.0f,
                    0.0f,
                    -1,
                    true,
                    worldContext.matrixStack.method_23760().method_23761(),
                    worldContext.vertexConsumers,
                    class_327.class_6415.field_33994,
                    0,
                    // full brightness
                    15728880,
            )
            worldContext.matrixStack.method_22909()
        }
    }

    // u1, v1 and u2, v2 are texture coordinates for opposite corners; onWorldRender passes 0 to 1,
    // which is the whole texture.
    fun texture(
        texture: class_2960,
        width: Int,
        height: Int,
        u1: Float,
        v1: Float,
        u2: Float,
        v2: Float,
    ) {
        RenderSystem.setShaderTexture(0, texture)
        RenderSystem.setShader(class_757::method_34541)
        // A 16 by 16 texture gives corners at ±8 around the origin.
        val hw = width / 2f
        val hh = height / 2f
        val matrix = worldContext.matrixStack.method_23760().method_23761()
        val bufferBuilder = class_289.method_1348().method_1349()
        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_20887)
        bufferBuilder.method_22901(255, 255, 255, 255)
        // The four corners run from (-hw, -hh) through (-hw, hh) and (hw, hh) to (hw, -hh), with
        // matching texture coordinates.
        bufferBuilder.method_22918(matrix, -hw, -hh, 0.0f).method_22913(u1, v1).method_1344()
        bufferBuilder.method_22918(matrix, -hw, hh, 0.0f).method_22913(u1, v2).method_1344()
        bufferBuilder.method_22918(matrix, hw, hh, 0.0f).method_22913(u2, v2).method_1344()
        bufferBuilder.method_22918(matrix, hw, -hh, 0.0f).method_22913(u2, v1).method_1344()
        bufferBuilder.method_35666()
        // Draws the built buffer immediately instead of through the context's vertex consumers.
        class_286.method_43433(bufferBuilder.method_1326())
    }
}
