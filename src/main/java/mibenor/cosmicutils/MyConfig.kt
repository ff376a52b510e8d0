package mibenor.cosmicutils

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler
import dev.isxander.yacl3.config.v2.api.SerialEntry
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2960

@Environment(value = EnvType.CLIENT)
class MyConfig {


    @SerialEntry
    var enableDurabilityAlerts: Boolean = true
    @SerialEntry
    var enableDurabilityAlertSounds: Boolean = true
    /**
     * No bounds are enforced on the thresholds, range or persistence here. Any value the file
     * holds is taken as is.
     */
    @SerialEntry
    var durabilityAlertThreshold: Int = 30
    @SerialEntry
    var enableExtremeDurabilityAlert: Boolean = false
    @SerialEntry
    var extremeDurabilityAlertThreshold: Int = 10

    @SerialEntry
    var enableDamageIndicators: Boolean = true
    @SerialEntry
    var enableMobDamageIndicators: Boolean = true
    @SerialEntry
    var enablePlayerDamageIndicators: Boolean = true
    @SerialEntry
    var enableHealingIndicators: Boolean = true
    @SerialEntry
    var damageIndicatorRange: Int = 20
    @SerialEntry
    var damageIndicatorPersistence: Double = 1.0

    @SerialEntry
    var enableLocalPlayerAlerts: Boolean = true
    @SerialEntry
    var enableLocalPlayerList: Boolean = true
    @SerialEntry
    var maxLengthOfLocalPlayerList: Int = 10
    /**
     * Both location values default to fractions between 0 and 1.
     */
    @SerialEntry
    var playerListLocationHorizontal: Float = 0.9f
    @SerialEntry
    var playerListLocationVertical: Float = 0.05f


    @SerialEntry
    var enableEnchantAlerts: Boolean = true
    @SerialEntry
    var enableEnchantAlertTitles: Boolean = true


    @SerialEntry
    var enableMinigameAlerts: Boolean = true


    @SerialEntry
    var enablePotionNumbers: Boolean = true


    @SerialEntry
    var enableAirdropCoords: Boolean = true

    companion object {
        var HANDLER: ConfigClassHandler<MyConfig> = ConfigClassHandler.createBuilder(MyConfig::class.java)
            .id(class_2960("mibenor", "cosmicutils"))
            .serializer { config -> GsonConfigSerializerBuilder.create(config)
                .setPath(FabricLoader.getInstance().configDir.resolve("cosmicutils.json5"))
                .setJson5(true)
                .build() }
            .build()
    }
}
