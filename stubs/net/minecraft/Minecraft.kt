// Stand-in for the Minecraft 1.20.4 client (not served here): a plain host, recording what the mod does.
package net.minecraft

import com.mojang.authlib.GameProfile
import com.mojang.blaze3d.systems.RenderSystem
import org.joml.*

class class_310 {
    var field_1687: class_638? = null
    var field_1724: class_746? = null
    var field_1755: class_437? = null
    val field_1705 = class_329()
    val field_1772 = class_327()
    private val sounds = class_1144()
    fun method_1483() = sounds
    fun method_22683() = class_1041()
    fun method_20493(task: Runnable) = task.run()
    fun method_1507(screen: class_437?) { field_1755?.method_25432(); field_1755 = screen }
    companion object { private val instance = class_310(); fun method_1551() = instance }
}

/**
 * Fixed at 400 by 240 here, while Minecraft's values follow the window.
 */
class class_1041 { fun method_4486() = 400; fun method_4502() = 240 }
class class_329 { val titles = mutableListOf<String>(); fun method_34004(title: class_2561) { titles += title.string } }
class class_1144 { val played = mutableListOf<class_2960>(); fun method_4873(sound: class_1109) { played += sound.sound.id } }
class class_1109(val sound: class_3414) { companion object { fun method_4758(sound: class_3414, volume: Float) = class_1109(sound) } }
class class_3414(val id: class_2960) { companion object { fun method_47908(id: class_2960) = class_3414(id) } }

class class_304(name: String, private val code: Int, category: String) {
    private var presses = 0
    fun method_1436() = presses > 0 && presses-- > 0
    companion object {
        internal val registered = mutableListOf<class_304>()
        /** The host's part: a key press */
        fun press(code: Int) = registered.filter { it.code == code }.forEach { it.presses++ }
    }
}

open class class_437 { open fun method_25432() {} }
open class class_465<T> : class_437()
class class_332 {
    fun method_25303(font: class_327, text: String, x: Int, y: Int, color: Int) = font.method_1727(text).also { font.drawn += text }
}

open class class_2561(val string: String) { companion object { fun method_43470(text: String) = class_2561(text) } }
data class class_2960(val namespace: String, val path: String) { fun method_12832() = path }

class class_1799(val name: String, val count: Int = 1, val maxDamage: Int = 0, val damage: Int = 0, val potion: class_1842? = null) {
    fun method_7963() = maxDamage > 0; fun method_7919() = damage; fun method_7936() = maxDamage; fun method_7947() = count
    fun method_7964() = class_2561.method_43470(name)
}
class class_1842
object class_1847 { val field_8963 = class_1842(); val field_8980 = class_1842() }
object class_1844 { fun method_8063(stack: class_1799) = stack.potion }
class class_634
class class_2649(private val contents: List<class_1799>) { fun method_11441() = contents }

class class_638(name: String) {
    private val key = class_5321(class_2960("minecraft", name))
    private val scoreboard = class_269()
    val entities = mutableListOf<class_1297>()
    val blocks = mutableMapOf<class_2338, class_2248>()
    val unloadedChunks = mutableSetOf<Pair<Int, Int>>()
    fun method_27983() = key
    fun method_8428() = scoreboard
    fun method_18112(): Iterable<class_1297> = entities
    fun method_18456() = entities.filterIsInstance<class_742>()
    fun method_8393(chunkX: Int, chunkZ: Int) = chunkX to chunkZ !in unloadedChunks
    fun method_8320(pos: class_2338) = class_2680(blocks[pos] ?: class_2248())
}
class class_5321(private val value: class_2960) { fun method_29177() = value }
data class class_2338(val x: Int, val y: Int, val z: Int)
class class_2248
class class_2680(private val block: class_2248) { fun method_26204() = block }
object class_2246 { val field_17350 = class_2248(); val field_22092 = class_2248() }
data class class_243(val field_1352: Double, val field_1351: Double, val field_1350: Double) {
    fun method_1031(x: Double, y: Double, z: Double) = class_243(field_1352 + x, field_1351 + y, field_1350 + z)
}

open class class_1297(val pos: class_243) {
    private val id = ++lastId
    fun method_19538() = pos; fun method_5628() = id; fun method_17682() = 1.8f
    fun method_5739(other: class_1297) = Vector3d(pos.field_1352 - other.pos.field_1352, pos.field_1351 - other.pos.field_1351, pos.field_1350 - other.pos.field_1350).length().toFloat()
    private companion object { var lastId = 0 }
}
open class class_1309(pos: class_243, var health: Float) : class_1297(pos) {
    var mainHandStack = class_1799("air")
    fun method_6032() = health; fun method_6047() = mainHandStack
}
open class class_1657(private val profile: GameProfile, pos: class_243) : class_1309(pos, 20f) {
    val messages = mutableListOf<String>()
    fun method_7334() = profile; fun method_5667() = profile.id
    fun method_7353(message: class_2561, overlay: Boolean) { messages += message.string }
}
open class class_742(profile: GameProfile, pos: class_243) : class_1657(profile, pos)
class class_746(profile: GameProfile, pos: class_243) : class_742(profile, pos)

class class_269 { val field_1431 = mutableMapOf<String, class_9012>(); val teams = mutableListOf<class_268>(); fun method_1159() = teams }
class class_9012 { val field_47529 = mutableMapOf<class_266, class_267>() }
class class_266
class class_267(private val score: Int) { fun method_55397() = score }
class class_268(private val suffix: String, vararg val players: String) {
    fun method_1204() = players.toSet(); fun method_1136() = class_2561.method_43470(suffix)
}

class class_702
class class_703
interface class_2394 { fun method_10295(): class_2400 }
class class_2400 : class_2394 { override fun method_10295() = this }
object class_2398 { @JvmField val field_17430 = class_2400(); @JvmField val field_17431 = class_2400() }

/**
 * Backed by a JOML stack of size 9, so more than eight nested pushes throw here, unlike
 * Minecraft's stack, which grows as needed.
 */
class class_4587 : Matrix4fStack(9) {
    fun method_22903() = pushMatrix()
    fun method_22909() = popMatrix()
    fun method_23760() = class_4665(this)
    fun method_46416(x: Float, y: Float, z: Float) = translate(x, y, z)
    fun method_22904(x: Double, y: Double, z: Double) = translate(x.toFloat(), y.toFloat(), z.toFloat())
    fun method_22905(x: Float, y: Float, z: Float) = scale(x, y, z)
    fun method_22907(rotation: Quaternionf) = rotate(rotation)
    class class_4665(private val matrix: Matrix4f) { fun method_23761() = matrix }
}
/**
 * method_23767 always gives the identity rotation here, so nothing is turned; in Minecraft it
 * follows where the camera looks.
 */
class class_4184(private val pos: class_243) { fun method_19326() = pos; fun method_23767() = Quaternionf() }
class class_757 { companion object { fun method_34541(): class_5944? = null } }
class class_5944
class class_765
class class_1921 { companion object { fun method_49046() = class_1921() } }
interface class_4597 {
    fun getBuffer(layer: class_1921) = class_287()
    /**
     * method_22993 does nothing in this stub; in Minecraft it draws the buffered geometry.
     */
    class class_4598 : class_4597 { fun method_22993() {} }
}

/**
 * Keeps no vertices, as every call is ignored, unlike Minecraft's builder, which buffers them for
 * drawing.
 */
class class_287 {
    fun method_1328(mode: class_293.class_5596, format: class_293) {}
    fun method_22918(matrix: Matrix4f, x: Float, y: Float, z: Float) = this
    fun method_22913(u: Float, v: Float) = this
    fun method_1344() {}; fun method_22901(red: Int, green: Int, blue: Int, alpha: Int) {}; fun method_35666() {}
    fun method_1326() = class_7433()
    class class_7433
}
class class_289 { fun method_1349() = class_287(); companion object { fun method_1348() = class_289() } }
object class_286 {
    val drawn = mutableListOf<class_2960?>()
    /**
     * Records the bound texture and draws nothing, where Minecraft renders the built buffer.
     */
    fun method_43433(buffer: class_287.class_7433) { drawn += RenderSystem.shaderTexture }
}
object class_290 { val field_20887 = class_293() }
class class_293 { enum class class_5596 { field_27382 } }

/** A font of glyphs 6 wide and 9 high */
class class_327 {
    val field_2000 = 9
    val drawn = mutableListOf<String>()
    /**
     * Minecraft's glyph widths differ from glyph to glyph.
     */
    fun method_1727(text: String) = text.length * 6
    fun method_27525(text: class_2561) = method_1727(text.string)
    fun method_30882(text: class_2561, x: Float, y: Float, color: Int, shadow: Boolean, matrix: Matrix4f,
                     consumers: class_4597, layer: class_6415, background: Int, light: Int) =
        method_27525(text).also { drawn += text.string }
    enum class class_6415 { field_33994 }
}
class class_761 { val field_20951 = class_4599() }
class class_4599 { fun method_23000() = class_4597.class_4598() }
