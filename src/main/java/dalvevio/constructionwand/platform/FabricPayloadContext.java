/*
 * Carries the player, an event loop and a disconnect callback, and adapts them to IPayloadContext,
 * so shared packet handlers can work on either side.
 */
package dalvevio.constructionwand.platform;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import dalvevio.constructionwand.network.IPayloadContext;

import net.minecraft.network.chat.Component;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.entity.player.Player;

public record FabricPayloadContext(Player player, BlockableEventLoop<?> loop, Consumer<Component> disconnector)
        implements IPayloadContext {

    @Override
    public CompletableFuture<Void> enqueueWork(Runnable task) {
        // When called off the loop's thread, the task is submitted to the loop. On that thread, it
        // runs at once and its result or exception is wrapped in a finished future, so callers
        // always get a future.
        if (!loop.isSameThread()) {
            return loop.submit(task);
        }
        try {
            task.run();
            return CompletableFuture.completedFuture(null);
        } catch (Throwable t) {
            return CompletableFuture.failedFuture(t);
        }
    }

    @Override
    public void disconnect(Component reason) {
        disconnector.accept(reason);
    }
}
