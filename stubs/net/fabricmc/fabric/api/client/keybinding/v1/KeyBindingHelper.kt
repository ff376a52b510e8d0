// Stand-in for Fabric API's key binding helper, which no registry here serves.
package net.fabricmc.fabric.api.client.keybinding.v1

import net.minecraft.class_304

object KeyBindingHelper {
    fun registerKeyBinding(keyBinding: class_304) = keyBinding.also { class_304.registered += it }
}
