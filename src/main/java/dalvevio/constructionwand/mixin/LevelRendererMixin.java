/*
 * Hooks the start of the level renderer's block-outline step, so the shared RenderBlockPreview can
 * draw in its place, using the crosshair's block hit and the main camera.
 */
package dalvevio.constructionwand.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dalvevio.constructionwand.ConstructionWand;
import dalvevio.constructionwand.client.RenderBlockPreview;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {

    // Draws the wand's placement preview and skips the vanilla block outline when it renders.
    @Inject(method = "submitBlockOutline", at = @At("HEAD"), cancellable = true)
    private void constructionwand$renderPreview(PoseStack poseStack, SubmitNodeCollector collector,
                                               LevelRenderState levelRenderState, CallbackInfo ci) {
        RenderBlockPreview preview = ConstructionWand.instance.renderBlockPreview;
        // Leaves vanilla alone when there is no preview renderer yet or when this frame has no
        // block outline to draw.
        if (preview == null || levelRenderState.blockOutlineRenderState == null)
            return;
        Minecraft mc = Minecraft.getInstance();
        // Only a block hit can be previewed, so entity hits and misses keep the normal path.
        if (!(mc.hitResult instanceof BlockHitResult result))
            return;
        // Cancels only when renderBlockHighlight returns true; on false, the vanilla outline still
        // draws after this returns.
        if (preview.renderBlockHighlight(
                result, mc.gameRenderer.mainCamera(), poseStack, collector, 0))
            ci.cancel();
    }
}
