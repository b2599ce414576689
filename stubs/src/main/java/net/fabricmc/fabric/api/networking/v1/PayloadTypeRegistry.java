// Stand-in for Fabric API's PayloadTypeRegistry: which payloads may travel each way, and their codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {

    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry("client-to-server");
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry("server-to-client");

    private final String direction;
    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        // A second registration of the same id silently replaces the first here, whereas Fabric
        // API rejects a duplicate id with an exception.
        codecs.put(id.id(), codec);
    }

    /** The packet: the payload's id, then the payload through its codec. */
    @SuppressWarnings("unchecked")
    public class_9129 encode(class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        var codec = (class_9139<? super class_9129, class_8710>) codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("payload " + id + " is not registered " + direction);
        }
        class_9129 packet = new class_9129();
        class_9135.field_48554.encode(packet, id.toString());
        codec.encode(packet, payload);
        return packet.flip();
    }

    public class_8710 decode(class_9129 packet) {
        return codecs.get(class_2960.parse(class_9135.field_48554.decode(packet))).decode(packet);
    }
}
