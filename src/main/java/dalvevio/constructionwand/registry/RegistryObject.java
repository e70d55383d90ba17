package dalvevio.constructionwand.registry;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/**
 * Looks its value up by id, so it gives null until its registrar has registered.
 */
public record RegistryObject<T>(Registry<? super T> registry, Identifier id) {
	@SuppressWarnings("unchecked")
	public T get() {
		return (T) registry.getOptional(id).orElse(null);
	}
}
