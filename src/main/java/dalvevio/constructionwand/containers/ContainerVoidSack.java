/*
 * Menu for the void sack; its constructor fits MenuFactory and passes the registered menu type,
 * which is null if this runs before MENUS registers.
 */
package dalvevio.constructionwand.containers;

import dalvevio.constructionwand.registry.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ContainerVoidSack extends AbstractContainerMenu {
	public ContainerVoidSack(int windowId, Inventory playerInventory, FriendlyByteBuf data) {
		super(ModMenuTypes.VOID_SACK.get(), windowId);
	}
}
