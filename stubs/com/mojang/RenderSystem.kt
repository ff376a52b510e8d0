// Stand-in for Minecraft's RenderSystem, which no registry here serves: it keeps the shader texture.
package com.mojang.blaze3d.systems

import java.util.function.Supplier
import net.minecraft.class_2960
import net.minecraft.class_5944

object RenderSystem {
    var shaderTexture: class_2960? = null
    fun setShaderTexture(unit: Int, texture: class_2960) { shaderTexture = texture }
    fun setShader(program: Supplier<class_5944?>) {}
}
