/*
 * Client hook for the block outline; it receives the hit, camera, pose stack, collector and
 * partial tick, draws nothing and always returns false.
 */
package dalvevio.constructionwand.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.phys.BlockHitResult;

public class RenderBlockPreview {
	public boolean renderBlockHighlight(BlockHitResult hit, Camera camera, PoseStack poseStack,
			SubmitNodeCollector collector, float partialTick) {
		return false;
	}
}
