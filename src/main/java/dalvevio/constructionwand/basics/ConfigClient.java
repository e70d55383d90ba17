/*
 * Defines one client option, preview, which defaults to true; static fields initialize in textual
 * order, so PREVIEW is defined before SPEC is built.
 */
package dalvevio.constructionwand.basics;

import java.util.function.Supplier;

import dalvevio.constructionwand.platform.Services;
import dalvevio.constructionwand.platform.services.IPlatformHelper.IConfigBuilder;

public class ConfigClient {
	private static final IConfigBuilder BUILDER = Services.PLATFORM.createConfigBuilder();
	public static final Supplier<Boolean> PREVIEW = BUILDER.define("preview", true);
	public static final Object SPEC = BUILDER.build();
}
