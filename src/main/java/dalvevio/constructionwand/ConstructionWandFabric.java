/*
 * Sets up the mod on the Fabric side, for both client and server. It runs the shared init, then
 * writes every registrar's entries into its vanilla registry and registers each wand item with the
 * energy item lookup. Next it loads the server and client TOML files from the loader's config
 * directory, registers the payload types, and runs the shared setup. Last, it hooks server start
 * and player disconnect. Server-bound payloads get their receivers here, while client-bound ones
 * only get their type and codec, since the client initializer attaches their receivers.
 */
package dalvevio.constructionwand;

import dalvevio.constructionwand.basics.ConfigClient;
import dalvevio.constructionwand.basics.ConfigServer;
import dalvevio.constructionwand.basics.ReplacementRegistry;
import dalvevio.constructionwand.energy.WandEnergyStorage;
import dalvevio.constructionwand.items.ModItems;
import dalvevio.constructionwand.network.ModMessages;
import dalvevio.constructionwand.platform.FabricConfigSpec;
import dalvevio.constructionwand.platform.FabricPayloadContext;
import dalvevio.constructionwand.registry.ModRegistries;
import dalvevio.constructionwand.registry.Registrar;
import dalvevio.constructionwand.registry.RegistryObject;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.Item;

import team.reborn.energy.api.EnergyStorage;

public class ConstructionWandFabric implements ModInitializer {

	@Override
	public void onInitialize() {
		ConstructionWand.init();

		// Each registrar goes through the generic helper, so the wildcard is bound to one T and
		// the registry and values match in type.
		for (Registrar<?> registrar : ModRegistries.all()) {
			registerAll(registrar);
		}

		// Register the energy API lookup against each wand item.
		for (RegistryObject<Item> wand : ModItems.WANDS) {
			// Runs after the registrar loop, so wand.get() is called once the item registrations
			// have been made.
			EnergyStorage.ITEM.registerForItems(
					(itemStack, context) -> WandEnergyStorage.find(itemStack, context),
					wand.get());
		}

		((FabricConfigSpec) ConfigServer.SPEC)
				.load(FabricLoader.getInstance().getConfigDir().resolve("constructionwand-server.toml"));
		((FabricConfigSpec) ConfigClient.SPEC)
				.load(FabricLoader.getInstance().getConfigDir().resolve("constructionwand-client.toml"));

		// Every definition is passed once; registerPacket picks the direction from toClient().
		for (ModMessages.Definition<?> definition : ModMessages.PACKETS) {
			registerPacket(definition);
		}

		// Runs after the configs are loaded and the packets registered.
		ConstructionWand.commonSetup();

		// SERVER_STARTING fires on every server start, including each singleplayer world, so the
		// replacement data is rebuilt each time.
		ServerLifecycleEvents.SERVER_STARTING.register(server -> ReplacementRegistry.init());
		// Drops the leaving player's undo history so no entries are kept for players who are gone.
		ServerPlayConnectionEvents.DISCONNECT.register(
				(handler, server) -> ConstructionWand.instance.undoHistory.removePlayer(handler.getPlayer()));
	}

	/**
	 * Reads the target registry once, then hands the registrar a callback that puts each id and
	 * value into it through Registry.register.
	 */
	private static <T> void registerAll(Registrar<T> registrar) {
		Registry<T> registry = registrar.registry();
		registrar.registerAll((id, value) -> Registry.register(registry, id, value));
	}

	/**
	 * A client-bound definition gets only its type and codec registered, because its receiver is
	 * added in the client initializer. A server-bound one also gets a global receiver, because the
	 * server must handle it.
	 */
	private static <T extends CustomPacketPayload> void registerPacket(ModMessages.Definition<T> definition) {
		if (definition.toClient()) {
			PayloadTypeRegistry.clientboundPlay().register(definition.type(), definition.codec());
		} else {
			PayloadTypeRegistry.serverboundPlay().register(definition.type(), definition.codec());
			// The handler gets the sending player, the server as the loop that runs its work, and
			// a disconnect routed through the response sender.
			ServerPlayNetworking.registerGlobalReceiver(definition.type(),
					(payload, context) -> definition.handler().accept(payload,
							new FabricPayloadContext(context.player(),
									context.server(),
									reason -> context.responseSender().disconnect(reason))));
		}
	}
}
