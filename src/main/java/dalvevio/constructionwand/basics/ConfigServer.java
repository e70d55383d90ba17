package dalvevio.constructionwand.basics;

import java.util.List;
import java.util.function.Supplier;

import dalvevio.constructionwand.platform.Services;
import dalvevio.constructionwand.platform.services.IPlatformHelper.IConfigBuilder;

public class ConfigServer {
	private static final IConfigBuilder BUILDER = Services.PLATFORM.createConfigBuilder();
	/** Each entry is one group of block ids, joined by commas, that the wand treats as one block. */
	public static final Supplier<List<String>> SIMILAR_BLOCKS =
			BUILDER.define("similarBlocks", List.of("minecraft:dirt,minecraft:grass_block"));
	public static final Object SPEC = BUILDER.build();
}
