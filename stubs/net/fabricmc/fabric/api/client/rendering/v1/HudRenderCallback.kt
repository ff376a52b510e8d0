// Stand-in for Fabric API (not served here); the host invokes the event.
package net.fabricmc.fabric.api.client.rendering.v1

import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.class_332

fun interface HudRenderCallback {
    fun onHudRender(context: class_332, tickDelta: Float)
    companion object {
        val EVENT = EventFactory.createArrayBacked(HudRenderCallback::class.java) { all -> HudRenderCallback { c, d -> all.forEach { it.onHudRender(c, d) } } }
    }
}
