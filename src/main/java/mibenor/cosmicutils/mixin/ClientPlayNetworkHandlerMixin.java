/*
 * Injects at the end of class_634's method_11153, so listeners run after that method's body, and
 * passes them the list of stacks that method_11441 gives for the packet.
 */
package mibenor.cosmicutils.mixin;

import mibenor.cosmicutils.*;
import net.minecraft.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.*;

/** Fires {@link InventoryUpdateCallback} with each inventory packet */
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {
    @Inject(method = "method_11153", at = @At("TAIL"))
    private void onInventory(class_2649 packet, CallbackInfo info) {
        InventoryUpdateCallback.getEvent().invoker().invoke(new InventoryUpdateEvent(packet.method_11441()));
    }
}
