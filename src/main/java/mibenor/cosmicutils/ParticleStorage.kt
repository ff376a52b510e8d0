package mibenor.cosmicutils

import kotlin.math.abs
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_310
import net.minecraft.class_638

@Environment(value = EnvType.CLIENT)
object ParticleStorage {
    /**
     * Old entries are pruned only when a new particle arrives. Readers must filter by age
     * themselves.
     */
    private val particles: MutableList<ParticleData> = mutableListOf()
    private var lastWorldName: String? = null

    @JvmStatic
    fun addParticle(x: Double, y: Double, z: Double) {
        val currentTime = System.currentTimeMillis()

        // Clear particles if the world name has changed
        val currentWorld = worldName()
        // Any change, including to or from null, drops every stored particle.
        if (lastWorldName != currentWorld) {
            particles.clear()
            lastWorldName = currentWorld
        }

        // Remove particles that are older than 30 seconds
        particles.removeIf { particle -> currentTime - particle.timestamp > 30000 }

        // Refresh existing particle timestamp if within 4 blocks horizontally
        val existingParticle = particles.firstOrNull { particle ->
            abs(particle.x - x) < 4 && abs(particle.z - z) < 4
        }

        // The match ignores y and keeps its first coordinates and airdrop flag; it is never
        // reclassified. For example, (100, 64, 100) then (103, 90, 96.5) refreshes the first
        // entry. Re-adding at the end keeps the list in timestamp order.
        if (existingParticle != null) {
            particles.remove(existingParticle)
            particles.add(existingParticle.copy(timestamp = currentTime))
        } else {
            // Classify the smoke before adding
            val isFromAirdrop = classifySmoke(x, y, z)
            particles.add(ParticleData(x, y, z, currentTime, isFromAirdrop))
        }
    }

    private fun classifySmoke(x: Double, y: Double, z: Double): Boolean {
        // Get the client world
        val client = class_310.method_1551()
        // With no world, smoke counts as not from an airdrop.
        val world: class_638 = client.field_1687 ?: return false

        // If the chunk is not loaded, assume it's an airdrop
        val chunkX = x.toInt() shr 4
        val chunkZ = z.toInt() shr 4
        if (!world.method_8393(chunkX, chunkZ)) {
            return true
        }

        // If the particle is near a soul torch and not near a campfire, assume it's an airdrop
        return isNearSoulTorch(x, y, z) && !isNearCampfire(x, y, z)
    }

    private fun isNearCampfire(x: Double, y: Double, z: Double): Boolean {
        val client = class_310.method_1551()
        val world: class_638 = client.field_1687 ?: return false

        // Check a 5x5 area around the particle down to 30 blocks below it
        for (dx in -2..2) {
            for (dz in -2..2) {
                // Thirty-one layers, from the particle's height down to 30 below.
                for (dy in 0..30) {
                    val blockPos = class_2338((x + dx).toInt(), (y - dy).toInt(), (z + dz).toInt())
                    if (world.method_8320(blockPos).method_26204() == class_2246.field_17350) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun isNearSoulTorch(x: Double, y: Double, z: Double): Boolean {
        val client = class_310.method_1551()
        val world: class_638 = client.field_1687 ?: return false

        // Check a 5x5 area around the particle, one block above and below
        for (dx in -2..2) {
            for (dz in -2..2) {
                for (dy in -1..1) {
                    val blockPos = class_2338((x + dx).toInt(), (y + dy).toInt(), (z + dz).toInt())
                    if (world.method_8320(blockPos).method_26204() == class_2246.field_22092) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun getRecentAirdropParticles(): List<ParticleData> {
        val currentTime = System.currentTimeMillis()
        // Uses <= so this matches the pruning cutoff: an entry exactly 30000 ms old is still
        // returned. The result is a new list.
        return particles.filter { particle -> (currentTime - particle.timestamp <= 30000) && particle.isFromAirdrop }
    }
}
