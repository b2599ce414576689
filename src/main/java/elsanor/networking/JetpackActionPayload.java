/*
 * Network message carrying a named jetpack action, a slot number and an integer argument. CODEC
 * writes and reads the fields in the order action, slot, data and rebuilds the record through its
 * constructor; the ID under the jetpack_action path identifies the message type.
 */
package elsanor.networking;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record JetpackActionPayload(String action, int slot, int data) implements class_8710 {

    public static final class_8710.class_9154<JetpackActionPayload> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("modular-reactor-jetpack-3onzkm54", "jetpack_action"));
    
    public static final class_9139<class_9129, JetpackActionPayload> CODEC = class_9139.method_56436(
        class_9135.field_48554, JetpackActionPayload::action,
        class_9135.field_48550, JetpackActionPayload::slot,
        class_9135.field_48550, JetpackActionPayload::data,
        JetpackActionPayload::new
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
