/*
 * Groups loader calls for events, inventories, menus, networking, config and creative tabs;
 * callers reach the one implementation through Services.PLATFORM, and the nested interfaces keep
 * config keys, item extraction and menu construction free of loader types.
 */
package dalvevio.constructionwand.platform.services;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * What the shared code asks of the mod loader.
 */
public interface IPlatformHelper {
	/**
	 * ConstructionWand.commonSetup logs this name; the test expects it to be Fabric.
	 */
	String getPlatformName();
	boolean isModLoaded(String modId);
	List<ItemStack> getCurioStacks(Player player);
	void requestModelDataUpdate(BlockEntity blockEntity);
	CreativeModeTab.Builder newCreativeTabBuilder();
	/**
	 * ConfigClient and ConfigServer each call this once and keep what build returns as their SPEC.
	 */
	IConfigBuilder createConfigBuilder();
	// Both events give true when the action is refused.
	boolean firePlaceEvent(Level level, Player player, BlockState placedBlock, BlockPos pos);
	boolean fireBreakEvent(Level level, Player player, BlockState state, BlockPos pos);
	/**
	 * May give null, as it does for an empty stack in the tests, so callers must check before
	 * extracting.
	 */
	IItemInventory getItemInventory(ItemStack itemStack);
	IItemInventory getBlockInventory(Level level, BlockPos pos, BlockEntity blockEntity);
	<T extends AbstractContainerMenu> MenuType<T> createMenuType(MenuFactory<T> factory);
	void openMenu(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData);
	void sendToServer(CustomPacketPayload payload);
	void sendToTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload);

	interface IConfigBuilder {
		<T> Supplier<T> define(String key, T defaultValue);
		Object build();
	}

	interface IItemInventory {
		// Gives how many were taken.
		int extract(Item item, int count);
	}

	/**
	 * ContainerVoidSack's constructor has this shape, so ContainerVoidSack::new serves as one.
	 */
	interface MenuFactory<T extends AbstractContainerMenu> {
		T create(int windowId, Inventory playerInventory, FriendlyByteBuf data);
	}
}
