package mibenor.cosmicutils

import com.google.gson.reflect.TypeToken
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

/** A [TypeToken] implementation for `Map<String, ModUser>` */
@Environment(EnvType.CLIENT)
class ModUsersTypeToken internal constructor(): TypeToken<Map<String, CosmicUtilitiesClient.ModUser>>()
