package dalvevio.constructionwand.items;

import net.minecraft.world.item.Item;

public class ItemWand extends Item {
	// How many blocks one use places at most.
	public final int limit;

	public ItemWand(int limit) {
		this.limit = limit;
	}
}
