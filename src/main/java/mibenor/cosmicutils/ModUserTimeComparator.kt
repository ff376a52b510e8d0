package mibenor.cosmicutils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import java.util.Comparator
import kotlin.comparisons.compareValues

/**
 * A Comparator for ModUserDisplay objects based on their time since last update
 */
@Environment(EnvType.CLIENT)
class ModUserTimeComparator: Comparator<CosmicUtilitiesClient.ModUserDisplay> {
    /**
     * Compares two mod users based on the time since the player was last updated
     * @param a a non-null ModUserDisplay who is being compared to b
     * @param b a non-null ModUserDisplay who is being compared to a
     * @return 0 if a and b have the same time since last update, a positive number if a's time since last update is
     * greater than b's, and a negative number if it is smaller
     */
    override fun compare(a: CosmicUtilitiesClient.ModUserDisplay, b: CosmicUtilitiesClient.ModUserDisplay) =
        compareValues(a.timeSinceLastUpdate, b.timeSinceLastUpdate)
}
