/*
 * Fabric event for inventory updates whose array-backed invoker passes each InventoryUpdateEvent
 * to every registered listener in registration order. CosmicUtilitiesClient registers its
 * durability alert on this event.
 */
package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.event.EventFactory

@Environment(EnvType.CLIENT)
fun interface InventoryUpdateCallback {
    fun invoke(event: InventoryUpdateEvent)

    companion object {
        @JvmStatic
        val event: Event<InventoryUpdateCallback> =
            EventFactory.createArrayBacked(
                InventoryUpdateCallback::class.java
            ) { listeners: Array<InventoryUpdateCallback> ->
                InventoryUpdateCallback {
                    for (listener in listeners) {
                        listener.invoke(it)
                    }
                }
            }
    }
}
