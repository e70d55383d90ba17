/*
 * Registers the void-sack menu type under the mod's id; the platform builds it from
 * ContainerVoidSack's constructor only when MENUS registers, and VOID_SACK gives null before that.
 */
package dalvevio.constructionwand.registry;

import dalvevio.constructionwand.containers.ContainerVoidSack;
import dalvevio.constructionwand.platform.Services;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;

public class ModMenuTypes {
	public static final Registrar<MenuType<?>> MENUS = new Registrar<>(BuiltInRegistries.MENU);
	public static final RegistryObject<MenuType<ContainerVoidSack>> VOID_SACK =
			MENUS.register("void_sack", () -> Services.PLATFORM.createMenuType(ContainerVoidSack::new));
}
