/*
 * Supplies the Fabric side of the platform services: mod checks through the loader, and item and
 * block inventories from the Fabric Transfer API wrapped in FabricItemInventory. It also builds
 * menu types that carry their opening data as a byte array, and sends packets to the server or to
 * every player tracking a chunk.
 */
package dalvevio.constructionwand.platform;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import dalvevio.constructionwand.platform.services.IPlatformHelper;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ContainerStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fabric implementation of {@link IPlatformHelper}. The one client-only call
 * ({@code ClientPlayNetworking.send}) is isolated in {@link FabricClientHooks}.
 */
public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public List<ItemStack> getCurioStacks(Player player) {
        // Always an empty immutable list, so callers can't add to it.
        return List.of();
    }

    @Override
    public void requestModelDataUpdate(BlockEntity blockEntity) {
        // No model-data request on Fabric.
    }

    @Override
    public CreativeModeTab.Builder newCreativeTabBuilder() {
        return FabricCreativeModeTab.builder();
    }

    @Override
    public IConfigBuilder createConfigBuilder() {
        return new FabricConfigBuilder();
    }

    @Override
    public boolean firePlaceEvent(Level level, Player player, BlockState placedBlock, BlockPos pos) {
        // Never denies placement.
        return false;
    }

    /**
     * Returns true when the break is to be denied, which is the inverse of the BEFORE result. The
     * block entity at pos is passed to the callbacks, or null when there is none.
     */
    @Override
    public boolean fireBreakEvent(Level level, Player player, BlockState state, BlockPos pos) {
        // Cancelled if any mod's Before callback returns false.
        return !PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(
                level, player, pos, state, level.getBlockEntity(pos));
    }

    @Override
    @Nullable
    public IItemInventory getItemInventory(ItemStack itemStack) {
        // A null or empty stack has no item storage to look up, so it yields null.
        if (itemStack == null || itemStack.isEmpty()) {
            return null;
        }
        // ContainerStorage needs a copy of the stack as its Container slot.
        ItemStack holder = itemStack.copy();
        // The copy sits in slot 0 of a one-slot container, and ContainerStorage with a null side
        // exposes that slot. The resulting single-slot context lets item storage providers rewrite
        // the stack inside the container, not the caller's stack.
        SimpleContainer container = new SimpleContainer(holder);
        SingleSlotStorage<ItemVariant> storage = ContainerStorage.of(container, null).getSlot(0);
        Storage<ItemVariant> itemStorage = ItemStorage.ITEM.find(holder, ContainerItemContext.ofSingleSlot(storage));
        // Null when the item exposes no item storage.
        if (itemStorage == null) {
            return null;
        }
        // Write edits back to the caller's stack.
        return new FabricItemInventory(itemStorage,
                () -> StackSync.copyInto(itemStack, container.getItem(0)));
    }

    /**
     * Looks up block storage with a null side; blockEntity must be non-null, because its block
     * state is read.
     */
    @Override
    @Nullable
    public IItemInventory getBlockInventory(Level level, BlockPos pos, BlockEntity blockEntity) {
        Storage<ItemVariant> storage =
                ItemStorage.SIDED.find(level, pos, blockEntity.getBlockState(), blockEntity, null);
        return storage == null ? null : new FabricItemInventory(storage);
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> createMenuType(MenuFactory<T> factory) {
        // The client receives the opening data as a byte array through BYTE_ARRAY. It wraps the
        // array, without copying, in a FriendlyByteBuf for the factory to read what openMenu's
        // extraData wrote.
        return new ExtendedMenuType<>(
                (windowId, playerInventory, data) -> factory.create(
                        windowId, playerInventory, new FriendlyByteBuf(Unpooled.wrappedBuffer(data))),
                ByteBufCodecs.BYTE_ARRAY);
    }

    @Override
    public void openMenu(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // The menu opens through an ExtendedMenuProvider, so the bytes written by extraData reach
        // the menu type from createMenuType.
        player.openMenu(new ExtendedMenuProvider<byte[]>() {
            @Override
            public byte[] getScreenOpeningData(ServerPlayer opening) {
                // Each open fills a fresh buffer, so no bytes carry over from an earlier open.
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                extraData.accept(buf);
                // readableBytes counts exactly what extraData wrote; for example, a single
                // writeInt gives a 4-byte array.
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                return bytes;
            }

            @Override
            public Component getDisplayName() {
                // Name and menu creation go straight to the wrapped provider; only the opening
                // data is added.
                return provider.getDisplayName();
            }

            @Override
            @Nullable
            public AbstractContainerMenu createMenu(int windowId, Inventory playerInventory, Player opening) {
                return provider.createMenu(windowId, playerInventory, opening);
            }
        });
    }

    @Override
    public void sendToServer(CustomPacketPayload payload) {
        FabricClientHooks.sendToServer(payload);
    }

    @Override
    public void sendToTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload) {
        // Each player tracking the chunk gets the payload; if none do, nothing is sent.
        for (ServerPlayer player : PlayerLookup.tracking(level, chunkPos)) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
