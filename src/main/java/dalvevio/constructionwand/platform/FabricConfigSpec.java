package dalvevio.constructionwand.platform;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

/**
 * The defined keys: their defaults until load reads the TOML file, then the file's values.
 */
public class FabricConfigSpec {
	final Map<String, Object> defaults = new LinkedHashMap<>();
	final Map<String, Object> values = new HashMap<>();

	// Missing keys are written to the file with their defaults.
	public void load(Path path) {
		try (FileConfig config = FileConfig.builder(path, TomlFormat.instance()).sync().build()) {
			config.load();
			defaults.forEach(config::add);
			config.save();
			defaults.keySet().forEach(key -> values.put(key, config.get(key)));
		}
	}
}
