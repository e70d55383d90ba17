/*
 * Client input hooks with no effect: onRightClickItem always returns false, and onKey and
 * onLeftClickEmpty have empty bodies.
 */
package dalvevio.constructionwand.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ClientEvents {
	public static boolean onRightClickItem(Player player, ItemStack stack) {
		return false;
	}

	public static void onKey() {}

	public static void onLeftClickEmpty(Player player, ItemStack stack) {}
}
