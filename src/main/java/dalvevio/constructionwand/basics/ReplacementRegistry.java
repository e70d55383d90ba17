/*
 * Offers an init hook whose body is empty, so calling it changes nothing.
 */
package dalvevio.constructionwand.basics;

public class ReplacementRegistry {
	public static void init() {}
}
