/*
 * Adapts a Fabric transfer-API item storage to IItemInventory, taking items inside one outer
 * transaction that is always committed.
 */
package dalvevio.constructionwand.platform;

import dalvevio.constructionwand.platform.services.IPlatformHelper.IItemInventory;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.world.item.Item;

// onChange runs after each committed extraction.
public record FabricItemInventory(Storage<ItemVariant> storage, Runnable onChange) implements IItemInventory {
	public FabricItemInventory(Storage<ItemVariant> storage) {
		this(storage, () -> {});
	}

	@Override
	public int extract(Item item, int count) {
		try (Transaction transaction = Transaction.openOuter()) {
			// By the Storage contract the amount taken is at most count, so narrowing it to int
			// keeps it intact.
			int taken = (int) storage.extract(ItemVariant.of(item), count, transaction);
			transaction.commit();
			// Runs after the commit even when nothing was taken.
			onChange.run();
			return taken;
		}
	}
}
