/*
 * Immutable position-and-time record; callers refresh the timestamp by replacing the entry with
 * copy.
 */
package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(value = EnvType.CLIENT)
data class ParticleData(val x: Double, val y: Double, val z: Double, val timestamp: Long, val isFromAirdrop: Boolean)
