/*
 * Injects at the head of class_465's method_25432, so listeners see the screen before that
 * method's body runs. The cast through Object is how mixin code refers to the target instance.
 */
package mibenor.cosmicutils.mixin;

import mibenor.cosmicutils.*;
import net.minecraft.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.*;

/** Fires {@link HandledScreenCloseCallback} when a handled screen is removed */
@Mixin(class_465.class)
public class HandledScreenMixin {
    @Inject(method = "method_25432", at = @At("HEAD"))
    private void onRemoved(CallbackInfo info) {
        HandledScreenCloseCallback.getEvent().invoker().invoke(new HandledScreenCloseEvent((class_465<?>) (Object) this));
    }
}
