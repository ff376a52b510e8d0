package mibenor.cosmicutils

import net.minecraft.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class WorldRenderTest {
    private fun frame(): List<String> {
        Host.drawn.clear()
        CosmicUtilitiesClient.onWorldRender(WorldRenderLastEvent(class_4587(), 0f, false, class_4184(class_243(0.0, 64.0, 0.0)),
            class_757(), class_765(), class_4597.class_4598()))
        return Host.drawn.map { it.first }
    }

    /** Over two ticks, a mob 2 blocks away loses 4 health and a player 5 blocks away gains 2; the next frame's texts */
    private fun hitAndHeal(setting: MyConfig.() -> Unit = {}): List<String> {
        Host.enterWorld()
        Host.config.apply { enableAirdropCoords = false }.setting()
        val mob = class_1309(class_243(2.0, 64.0, 0.0), 20f)
        val other = Host.player("Other", 4.0).apply { health = 10f }
        Host.world.entities += listOf(mob, other)
        Host.tick()
        mob.health = 16f
        other.health = 12f
        Host.tick()
        return frame()
    }

    @Test
    fun `a hit and a heal draw signed text at the entity`() {
        assertEquals(listOf("-4.0", "+2.0"), hitAndHeal())
        val (x, y) = Host.drawn[0].second.at().split(" ").map { it.toDouble() }
        assertEquals(true, x in 1.5..3.0 && y in 0.5..2.0, "$x $y")
    }

    @Test
    fun `the mob, player, healing, range and persistence settings each gate the indicators`() {
        assertEquals(listOf("+2.0"), hitAndHeal { enableMobDamageIndicators = false })
        assertEquals(listOf("-4.0"), hitAndHeal { enablePlayerDamageIndicators = false })
        assertEquals(listOf("-4.0"), hitAndHeal { enableHealingIndicators = false })
        assertEquals(listOf("-4.0"), hitAndHeal { damageIndicatorRange = 4 })
        Host.config.damageIndicatorPersistence = 0.0
        Thread.sleep(5)
        assertEquals(listOf<String>(), frame())
    }

    @Test
    fun `smoke is an airdrop at a soul torch with no campfire below, or in an unloaded chunk, and is drawn with its icon`() {
        Host.enterWorld()
        Host.world.blocks += listOf(class_2338(10, 70, 10), class_2338(40, 70, 10)).associateWith { class_2246.field_22092 }
        Host.world.blocks[class_2338(41, 45, 11)] = class_2246.field_17350
        Host.world.unloadedChunks += 6 to 0
        listOf(10.5, 40.5, 100.0, -20.0).forEach { ParticleStorage.addParticle(it, 70.5, 10.5) }
        assertEquals(listOf("10 70 10", "100 70 10"), frame())
        assertEquals(listOf(class_2960("cosmicutils", "textures/airdrop.png")), class_286.drawn.map { it.first }.distinct())
        Host.config.enableAirdropCoords = false
        assertEquals(listOf<String>(), frame())
    }

    @Test
    fun `smoke within 4 blocks refreshes the first entry and a world change clears them`() {
        Host.enterWorld()
        Host.world.unloadedChunks += 0 to 0
        ParticleStorage.addParticle(1.0, 70.0, 1.0)
        ParticleStorage.addParticle(4.5, 90.0, -2.0)
        assertEquals(listOf(ParticleData(1.0, 70.0, 1.0, 0, true)), ParticleStorage.getRecentAirdropParticles().map { it.copy(timestamp = 0) })
        Host.enterWorld()
        ParticleStorage.addParticle(40.0, 70.0, 40.0)
        assertEquals(listOf<ParticleData>(), ParticleStorage.getRecentAirdropParticles())
    }

    @Test
    fun `every handled screen close listener gets the event`() {
        val got = mutableListOf<Int>()
        (1..2).forEach { n -> HandledScreenCloseCallback.event.register { got += n } }
        HandledScreenCloseCallback.event.invoker().invoke(HandledScreenCloseEvent(class_465<Any>()))
        assertEquals(listOf(1, 2), got)
    }
}
