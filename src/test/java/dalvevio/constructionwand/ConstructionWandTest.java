/*
 * Starts the Fabric loader once for all tests with standard error captured, then checks what the
 * mod registered, the config files it wrote, the platform helper's Fabric calls and the payload
 * context's threading. The tests share the temporary config directory and the log text set up in
 * start.
 */
package dalvevio.constructionwand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import dalvevio.constructionwand.basics.ConfigServer;
import dalvevio.constructionwand.client.KeybindHandler;
import dalvevio.constructionwand.platform.FabricConfigSpec;
import dalvevio.constructionwand.platform.FabricPayloadContext;
import dalvevio.constructionwand.platform.Services;
import dalvevio.constructionwand.registry.ModMenuTypes;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.loader.Main;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConstructionWandTest {
	/**
	 * Temporary directory that the loader writes the mod's config files into; the config test
	 * reads and edits them there.
	 */
	static Path config;
	static String log;

	@BeforeAll
	static void start() throws Exception {
		config = Files.createTempDirectory("config");
		// Set before Main runs so the loader takes the temporary directory as its config
		// directory.
		System.setProperty("fabric.configDir", config.toString());
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush is on so each log line reaches the buffer as it is printed, before stderr is
		// restored and the text is read.
		System.setErr(new PrintStream(captured, true));
		Main.main(new String[0]);
		System.setErr(err);
		log = captured.toString();
	}

	@Test
	void startRegistersTheModAndRunsItsSetup() {
		// The register order from ModItems, stone then iron then diamond, is kept because the
		// registrar stores its suppliers in a LinkedHashMap.
		assertEquals("[constructionwand:stone_wand, constructionwand:iron_wand, constructionwand:diamond_wand]",
				BuiltInRegistries.ITEM.byId.keySet().toString());
		assertEquals("[constructionwand:void_sack]", BuiltInRegistries.MENU.byId.keySet().toString());
		assertEquals(List.of(KeybindHandler.KEY_VOID_SACK_TOGGLE, KeybindHandler.KEY_WAND_UNDO,
				KeybindHandler.KEY_EXCHANGE_SELECT), KeyMappingHelper.mappings);
		// The screen is keyed by the registered menu type, which VOID_SACK.get() looks up by id.
		assertTrue(MenuScreens.screens.containsKey(ModMenuTypes.VOID_SACK.get()));
		// Passing log as the message prints the whole captured output if the line is missing.
		assertTrue(log.contains("Construction Wand set up on Fabric"), log);
	}

	@Test
	void configFilesGetDefaultsAndEditedValuesAreRead() throws Exception {
		// The first load at startup already wrote each file with only its default key.
		Path server = config.resolve("constructionwand-server.toml");
		assertEquals("similarBlocks = [\"minecraft:dirt,minecraft:grass_block\"]", Files.readString(server).trim());
		assertEquals("preview = true", Files.readString(config.resolve("constructionwand-client.toml")).trim());
		// A value other than the default, so the read-back shows that load replaced it.
		Files.writeString(server, "similarBlocks = [\"minecraft:stone\"]");
		((FabricConfigSpec) ConfigServer.SPEC).load(server);
		assertEquals(List.of("minecraft:stone"), ConfigServer.SIMILAR_BLOCKS.get());
		// With the file gone, load writes it again with the default, and the supplier returns the
		// default instead of the stale stone list.
		Files.delete(server);
		((FabricConfigSpec) ConfigServer.SPEC).load(server);
		assertEquals(List.of("minecraft:dirt,minecraft:grass_block"), ConfigServer.SIMILAR_BLOCKS.get());
	}

	@Test
	void platformHelperReachesFabric() {
		// An item storage that takes from the stack it is found on: the caller's stack must show it.
		Item bag = new Item();
		// This storage shrinks the very stack it was found for and reports the full amount as
		// taken.
		ItemStorage.ITEM.registerForItems((stack, context) -> (variant, max, transaction) -> {
			stack.shrink((int) max);
			return max;
		}, bag);
		ItemStack bagStack = new ItemStack(bag, 5);
		// Taking 2 from a stack of 5 reports 2 and leaves 5 - 2 = 3 on bagStack itself.
		assertEquals(2, Services.PLATFORM.getItemInventory(bagStack).extract(bag, 2));
		assertEquals(3, bagStack.getCount());
		// An empty stack has no storage, so the helper gives null rather than an inventory.
		assertNull(Services.PLATFORM.getItemInventory(ItemStack.EMPTY));

		ServerLevel level = new ServerLevel();
		BlockPos pos = new BlockPos(0, 0, 0);
		BlockState chestState = new BlockState();
		BlockEntity chest = new BlockEntity(chestState);
		// No sided provider is registered for chestState yet, so there is no block inventory.
		assertNull(Services.PLATFORM.getBlockInventory(level, pos, chest));
		// Keyed by block state; this storage reports the full requested amount, so extracting 4
		// gives 4.
		ItemStorage.SIDED.providers.put(chestState, (entity, side) -> (variant, max, transaction) -> max);
		assertEquals(4, Services.PLATFORM.getBlockInventory(level, pos, chest).extract(bag, 4));

		int[] read = {0};
		// The factory returns no menu; only the int it reads from the extra data matters here.
		MenuType<AbstractContainerMenu> type = Services.PLATFORM.createMenuType((id, inventory, data) -> {
			read[0] = data.source.readInt();
			return null;
		});
		ServerPlayer player = new ServerPlayer(new MinecraftServer(), level);
		// extraData writes 42 into the buffer; the factory call below reads it back from the bytes
		// stored on the player.
		Services.PLATFORM.openMenu(player, new MenuProvider() {
			public Component getDisplayName() {
				return null;
			}

			public AbstractContainerMenu createMenu(int id, Inventory inventory, Player opening) {
				return null;
			}
		}, buf -> buf.source.writeInt(42));
		((ExtendedMenuType<?, byte[]>) type).factory.create(1, player.getInventory(), (byte[]) player.openingData);
		assertEquals(42, read[0]);

		// The listener allows everyone except player, so the break is refused for player, giving
		// true, and allowed for a fresh player, giving false.
		PlayerBlockBreakEvents.BEFORE.register((l, breaker, p, state, entity) -> breaker != player);
		assertTrue(Services.PLATFORM.fireBreakEvent(level, player, chestState, pos));
		assertFalse(Services.PLATFORM.fireBreakEvent(level, new ServerPlayer(null, level), chestState, pos));

		CustomPacketPayload.Type<CustomPacketPayload> pingType = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("test", "ping"));
		CustomPacketPayload ping = () -> pingType;
		List<Object> received = new ArrayList<>();
		ClientPlayNetworking.registerGlobalReceiver(pingType, (payload, context) -> received.add(payload));
		// Nobody is in the level yet, so the ping reaches no receiver.
		Services.PLATFORM.sendToTrackingChunk(level, new ChunkPos(0, 0), ping);
		assertEquals(List.of(), received);
		// Once player is in the level, the same send delivers exactly one ping.
		level.players.add(player);
		Services.PLATFORM.sendToTrackingChunk(level, new ChunkPos(0, 0), ping);
		assertEquals(List.of(ping), received);
	}

	@Test
	void payloadContextRunsWorkOnTheLoopThread() throws Exception {
		BlockableEventLoop<Runnable> loop = new BlockableEventLoop<>();
		List<Component> reasons = new ArrayList<>();
		// No player; disconnect reasons go to the reasons list.
		FabricPayloadContext context = new FabricPayloadContext(null, loop, reasons::add);
		List<String> ran = new ArrayList<>();
		// Enqueued from this thread, the work runs at once, so the future is already complete.
		assertTrue(context.enqueueWork(() -> ran.add("here")).isDone());
		// From another thread the work is only queued, and it stays pending until runAllTasks
		// drains the loop.
		CompletableFuture<Void> later = CompletableFuture.supplyAsync(() -> context.enqueueWork(() -> ran.add("queued"))).get();
		assertFalse(later.isDone());
		loop.runAllTasks();
		assertTrue(later.isDone());
		assertEquals(List.of("here", "queued"), ran);
		// An exception thrown by the work completes the future exceptionally instead of reaching
		// the caller.
		assertTrue(context.enqueueWork(() -> {
			throw new IllegalStateException();
		}).isCompletedExceptionally());
		Component reason = new Component();
		context.disconnect(reason);
		assertEquals(List.of(reason), reasons);
	}
}
