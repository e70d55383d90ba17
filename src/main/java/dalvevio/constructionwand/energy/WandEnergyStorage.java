/*
 * Energy storage lookup for an item stack through the Team Reborn Energy API; find returns null
 * for every stack.
 */
package dalvevio.constructionwand.energy;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.minecraft.world.item.ItemStack;

import team.reborn.energy.api.EnergyStorage;

public class WandEnergyStorage {
	public static EnergyStorage find(ItemStack stack, ContainerItemContext context) {
		return null;
	}
}
