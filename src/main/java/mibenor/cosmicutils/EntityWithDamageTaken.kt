package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1309

/**
 * This class is used to keep track of entities and the time that they took damage
 *
 * @property entity LivingEntity which took damage
 * @property damageDifference the difference between this entity's previous health level and the health level reported
 * in the current update
 * @property timeOfDamage the time at which the entity took the recorded amount of damage
 * @property xOffset the x coordinate offset to apply to the entity which took damage
 * @property yOffset the y coordinate offset to apply to the entity which took damage
 * @property zOffset the z coordinate offset to apply to the entity which took damage
 */
@Environment(EnvType.CLIENT)
data class EntityWithDamageTaken(
    val entity: class_1309,
    val damageDifference: Double,
    val timeOfDamage: Long,
    val xOffset: Double,
    val yOffset: Double,
    val zOffset: Double,
)
