/*
 * Holds the undo history type; removePlayer has an empty body.
 */
package dalvevio.constructionwand.wand;

import net.minecraft.world.entity.player.Player;

public class WandJob {
	public static class UndoHistory {
		public void removePlayer(Player player) {}
	}
}
