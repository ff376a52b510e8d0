/*
 * Runs the client features from three hooks registered at startup: the end of each client tick,
 * each HUD render and each inventory update, all passed through whenActive. Each tick compares
 * entity health with the previous tick to queue floating numbers, which onWorldRender draws and
 * then expires. The same tick records potions held by other players and alerts when a threat first
 * enters render in a PvP world. Every 600 active ticks it posts the local user to a sync server,
 * and the HUD list shows the returned mod users under the nearby threats.
 */
package mibenor.cosmicutils

import com.google.gson.Gson
import java.net.URI
import java.net.http.*
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CompletableFuture
import kotlin.math.floor
import kotlin.random.Random
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.*
import org.lwjgl.glfw.GLFW
import org.slf4j.LoggerFactory

/**
 * whenActive checks this global switch; while it is false, no tick, HUD, world render or inventory
 * feature runs.
 */
var enableMod = true

/**
 * Pressing this binding, which defaults to the O key, opens the config screen on the next client
 * tick.
 */
val configKey = class_304("Open Config", GLFW.GLFW_KEY_O, "Cosmic Utilities")

/**
 * Keyed by player name; trackPlayers adds entries and never removes them, so data on players who
 * left render is kept.
 */
val playerHealthMap: MutableMap<String, PlayerHealthInfo> = mutableMapOf()

/**
 * Render alerts fire only when worldName() returns one of these exact paths.
 */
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

/**
 * isThreat never counts a player with one of these UUIDs as a threat.
 */
val whitelistedUUIDs = listOf(
    UUID.fromString("4b74937a-8c02-4ea6-8809-149f4d152b0b"),
    UUID.fromString("1a0ce3f2-7cca-4769-a9e8-4d8d9e354602"),
    UUID.fromString("7e4b9997-b00d-4957-95a3-874bb7f1d595"),
)

fun playSound(identifier: class_2960) {
    // Queues playback on the client's executor, so callers on other threads can use it.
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
    // Takes the first value in the player's scoreboard entry map; "?" is returned when there is no
    // world, no entry or no score.
    val score = scoreboard?.field_1431?.get(targetPlayer)?.field_47529?.values?.firstOrNull()
    return score?.method_55397()?.toString() ?: "?"
}

fun worldName(): String {
    // Returns "*" when there is no world, and turns a world whose path is literally "*" into "*_",
    // so the two cases stay distinct.
    return class_310.method_1551().field_1687?.method_27983()?.method_29177()?.method_12832()
        ?.let { if (it == "*") "*_" else it } ?: "*"
}

/** Returns true when the local player and [otherPlayer] are on scoreboard teams with the same suffix */
fun isPlayerInMyAlliance(otherPlayer: class_742): Boolean {
    val client = class_310.method_1551()
    val player = client.field_1724 ?: return false
    val world = client.field_1687 ?: return false
    // A player's alliance is the suffix text of the first team whose member list contains their
    // name.
    val playerAlliance = world.method_8428().method_1159().find { team ->
        (team.method_1204().contains(player.method_7334().name))
    }?.method_1136()?.string
    val otherPlayerAlliance = world.method_8428().method_1159().find { team ->
        (team.method_1204().contains(otherPlayer.method_7334().name))
    }?.method_1136()?.string
    // A player on no team is in no one's alliance; a missing player or world also gives false.
    return playerAlliance != null && playerAlliance == otherPlayerAlliance
}

/**
 * syncModUsers uses this default base URL unless the system property cosmicutils.syncUrl is set.
 */
private const val SERVER_URL = "https://sync.example"

@Environment(EnvType.CLIENT)
object CosmicUtilitiesClient : ClientModInitializer {
    /** A player who uses the mod, as the sync server keeps it with its time of the last update */
    data class ModUser(val name: String, val uuid: String, val world: String, val lastUpdate: Long = 0)

    /** A mod user as the HUD lists it, with the milliseconds since its last update */
    data class ModUserDisplay(val name: String, val timeSinceLastUpdate: Long)

    /**
     * trackHealthChanges adds entries and onWorldRender removes expired ones.
     */
    private val damageTaken = mutableListOf<EntityWithDamageTaken>()
    /**
     * Maps entity id to health on the previous tick, holding only entities that passed the filters
     * then.
     */
    private var lastHealths = mapOf<Int, Float>()
    /** Names of the other players in render on the last tick */
    private var playersInRender = setOf<String>()
    /**
     * Counts active ticks; because of the post-increment, a sync runs on the first active tick and
     * on every 600th after it.
     */
    private var ticks = 0
    /**
     * Volatile because the HTTP completion callback replaces it, and that callback can run off the
     * client thread.
     */
    @Volatile private var modUsers = mapOf<String, ModUser>()
    internal var modUsersSync: CompletableFuture<*>? = null
    private val alertSound = class_2960("minecraft", "block.note_block.pling")
    private val httpClient by lazy { HttpClient.newHttpClient() }

    override fun onInitializeClient() {
        // Loads the config before any hook can call MyConfig.HANDLER.instance().
        MyConfig.HANDLER.load()
        KeyBindingHelper.registerKeyBinding(configKey)
        ClientTickEvents.END_CLIENT_TICK.register { client ->
            while (configKey.method_1436()) {
                client.method_1507(MyConfig.HANDLER.generateGui().generateScreen(client.field_1755))
            }
            whenActive { world, player, config ->
                trackHealthChanges(world, player, config)
                trackPlayers(world, player, config)
                if (ticks++ % 600 == 0) syncModUsers(player)
            }
        }
        HudRenderCallback.EVENT.register { context, _ -> whenActive { world, player, config -> drawPlayerList(context, world, player, config) } }
        InventoryUpdateCallback.event.register { whenActive { _, player, config -> alertDurability(it.items, player, config) } }
    }

    /** Runs [block] while the mod is on, in a world, with a player */
    private inline fun whenActive(block: (class_638, class_746, MyConfig) -> Unit) {
        val client = class_310.method_1551()
        // Because whenActive is inline, the elvis returns leave it without running block when the
        // world or the player is null.
        if (enableMod) block(client.field_1687 ?: return, client.field_1724 ?: return, MyConfig.HANDLER.instance())
    }

    private fun trackHealthChanges(world: class_638, player: class_746, config: MyConfig) {
        val healths = mutableMapOf<Int, Float>()
        for (entity in world.method_18112()) {
            // Skips the player, non-living entities, entities beyond the range and whichever of
            // players or mobs is switched off in the config.
            if (!config.enableDamageIndicators || entity !is class_1309 || entity == player ||
                entity.method_5739(player) > config.damageIndicatorRange ||
                !(if (entity is class_1657) config.enablePlayerDamageIndicators else config.enableMobDamageIndicators)
            ) continue
            // Stores the health before the difference is taken, so an entity seen for the first
            // time still has a baseline on the next tick.
            healths[entity.method_5628()] = entity.method_6032()
            // Skips entities that have no previous health, so an entity gets no indicator on the
            // tick it first appears.
            val difference = entity.method_6032() - (lastHealths[entity.method_5628()] ?: continue)
            // A drop from 20 to 14 records -6.0; a gain is recorded only when healing indicators
            // are on, and no change records nothing.
            if (difference < 0 || difference > 0 && config.enableHealingIndicators) damageTaken += EntityWithDamageTaken(entity,
                difference.toDouble(), System.currentTimeMillis(), offset(), entity.method_17682() * Random.nextDouble(0.5, 1.0), offset())
        }
        // Replacing the map drops entities that no longer qualify, so an entity that comes back
        // starts with a fresh baseline.
        lastHealths = healths
    }

    /**
     * Random horizontal offset; the vertical offset is between half and all of the entity's
     * height.
     */
    private fun offset() = Random.nextDouble(-0.5, 0.5)

    /** Draws the damage indicators and airdrop coordinates; the world render mixin calls it each frame */
    @JvmStatic
    fun onWorldRender(event: WorldRenderLastEvent) = whenActive { _, _, config ->
        val now = System.currentTimeMillis()
        // Persistence is in seconds; with 3, entries older than 3000 ms are removed.
        damageTaken.removeIf { now - it.timeOfDamage > config.damageIndicatorPersistence * 1000 }
        RenderInWorldContext.renderInWorld(event) {
            for (damage in damageTaken) {
                withFacingThePlayer(damage.entity.method_19538().method_1031(damage.xOffset, damage.yOffset, damage.zOffset)) {
                    // Always shows the sign and one decimal, for example "-6.0" or "+2.5".
                    text(arrayOf(class_2561.method_43470(String.format(Locale.ROOT, "%+.1f", damage.damageDifference))))
                }
            }
            if (config.enableAirdropCoords) for (particle in ParticleStorage.getRecentAirdropParticles()) {
                withFacingThePlayer(class_243(particle.x, particle.y, particle.z)) {
                    texture(class_2960("cosmicutils", "textures/airdrop.png"), 16, 16, 0f, 0f, 1f, 1f)
                    // Moves the coordinate text 14 units along y from the icon center; this
                    // persists for the rest of the block.
                    matrixStack.method_46416(0f, 14f, 0f)
                    // Floors each coordinate, so 12.7, 64.0 and -3.2 show as "12 64 -4".
                    text(arrayOf(class_2561.method_43470(listOf(particle.x, particle.y, particle.z).joinToString(" ") { "${floor(it).toInt()}" })))
                }
            }
        }
    }

    private fun isThreat(other: class_742) = !isPlayerInMyAlliance(other) && other.method_5667() !in whitelistedUUIDs

    /** Keeps [playerHealthMap] and alerts of each threat that comes into render in a PvP world */
    private fun trackPlayers(world: class_638, player: class_746, config: MyConfig) {
        val now = System.currentTimeMillis()
        val others = world.method_18456().filter { it != player }
        val names = others.map { it.method_7334().name }.toSet()
        // Stamps every known player who is not in render this tick.
        playerHealthMap.forEach { (name, info) -> if (name !in names) info.lastNotInRenderTime = now }
        for (other in others) {
            val name = other.method_7334().name
            val info = playerHealthMap.getOrPut(name) { PlayerHealthInfo() }
            val stack = other.method_6047()
            // Only the two matched potion types update a count; other held items leave the last
            // seen values unchanged.
            when (class_1844.method_8063(stack)) {
                class_1847.field_8963 -> info.apply { health1Count = stack.method_7947(); lastHealth1HoldTime = now }
                class_1847.field_8980 -> info.apply { health2Count = stack.method_7947(); lastHealth2HoldTime = now }
            }
            // Because playersInRender holds the previous tick's names, a player staying in render
            // triggers the alert only once.
            if (name !in playersInRender && isThreat(other) && worldName() in pvpEnabledWorlds && config.enableLocalPlayerAlerts) {
                player.method_7353(class_2561.method_43470("$name is in render"), false)
                playSound(alertSound)
            }
        }
        playersInRender = names
    }

    private fun drawPlayerList(context: class_332, world: class_638, player: class_746, config: MyConfig) {
        if (!config.enableLocalPlayerList) return
        // A negative count prints as "?".
        fun count(count: Int) = if (count < 0) "?" else "$count"
        val max = config.maxLengthOfLocalPlayerList
        // Lists up to max threats, then up to max mod users sorted by shortest time since update,
        // so there can be up to twice max lines.
        val lines = world.method_18456().filter { it != player && isThreat(it) }.take(max).map {
            val name = it.method_7334().name
            val info = playerHealthMap[name] ?: PlayerHealthInfo()
            "$name ${getLocalPlayerHealth(name)}" + if (config.enablePotionNumbers) " I:${count(info.health1Count)} II:${count(info.health2Count)}" else ""
        } + modUsers.values.map { ModUserDisplay(it.name, System.currentTimeMillis() - it.lastUpdate) }
            .sortedWith(ModUserTimeComparator()).take(max).map { "${it.name} ${it.timeSinceLastUpdate / 1000}s" }
        val client = class_310.method_1551()
        val font = client.field_1772
        // Position is a fraction of the scaled window size.
        val x = client.method_22683().method_4486() * config.playerListLocationHorizontal
        val y = client.method_22683().method_4502() * config.playerListLocationVertical
        // x is the right edge: with a width of 480 at 0.95, x is 456 and a 60-pixel line starts at
        // 396.
        lines.forEachIndexed { index, line -> context.method_25303(font, line, x.toInt() - font.method_1727(line), y.toInt() + index * font.field_2000, -1) }
    }

    private fun syncModUsers(player: class_746) {
        val gson = Gson()
        // lastUpdate keeps its default of 0 in the posted body.
        val user = ModUser(player.method_7334().name, player.method_5667().toString(), worldName())
        val request = HttpRequest.newBuilder(URI("${System.getProperty("cosmicutils.syncUrl", SERVER_URL)}/users"))
            .POST(HttpRequest.BodyPublishers.ofString(gson.toJson(user))).build()
        // The reply replaces modUsers only if the request succeeds; on failure the warning is
        // logged and the old map stays.
        modUsersSync = httpClient.sendAsync(request, HttpResponse.BodyHandlers.ofString())
            .thenAccept { modUsers = gson.fromJson(it.body(), ModUsersTypeToken()) }
            .exceptionally { LoggerFactory.getLogger("cosmic-utilities").warn("Could not sync the mod users: $it"); null }
    }

    private fun alertDurability(items: List<class_1799>, player: class_746, config: MyConfig) {
        if (!config.enableDurabilityAlerts) return
        for (stack in items.filter { it.method_7963() }) {
            // Integer division: a max damage of 250 with damage 200 gives 100 * 50 / 250 = 20.
            val percent = 100 * (stack.method_7936() - stack.method_7919()) / stack.method_7936()
            val text = class_2561.method_43470("${stack.method_7964().string} is at $percent% durability")
            // The extreme threshold is checked first and sends the text through the in-game HUD
            // instead of chat.
            if (config.enableExtremeDurabilityAlert && percent <= config.extremeDurabilityAlertThreshold) {
                class_310.method_1551().field_1705.method_34004(text)
            } else if (percent <= config.durabilityAlertThreshold) player.method_7353(text, false) else continue
            if (config.enableDurabilityAlertSounds) playSound(alertSound)
        }
    }
}
