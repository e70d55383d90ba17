/*
 * Injects at the start of Minecraft.startAttack, without cancelling it, to pass a left-click that
 * hits nothing to ClientEvents along with the held main-hand stack.
 */
package dalvevio.constructionwand.mixin;

import dalvevio.constructionwand.client.ClientEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    @Shadow
    private int missTime;

    @Shadow
    public HitResult hitResult;

    @Shadow
    public LocalPlayer player;

    @Inject(method = "startAttack", at = @At("HEAD"))
    private void constructionwand$leftClickEmpty(CallbackInfoReturnable<Boolean> cir) {
        // Only reports when the attack cooldown has run out, a player exists, their hands are free
        // and the crosshair target is a MISS; vanilla startAttack runs afterward either way.
        if (missTime <= 0
                && this.player != null
                && !player.isHandsBusy()
                && hitResult != null
                && hitResult.getType() == HitResult.Type.MISS) {
            ItemStack stack = player.getMainHandItem();
            ClientEvents.onLeftClickEmpty(player, stack);
        }
    }
}
