/*
 * ServiceLoader finds the first IPlatformHelper once; if there is none, orElseThrow makes class
 * initialization fail.
 */
package dalvevio.constructionwand.platform;

import java.util.ServiceLoader;

import dalvevio.constructionwand.platform.services.IPlatformHelper;

public class Services {
	public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class).findFirst().orElseThrow();
}
