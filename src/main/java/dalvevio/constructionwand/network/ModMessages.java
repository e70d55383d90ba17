/*
 * Defines the packet table: each Definition pairs a payload type with its stream codec, a handler
 * that takes the payload and its IPayloadContext, and a toClient flag; the list is empty.
 */
package dalvevio.constructionwand.network;

import java.util.List;
import java.util.function.BiConsumer;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ModMessages {
	public static final List<Definition<?>> PACKETS = List.of();

	public record Definition<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec,
			BiConsumer<T, IPayloadContext> handler, boolean toClient) {}
}
