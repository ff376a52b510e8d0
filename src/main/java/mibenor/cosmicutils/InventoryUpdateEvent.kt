/*
 * Client-only immutable holder for a list of class_1799 values, compared structurally.
 */
package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1799

@Environment(value = EnvType.CLIENT)
data class InventoryUpdateEvent(val items: List<class_1799>)
