/*
 * Declares the mod's three key mappings under one shared category key, each with its own
 * translation key and default key code; onKey has an empty body.
 */
package dalvevio.constructionwand.client;

import net.minecraft.client.KeyMapping;

public class KeybindHandler {
	private static final String CATEGORY = "key.categories.constructionwand";
	public static final KeyMapping KEY_VOID_SACK_TOGGLE = new KeyMapping("key.constructionwand.void_sack", 86, CATEGORY);
	public static final KeyMapping KEY_WAND_UNDO = new KeyMapping("key.constructionwand.undo", 85, CATEGORY);
	public static final KeyMapping KEY_EXCHANGE_SELECT = new KeyMapping("key.constructionwand.exchange", 88, CATEGORY);

	public static void onKey() {}
}
