/*
 * Gathers suppliers under ids in the mod namespace; when registerAll runs, it creates each value
 * and passes it with its id to the consumer in insertion order.
 */
package dalvevio.constructionwand.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import dalvevio.constructionwand.ConstructionWand;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/**
 * The mod's entries for one game registry, created when the platform registers them.
 */
public record Registrar<T>(Registry<T> registry, Map<Identifier, Supplier<? extends T>> entries) {
	public Registrar(Registry<T> registry) {
		this(registry, new LinkedHashMap<>());
	}

	/**
	 * Registering the same name again replaces its supplier but keeps its first position in the
	 * map.
	 */
	public <V extends T> RegistryObject<V> register(String name, Supplier<V> supplier) {
		Identifier id = Identifier.fromNamespaceAndPath(ConstructionWand.MOD_ID, name);
		entries.put(id, supplier);
		return new RegistryObject<>(registry, id);
	}

	public void registerAll(BiConsumer<Identifier, T> consumer) {
		// The suppliers run on every call, so a second registerAll would create new objects.
		entries.forEach((id, supplier) -> consumer.accept(id, supplier.get()));
	}
}
