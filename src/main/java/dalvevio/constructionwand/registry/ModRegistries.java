/*
 * Lists the mod's registrars in a fixed order, items before menus.
 */
package dalvevio.constructionwand.registry;

import java.util.List;

import dalvevio.constructionwand.items.ModItems;

public class ModRegistries {
	public static List<Registrar<?>> all() {
		return List.of(ModItems.ITEMS, ModMenuTypes.MENUS);
	}
}
