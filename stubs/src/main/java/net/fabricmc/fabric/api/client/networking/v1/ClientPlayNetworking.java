// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers, and payloads sent to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {

    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    /** Packets on their way to the server. */
    public static final List<class_9129> SENT = new ArrayList<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(id.id(), handler);
    }

    public static void send(class_8710 payload) {
        SENT.add(PayloadTypeRegistry.playC2S().encode(payload));
    }

    /** Decodes a packet from the server and runs its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_9129 packet, Context context) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(packet);
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) handler.receive(payload, context);
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
