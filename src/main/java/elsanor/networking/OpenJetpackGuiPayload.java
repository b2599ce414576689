/*
 * Fieldless network message whose arrival is the whole signal; with nothing to encode, CODEC is
 * built around one shared instance, and ID names the message type.
 */
package elsanor.networking;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenJetpackGuiPayload() implements class_8710 {

    public static final class_8710.class_9154<OpenJetpackGuiPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("modular-reactor-jetpack-3onzkm54", "open_jetpack_gui"));

    public static final class_9139<class_9129, OpenJetpackGuiPayload> CODEC =
        class_9139.method_56431(new OpenJetpackGuiPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
