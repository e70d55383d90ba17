package dalvevio.constructionwand.platform;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client-only networking calls, kept in their own class so that
 * {@link FabricPlatformHelper} does not reference client classes directly.
 */
final class FabricClientHooks {

    private FabricClientHooks() {}

    /**
     * Uses Fabric client networking directly, so it must only be called on the client.
     */
    static void sendToServer(CustomPacketPayload payload) {
        ClientPlayNetworking.send(payload);
    }
}
