/*
 * Context a packet handler receives: the sending player, work queued onto an event loop, and
 * disconnecting with a reason.
 */
package dalvevio.constructionwand.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	Player player();

	CompletableFuture<Void> enqueueWork(Runnable task);

	void disconnect(Component reason);
}
