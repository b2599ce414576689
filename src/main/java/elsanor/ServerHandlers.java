package elsanor;

import elsanor.bridge.JetpackJumpStateAccessor;
import elsanor.networking.JetpackJumpPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class ServerHandlers {
    private ServerHandlers() {}

    public static void register() {
        // Receive the client's per-tick jump-key state and mirror it on the server player.
        ServerPlayNetworking.registerGlobalReceiver(JetpackJumpPayload.ID, (payload, context) -> {
            // Runs on the server thread. The stored flag persists until the next packet arrives.
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (player == null) return;

                // store the jump state on the server player object
                ((JetpackJumpStateAccessor) player).elsanor$setJumpHeld(payload.jumping());
            });
        });
    }
}
