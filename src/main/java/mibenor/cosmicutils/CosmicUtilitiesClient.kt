package mibenor.cosmicutils

import java.util.Locale
import java.util.UUID
import kotlin.math.floor
import kotlin.random.Random
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_1109
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_243
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_304
import net.minecraft.class_310
import net.minecraft.class_3414
import net.minecraft.class_638
import net.minecraft.class_742
import net.minecraft.class_746
import org.lwjgl.glfw.GLFW

var enableMod = true

val configKey = class_304("Open Config", GLFW.GLFW_KEY_O, "Cosmic Utilities")

val playerHealthMap: MutableMap<String, PlayerHealthInfo> = mutableMapOf()

val pvpEnabledWorlds = listOf(
    "outpost_stone",
    "outpost_iron",
    "outpost_diamond",
    "adventure_ruins-0",
    "adventure_wasteland-0",
    "adventure_demonic_realm-0",
    "world_deadzone",
    "adventure_abyss-0",
    "koth_world",
    "world_lms",
    "adventure_royale_ruins-0",
)

val whitelistedUUIDs = listOf(
    UUID.fromString("4b74937a-8c02-4ea6-8809-149f4d152b0b"),
    UUID.fromString("1a0ce3f2-7cca-4769-a9e8-4d8d9e354602"),
    UUID.fromString("7e4b9997-b00d-4957-95a3-874bb7f1d595"),
)

fun playSound(identifier: class_2960) {
    class_310.method_1551().method_20493 {
        class_310.method_1551().method_1483().method_4873(
            class_1109.method_4758(
                class_3414.method_47908(identifier), 1f
            )
        )
    }
}

fun getLocalPlayerHealth(targetPlayer: String): String {
    val client = class_310.method_1551()
    val world = client.field_1687
    val scoreboard = world?.method_8428()
    // Takes the first score in the player's map, so with several scores which one wins depends on
    // map order.
    val objective = scoreboard?.field_1431?.get(targetPlayer)?.field_47529?.values?.firstOrNull()
    // Falls back to "?" when there is no world, no entry for the player, or no score.
    return objective?.method_55397()?.toString() ?: "?"
}

fun worldName(): String {
    // A real path of "*" becomes "*_" so it never equals the "*" returned when there is no world.
    return class_310.method_1551().field_1687?.method_27983()?.method_29177()?.method_12832()
        ?.let { if (it == "*") "*_" else it } ?: "*"
}

/** Returns true when the local player and [otherPlayer] are not on the same scoreboard team */
fun isPlayerInMyAlliance(otherPlayer: class_742): Boolean {
    val client = class_310.method_1551()
    val player = client.field_1724 ?: return false
    val world = client.field_1687 ?: return false
    val playerAlliance = world.method_8428().method_1159().find { team ->
        (team.method_1204().contains(player.method_7334().name))
    }?.method_1136()?.string
    val otherPlayerAlliance = world.method_8428().method_1159().find { team ->
        (team.method_1204().contains(otherPlayer.method_7334().name))
    }?.method_1136()?.string
    // Both stay null when neither name is on any team, which compares equal and gives false; a
    // missing player or world also gives false.
    return playerAlliance != otherPlayerAlliance
}

private const val SERVER_URL = "https://sync.example"

@Environment(EnvType.CLIENT)
object CosmicUtilitiesClient : ClientModInitializer {
    /**
     * A player who uses the mod, as the sync server keeps it
     * @property lastUpdate the server's time of this player's last update, in milliseconds
     */
    data class ModUser(val name: String, val uuid: String, val world: String, val lastUpdate: Long = 0)

    /** A mod user as the HUD lists it, with the milliseconds since its last update */
    data class ModUserDisplay(val name: String, val timeSinceLastUpdate: Long)

    /** Health changes still shown, oldest first */
    internal val damageTaken = mutableListOf<EntityWithDamageTaken>()
    private var lastHealths = mapOf<Int, Float>()
    private val airdropTexture = class_2960("cosmicutils", "textures/airdrop.png")

    /** Client entrypoint: loads the config and registers the key and the listeners */
    override fun onInitializeClient() {
        MyConfig.HANDLER.load()
        KeyBindingHelper.registerKeyBinding(configKey)
        ClientTickEvents.END_CLIENT_TICK.register { client ->
            while (configKey.method_1436()) {
                client.method_1507(MyConfig.HANDLER.generateGui().generateScreen(client.field_1755))
            }
            val world = client.field_1687
            val player = client.field_1724
            if (enableMod && world != null && player != null) {
                trackHealthChanges(world, player)
            }
        }
    }

    /** Records each health loss, or gain, since the last tick of the living entities in range */
    private fun trackHealthChanges(world: class_638, player: class_746) {
        val config = MyConfig.HANDLER.instance()
        val healths = mutableMapOf<Int, Float>()
        for (entity in world.method_18112()) {
            if (!config.enableDamageIndicators || entity !is class_1309 || entity == player ||
                entity.method_5739(player) > config.damageIndicatorRange ||
                !(if (entity is class_1657) config.enablePlayerDamageIndicators else config.enableMobDamageIndicators)
            ) continue
            healths[entity.method_5628()] = entity.method_6032()
            val difference = entity.method_6032() - (lastHealths[entity.method_5628()] ?: continue)
            if (difference < 0 || difference > 0 && config.enableHealingIndicators) {
                damageTaken += EntityWithDamageTaken(
                    entity, difference.toDouble(), System.currentTimeMillis(), Random.nextDouble(-0.5, 0.5),
                    entity.method_17682() * Random.nextDouble(0.5, 1.0), Random.nextDouble(-0.5, 0.5),
                )
            }
        }
        lastHealths = healths
    }

    /** Draws the damage indicators and the airdrop coordinates; the world render mixin calls it each frame */
    @JvmStatic
    fun onWorldRender(event: WorldRenderLastEvent) {
        val client = class_310.method_1551()
        if (!enableMod || client.field_1687 == null || client.field_1724 == null) return
        val config = MyConfig.HANDLER.instance()
        val now = System.currentTimeMillis()
        damageTaken.removeIf { now - it.timeOfDamage > config.damageIndicatorPersistence * 1000 }
        RenderInWorldContext.renderInWorld(event) {
            for (damage in damageTaken) {
                withFacingThePlayer(damage.entity.method_19538().method_1031(damage.xOffset, damage.yOffset, damage.zOffset)) {
                    text(arrayOf(class_2561.method_43470(String.format(Locale.ROOT, "%+.1f", damage.damageDifference))))
                }
            }
            if (config.enableAirdropCoords) for (particle in ParticleStorage.getRecentAirdropParticles()) {
                val position = class_243(particle.x, particle.y, particle.z)
                withFacingThePlayer(position.method_1031(0.0, 0.5, 0.0)) { texture(airdropTexture, 16, 16, 0f, 0f, 1f, 1f) }
                withFacingThePlayer(position) {
                    text(arrayOf(class_2561.method_43470(listOf(particle.x, particle.y, particle.z).joinToString(" ") { "${floor(it).toInt()}" })))
                }
            }
        }
    }
}
