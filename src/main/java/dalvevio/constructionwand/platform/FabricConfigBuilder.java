/*
 * Backs config definitions with one FabricConfigSpec: define records each key's default, and build
 * returns that same spec.
 */
package dalvevio.constructionwand.platform;

import java.util.function.Supplier;

import dalvevio.constructionwand.platform.services.IPlatformHelper.IConfigBuilder;

public class FabricConfigBuilder implements IConfigBuilder {
	private final FabricConfigSpec spec = new FabricConfigSpec();

	@Override
	@SuppressWarnings("unchecked")
	public <T> Supplier<T> define(String key, T defaultValue) {
		spec.defaults.put(key, defaultValue);
		// The spec is read on every call, so the value follows each later load and falls back to
		// the default until then.
		return () -> (T) spec.values.getOrDefault(key, defaultValue);
	}

	@Override
	public Object build() {
		return spec;
	}
}
