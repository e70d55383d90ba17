/*
 * Registers three wands whose placement limits rise from 9 to 27 to 64; no ItemWand is constructed
 * until ITEMS registers, and WANDS keeps the handles in that order.
 */
package dalvevio.constructionwand.items;

import java.util.List;

import dalvevio.constructionwand.registry.Registrar;
import dalvevio.constructionwand.registry.RegistryObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class ModItems {
	public static final Registrar<Item> ITEMS = new Registrar<>(BuiltInRegistries.ITEM);
	public static final List<RegistryObject<Item>> WANDS = List.of(
			ITEMS.register("stone_wand", () -> new ItemWand(9)),
			ITEMS.register("iron_wand", () -> new ItemWand(27)),
			ITEMS.register("diamond_wand", () -> new ItemWand(64)));
}
