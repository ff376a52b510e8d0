/*
 * Injects at the end of class_761's method_22710 and packs its arguments into a
 * WorldRenderLastEvent for CosmicUtilitiesClient.onWorldRender. limitTime and projection are
 * dropped.
 */
package mibenor.cosmicutils.mixin;

import mibenor.cosmicutils.*;
import net.minecraft.*;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.*;

/** Hands a {@link WorldRenderLastEvent} to the client after the world is rendered */
@Mixin(class_761.class)
public class WorldRendererMixin {
    /**
     * Gives access to the target's private field; its method_23000 result becomes the event's
     * vertex consumers.
     */
    @Shadow @Final private class_4599 field_20951;

    @Inject(method = "method_22710", at = @At("TAIL"))
    private void onRender(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera,
                          class_757 gameRenderer, class_765 lightmap, Matrix4f projection, CallbackInfo info) {
        CosmicUtilitiesClient.onWorldRender(new WorldRenderLastEvent(matrices, tickDelta, renderBlockOutline, camera,
                gameRenderer, lightmap, field_20951.method_23000()));
    }
}
