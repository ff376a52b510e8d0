package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_465

/**
 * An event emitted when a handled screen is closed (removed) on the client
 * @property handledScreen the handled screen which was closed
 */
@Environment(EnvType.CLIENT)
data class HandledScreenCloseEvent(val handledScreen: class_465<*>)
