/*
 * Client-only mutable holder of two counts defaulting to -1 and three Long times defaulting to 0.
 */
package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(value = EnvType.CLIENT)
data class PlayerHealthInfo(
    var health1Count: Int = -1,
    var health2Count: Int = -1,
    var lastNotInRenderTime: Long = 0,
    var lastHealth1HoldTime: Long = 0,
    var lastHealth2HoldTime: Long = 0
)
