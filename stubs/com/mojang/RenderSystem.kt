// Stand-in for Minecraft's RenderSystem (not served here).
package com.mojang.blaze3d.systems

object RenderSystem {
    var shaderTexture: net.minecraft.class_2960? = null
    fun setShaderTexture(unit: Int, texture: net.minecraft.class_2960) { shaderTexture = texture }
    /**
     * Ignores the shader, unlike Minecraft.
     */
    fun setShader(program: java.util.function.Supplier<net.minecraft.class_5944?>) {}
}
