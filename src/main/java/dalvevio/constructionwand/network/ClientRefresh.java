/*
 * Client tick hook whose body is empty, so each tick it does nothing.
 */
package dalvevio.constructionwand.network;

public class ClientRefresh {
	public static void onClientTick() {}
}
