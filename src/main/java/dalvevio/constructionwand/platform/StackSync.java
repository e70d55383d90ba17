package dalvevio.constructionwand.platform;

import net.minecraft.world.item.ItemStack;

final class StackSync {
	// The target stays the same object.
	static void copyInto(ItemStack target, ItemStack source) {
		target.setCount(source.getCount());
		target.restorePatch(source.getComponentsPatch());
	}
}
