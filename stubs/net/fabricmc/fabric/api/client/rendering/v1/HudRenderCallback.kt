// Stand-in for Fabric API's HUD render event, which no registry here serves; the host invokes it.
package net.fabricmc.fabric.api.client.rendering.v1

import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.class_332

fun interface HudRenderCallback {
    fun onHudRender(drawContext: class_332, tickDelta: Float)

    companion object {
        val EVENT = EventFactory.createArrayBacked(HudRenderCallback::class.java) { listeners ->
            HudRenderCallback { context, tickDelta -> listeners.forEach { it.onHudRender(context, tickDelta) } }
        }
    }
}
