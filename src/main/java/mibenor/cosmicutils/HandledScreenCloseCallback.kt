package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.event.EventFactory

/** Event triggered when a handled screen is closed (removed) on the client */
@Environment(EnvType.CLIENT)
fun interface HandledScreenCloseCallback {
    /**
     * Called when a handled screen is closed
     * @param event the event holding the handled screen which was closed
     */
    fun invoke(event: HandledScreenCloseEvent)

    companion object {
        /** Event triggered when a handled screen is closed (removed) on the client */
        @JvmStatic
        val event = EventFactory.createArrayBacked(HandledScreenCloseCallback::class.java) { listeners ->
            HandledScreenCloseCallback {
                // Every listener gets the same event in turn; one that throws stops the rest from
                // running.
                for (listener in listeners)
                    listener.invoke(it)
            }
        }
    }
}
