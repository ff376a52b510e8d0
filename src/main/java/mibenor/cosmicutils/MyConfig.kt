/*
 * Holds the client-side settings as mutable fields that YACL both persists and turns into a
 * generated options screen. Every field carries @SerialEntry so it is saved, and @AutoGen with
 * category "general", so all options appear in one category. The widget for each field comes from
 * its @TickBox, @IntField, @FloatField or @DoubleField annotation. The companion HANDLER binds the
 * class to a Gson serializer that writes JSON5 to cosmicutils.json5 in Fabric's config directory.
 * Field initializers serve as the default values.
 */
package mibenor.cosmicutils

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler
import dev.isxander.yacl3.config.v2.api.SerialEntry
import dev.isxander.yacl3.config.v2.api.autogen.*
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2960

@Environment(value = EnvType.CLIENT)
class MyConfig {


    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableDurabilityAlerts: Boolean = true
    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableDurabilityAlertSounds: Boolean = true
    @SerialEntry @AutoGen(category = "general") @IntField
    var durabilityAlertThreshold: Int = 30
    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableExtremeDurabilityAlert: Boolean = false
    /**
     * Nothing here checks this against durabilityAlertThreshold, so it sits below that threshold
     * only because of the defaults of 10 and 30.
     */
    @SerialEntry @AutoGen(category = "general") @IntField
    var extremeDurabilityAlertThreshold: Int = 10

    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableDamageIndicators: Boolean = true
    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableMobDamageIndicators: Boolean = true
    @SerialEntry @AutoGen(category = "general") @TickBox
    var enablePlayerDamageIndicators: Boolean = true
    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableHealingIndicators: Boolean = true
    @SerialEntry @AutoGen(category = "general") @IntField
    var damageIndicatorRange: Int = 20
    @SerialEntry @AutoGen(category = "general") @DoubleField
    var damageIndicatorPersistence: Double = 1.0

    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableLocalPlayerAlerts: Boolean = true
    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableLocalPlayerList: Boolean = true
    @SerialEntry @AutoGen(category = "general") @IntField
    var maxLengthOfLocalPlayerList: Int = 10
    @SerialEntry @AutoGen(category = "general") @FloatField
    var playerListLocationHorizontal: Float = 0.9f
    @SerialEntry @AutoGen(category = "general") @FloatField
    var playerListLocationVertical: Float = 0.05f


    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableEnchantAlerts: Boolean = true
    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableEnchantAlertTitles: Boolean = true


    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableMinigameAlerts: Boolean = true


    @SerialEntry @AutoGen(category = "general") @TickBox
    var enablePotionNumbers: Boolean = true


    @SerialEntry @AutoGen(category = "general") @TickBox
    var enableAirdropCoords: Boolean = true

    companion object {
        /**
         * The serializer lambda receives this handler and builds its Gson serializer from it.
         * setJson5(true) matches the .json5 extension, so the file is read and written as JSON5
         * rather than strict JSON.
         */
        var HANDLER: ConfigClassHandler<MyConfig> = ConfigClassHandler.createBuilder(MyConfig::class.java)
            .id(class_2960("mibenor", "cosmicutils"))
            .serializer { config -> GsonConfigSerializerBuilder.create(config)
                .setPath(FabricLoader.getInstance().configDir.resolve("cosmicutils.json5"))
                .setJson5(true)
                .build() }
            .build()
    }
}
