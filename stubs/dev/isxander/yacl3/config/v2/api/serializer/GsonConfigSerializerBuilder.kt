// Stand-in for YACL v3 (not served here).
package dev.isxander.yacl3.config.v2.api.serializer

import dev.isxander.yacl3.config.v2.api.*
import java.nio.file.Path

class GsonConfigSerializerBuilder(private var path: Path? = null) {
    fun setPath(path: Path) = apply { this.path = path }
    /**
     * Ignored; YACL then writes JSON5.
     */
    fun setJson5(json5: Boolean) = this
    fun build() = ConfigSerializer(path!!)
    companion object { fun create(handler: ConfigClassHandler<*>) = GsonConfigSerializerBuilder() }
}
