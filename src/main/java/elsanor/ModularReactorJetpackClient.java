package elsanor;

import elsanor.gui.JetpackScreen;
import elsanor.item.ModularReactorJetpackItem;
import elsanor.networking.JetpackActionPayload;
import elsanor.networking.JetpackJumpPayload;
import elsanor.networking.OpenJetpackGuiPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ModularReactorJetpackClient implements ClientModInitializer {

    public static class_304 JETPACK_TOGGLE;
    public static class_304 JETPACK_GUI;

    @Override
    public void onInitializeClient() {
        ModularReactorJetpack.LOGGER.info("Modular Reactor Jetpack Client Initializer loaded.");

        // Register screen
        class_3929.method_17542(
                ModularReactorJetpack.JETPACK_SCREEN_HANDLER_TYPE,
                JetpackScreen::new
        );

        // Register keybindings
        JETPACK_TOGGLE = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.modular-reactor-jetpack-3onzkm54.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "category.modular-reactor-jetpack-3onzkm54.controls"
        ));

        JETPACK_GUI = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.modular-reactor-jetpack-3onzkm54.gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "category.modular-reactor-jetpack-3onzkm54.controls"
        ));

        // Echoing the payload back makes the server choose the stack and open the screen.
        ClientPlayNetworking.registerGlobalReceiver(OpenJetpackGuiPayload.ID, (payload, context) -> {
            ClientPlayNetworking.send(new OpenJetpackGuiPayload());
        });

        // Client tick: shift state + key handling
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // keep a client-side copy of the shift key state
            ClientState.setShiftDown(class_437.method_25442());

            // The shift state above is refreshed even when no player exists, for example on menu
            // screens.
            if (client.field_1724 == null) return;

            class_1799 chestSlot = client.field_1724.method_6118(class_1304.field_6174);
            class_1799 mainHand = client.field_1724.method_6047();
            class_1799 offHand = client.field_1724.method_6079();

            boolean wearingJetpack = chestSlot.method_7909() instanceof ModularReactorJetpackItem;
            boolean holdingJetpack = mainHand.method_7909() instanceof ModularReactorJetpackItem ||
                    offHand.method_7909() instanceof ModularReactorJetpackItem;

            // send the jump key state to the server
            if (wearingJetpack) {
                boolean jump = client.field_1690.field_1903.method_1434();
                // Sent every tick, true or false, so the server sees the release. Once the jetpack
                // is taken off, sending stops and the server keeps the last value.
                ClientPlayNetworking.send(new JetpackJumpPayload(jump));
            }

            // The toggle only applies while the jetpack is worn, matching the server-side
            // chest-slot check. The press is taken first, so one made without the jetpack is dropped,
            // not kept for later.
            if (JETPACK_TOGGLE.method_1436() && wearingJetpack) {
                ClientPlayNetworking.send(new JetpackActionPayload("toggle", 0, 0));
                // quick overlay feedback based on the state before the toggle
                boolean isActive = ModularReactorJetpackItem.isActive(chestSlot);
                // The text is inverted because the server has not processed the toggle yet.
                client.field_1724.method_7353(class_2561.method_43470("Jetpack " + (isActive ? "Disabled" : "Enabled")), true);
            }

            // Holding the jetpack is enough here, mirroring the server's hand fallback for opening
            // the GUI. As with the toggle, a press made without a jetpack is dropped.
            if (JETPACK_GUI.method_1436() && (wearingJetpack || holdingJetpack)) {
                ClientPlayNetworking.send(new OpenJetpackGuiPayload());
            }
        });

        ModularReactorJetpack.LOGGER.info("Modular Reactor Jetpack Client initialized successfully!");
    }
}
