/*
 * Holds the mod's single instance, made by init, with the per-player undo history and a preview
 * renderer that only the client fills in; commonSetup logs the platform name it gets from
 * Services.
 */
package dalvevio.constructionwand;

import dalvevio.constructionwand.client.RenderBlockPreview;
import dalvevio.constructionwand.platform.Services;
import dalvevio.constructionwand.wand.WandJob;

import org.slf4j.LoggerFactory;

public class ConstructionWand {
	public static final String MOD_ID = "constructionwand";
	public static ConstructionWand instance;

	public final WandJob.UndoHistory undoHistory = new WandJob.UndoHistory();
	// Set by the client initializer only.
	public RenderBlockPreview renderBlockPreview;

	public static void init() {
		instance = new ConstructionWand();
	}

	public static void commonSetup() {
		LoggerFactory.getLogger(MOD_ID).info("Construction Wand set up on {}", Services.PLATFORM.getPlatformName());
	}
}
