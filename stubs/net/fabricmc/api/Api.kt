// Stand-in for the Fabric loader's API (not served here).
package net.fabricmc.api

/**
 * Only CLIENT; Fabric adds SERVER.
 */
enum class EnvType { CLIENT }
annotation class Environment(val value: EnvType)
interface ModInitializer { fun onInitialize() }
interface ClientModInitializer { fun onInitializeClient() }
