/*
 * Sets up the mod's client side. It gives the shared instance the block preview renderer that the
 * level renderer mixin reads. It then attaches receivers for client-bound packets and registers
 * the three key mappings and the void sack screen. Last, it runs the key and refresh handlers at
 * the end of every client tick and lets the wand cancel item use.
 */
package dalvevio.constructionwand;

import dalvevio.constructionwand.client.ClientEvents;
import dalvevio.constructionwand.client.KeybindHandler;
import dalvevio.constructionwand.client.RenderBlockPreview;
import dalvevio.constructionwand.client.screen.ScreenVoidSack;
import dalvevio.constructionwand.network.ClientRefresh;
import dalvevio.constructionwand.network.ModMessages;
import dalvevio.constructionwand.platform.FabricPayloadContext;
import dalvevio.constructionwand.registry.ModMenuTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

public class ConstructionWandFabricClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// LevelRendererMixin skips its work while this field is null, so the preview only appears
		// once this has run.
		ConstructionWand.instance.renderBlockPreview = new RenderBlockPreview();

		for (ModMessages.Definition<?> definition : ModMessages.PACKETS) {
			// Server-bound definitions are skipped; the common initializer already registered them
			// with their server receivers.
			if (definition.toClient()) {
				registerClientPacket(definition);
			}
		}

		KeyMappingHelper.registerKeyMapping(KeybindHandler.KEY_VOID_SACK_TOGGLE);
		KeyMappingHelper.registerKeyMapping(KeybindHandler.KEY_WAND_UNDO);
		KeyMappingHelper.registerKeyMapping(KeybindHandler.KEY_EXCHANGE_SELECT);

		// Binds the VOID_SACK menu type to the ScreenVoidSack constructor, so opening that menu
		// shows this screen on the client.
		MenuScreens.register(ModMenuTypes.VOID_SACK.get(), ScreenVoidSack::new);

		// Key handling and client refresh, once per client tick.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The three handlers run in this order at the end of every client tick.
			ClientEvents.onKey();
			KeybindHandler.onKey();
			ClientRefresh.onClientTick();
		});

		// Return FAIL to cancel the item use when the wand handles the click.
		UseItemCallback.EVENT.register((player, level, hand) -> {
			ItemStack stack = player.getItemInHand(hand);
			// The callback can fire on either side, and the isClientSide check keeps ClientEvents
			// to the client; on the server it always falls through to PASS.
			if (level.isClientSide() && ClientEvents.onRightClickItem(player, stack)) {
				return InteractionResult.FAIL;
			}
			// PASS lets other callbacks and the normal item use go ahead.
			return InteractionResult.PASS;
		});
	}

	/**
	 * Mirrors the server receiver, but passes the client as the loop, so enqueued work runs on the
	 * client thread.
	 */
	private static <T extends CustomPacketPayload> void registerClientPacket(ModMessages.Definition<T> definition) {
		ClientPlayNetworking.registerGlobalReceiver(definition.type(),
				(payload, context) -> definition.handler().accept(payload,
						new FabricPayloadContext(context.player(),
								context.client(),
								reason -> context.responseSender().disconnect(reason))));
	}
}
