/*
 * Common mod entry point; on initialization it only writes one info line to the log.
 */
package mibenor.cosmicutils

import net.fabricmc.api.ModInitializer
import org.slf4j.LoggerFactory

object CosmicUtilities : ModInitializer {
	private val logger = LoggerFactory.getLogger("cosmic-utilities")

	override fun onInitialize() {
		logger.info("Hello Fabric world!")
	}
}
