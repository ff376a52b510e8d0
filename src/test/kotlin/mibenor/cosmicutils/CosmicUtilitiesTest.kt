/*
 * Runs the example's main once, capturing all it prints, and checks that text for fragments from
 * each stage: config screen, world frame, HUD, chat, titles and sounds. All tests but the last
 * read that single run, so they follow the example's order rather than each other. The companion
 * runs main before any test, so listeners it registers and the file it saves stay in place for
 * every test.
 */
package mibenor.cosmicutils

import example.*
import java.io.*
import net.minecraft.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CosmicUtilitiesTest {
    /**
     * On failure the message shows the whole printout.
     */
    private fun assertPrinted(text: String) = assertEquals(true, text in example, "$text\n$example")

    @Test
    fun `the entrypoints run, O opens the config screen, and a change saved there lands in the file and comes back through load`() {
        assertEquals(listOf(CosmicUtilities, CosmicUtilitiesClient), entrypoints)
        assertPrinted("Config screen after O: enableDurabilityAlerts = true, enableDurabilityAlertSounds = true, durability")
        assertPrinted("""  "enableExtremeDurabilityAlert": true,""")
        // Setting false first means only a load that reads the saved file can bring back true.
        MyConfig.HANDLER.instance().enableExtremeDurabilityAlert = false
        MyConfig.HANDLER.load()
        assertEquals(true, MyConfig.HANDLER.instance().enableExtremeDurabilityAlert)
    }

    @Test
    fun `a hit, a heal and the smoke of an airdrop are drawn in the world`() =
        assertPrinted("World frame: [-4.0, +2.0, 20 70 -8] [textures/airdrop.png]")

    @Test
    fun `an enemy coming into render is told in chat and listed on the HUD, with health and potions, over the mod users`() {
        assertPrinted("Chat: [Enemy is in render,")
        assertPrinted("HUD: [Enemy 17 I:? II:3, Me ")
    }

    @Test
    fun `a worn item alerts in chat and a nearly broken one by title, each with a sound`() =
        assertPrinted("Diamond Sword is at 23% durability]; titles: [Iron Helmet is at 3% durability]; sounds: 3")

    @Test
    fun `every handled screen close listener gets the event`() {
        val got = mutableListOf<Int>()
        (1..2).forEach { n -> HandledScreenCloseCallback.event.register { got += n } }
        HandledScreenCloseCallback.event.invoker().invoke(HandledScreenCloseEvent(class_465<Any>()))
        assertEquals(listOf(1, 2), got)
    }

    companion object {
        /** What the example, the host's part, prints */
        val example = ByteArrayOutputStream().also { out ->
            val stdout = System.out
            // Everything main prints goes into out until the old stream is put back.
            System.setOut(PrintStream(out))
            main()
            System.setOut(stdout)
        }.toString()
    }
}
