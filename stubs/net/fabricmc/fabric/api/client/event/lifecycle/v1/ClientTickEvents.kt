// Stand-in for Fabric API (not served here); the host invokes the event.
package net.fabricmc.fabric.api.client.event.lifecycle.v1

import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.class_310

object ClientTickEvents {
    val END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick::class.java) { all -> EndTick { c -> all.forEach { it.onEndTick(c) } } }
    fun interface EndTick { fun onEndTick(client: class_310) }
}
