/*
 * Holds one set of client-side render values, such as matrices, tick delta, outline flag and
 * camera, in an immutable data class with generated equality and copy.
 */
package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_4184
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_757
import net.minecraft.class_765

/**
 * Fabric treats this type as client-only, so server-side code must not reference it.
 */
@Environment(EnvType.CLIENT)
data class WorldRenderLastEvent(
  val matrices: class_4587,
  val tickDelta: Float,
  val renderBlockOutline: Boolean,
  val camera: class_4184,
  val gameRenderer: class_757,
  val lightmapTextureManager: class_765,
  val vertexConsumers: class_4597.class_4598
)
