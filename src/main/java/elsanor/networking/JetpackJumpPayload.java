/*
 * Network message carrying one jumping flag; CODEC encodes that boolean and rebuilds the record
 * from it, and the ID under the jetpack_jump path identifies the message type.
 */
package elsanor.networking;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record JetpackJumpPayload(boolean jumping) implements class_8710 {
    public static final class_8710.class_9154<JetpackJumpPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("modular-reactor-jetpack-3onzkm54", "jetpack_jump"));
    public static final class_9139<class_9129, JetpackJumpPayload> CODEC = class_9139.method_56434(
        class_9135.field_48547, JetpackJumpPayload::jumping,
        JetpackJumpPayload::new
    );
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
