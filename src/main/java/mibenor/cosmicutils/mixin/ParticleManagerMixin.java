/*
 * Injects at the head of class_702's method_3056 and forwards only the position of particles whose
 * type is one of class_2398's two fields, compared by identity. The velocity and return value are
 * ignored, and the particle is still added, since nothing cancels.
 */
package mibenor.cosmicutils.mixin;

import mibenor.cosmicutils.*;
import net.minecraft.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.*;

/** Hands campfire smoke, cosy or signal, to {@link ParticleStorage} */
@Mixin(class_702.class)
public class ParticleManagerMixin {
    @Inject(method = "method_3056", at = @At("HEAD"))
    private void onAddParticle(class_2394 effect, double x, double y, double z, double velocityX, double velocityY,
                               double velocityZ, CallbackInfoReturnable<class_703> info) {
        if (effect.method_10295() == class_2398.field_17430 || effect.method_10295() == class_2398.field_17431) {
            ParticleStorage.addParticle(x, y, z);
        }
    }
}
