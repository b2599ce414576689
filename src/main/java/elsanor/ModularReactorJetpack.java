/*
 * Registers the jetpack mod's server-side pieces at startup: the armor material, a menu type, the
 * jetpack item, four payload registrations, and receivers that act on a player's jetpack.
 * ModArmorMaterials.init must run before the item is built, and the menu type is assigned before
 * the client registers its screen against it. The open-GUI receiver looks for a jetpack in the
 * chest slot, then the main hand, then the offhand, and opens a menu bound to the first match
 * through SimpleJetpackScreenHandlerFactory. The action receiver only changes a jetpack worn in
 * the chest slot.
 */
package elsanor;

import java.util.function.Function;

import elsanor.gui.JetpackScreenHandler;
import elsanor.item.ModularReactorJetpackItem;
import elsanor.networking.JetpackActionPayload;
import elsanor.networking.JetpackJumpPayload;
import elsanor.networking.OpenJetpackGuiPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModularReactorJetpack implements ModInitializer {

    /**
     * Also used as the namespace for every id this class creates and as the logger name.
     */
    public static final String MOD_ID = "modular-reactor-jetpack-3onzkm54";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Set once in onInitialize from the registry result, and null until then, so read it only
     * after initialization.
     */
    public static class_1792 JETPACK_ITEM;
    public static class_3917<JetpackScreenHandler> JETPACK_SCREEN_HANDLER_TYPE;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Modular Reactor Jetpack Mod!");
        // initialize armor material before item registration
        ModArmorMaterials.init();

        // Register our screen handler type
        class_2960 screenHandlerId = class_2960.method_60655(MOD_ID, "jetpack_screen");
        // Must be assigned before the client initializer runs, because it registers JetpackScreen
        // against this field. The two-argument constructor here is the client-side path. The
        // server opens the screen through SimpleJetpackScreenHandlerFactory, which passes an 8-slot
        // inventory and the jetpack stack.
        JETPACK_SCREEN_HANDLER_TYPE = class_2378.method_10230(
                class_7923.field_41187,
                screenHandlerId,
                new class_3917<>((syncId, inventory) -> new JetpackScreenHandler(syncId, inventory), null)
        );

        // Item registration

        final class_2960 itemId = class_2960.method_60655(MOD_ID, "elsanor");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        // Builds the item through registerItem with ModularReactorJetpackItem's constructor and a
        // stack size of one, with the item key attached to its settings.
        JETPACK_ITEM = registerItem(
                itemKey,
                ModularReactorJetpackItem::new,
                new class_1792.class_1793().method_63686(itemKey).method_7889(1)
        );

        // Networking payloads
        PayloadTypeRegistry.playC2S().register(OpenJetpackGuiPayload.ID, OpenJetpackGuiPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(JetpackActionPayload.ID, JetpackActionPayload.CODEC);
        // The open-GUI payload is also registered server-to-client; the client's receiver answers
        // it by sending the same payload back, which reaches the receiver below.
        PayloadTypeRegistry.playS2C().register(OpenJetpackGuiPayload.ID, OpenJetpackGuiPayload.CODEC);
        // Jump-key payloads are handled by the receiver that ServerHandlers.register adds.
        PayloadTypeRegistry.playC2S().register(JetpackJumpPayload.ID, JetpackJumpPayload.CODEC);

        // Receivers hand their work to the server thread with execute before they read equipment
        // or open menus.
        ServerPlayNetworking.registerGlobalReceiver(OpenJetpackGuiPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (player == null) return;

                // Determine source stack: try equipped chest, then main hand, then offhand
                class_1799 target = class_1799.field_8037;
                class_1799 chestSlot = player.method_6118(class_1304.field_6174);
                if (chestSlot.method_7909() instanceof ModularReactorJetpackItem) {
                    target = chestSlot;
                } else if (player.method_6047().method_7909() instanceof ModularReactorJetpackItem) {
                    target = player.method_6047();
                } else if (player.method_6079().method_7909() instanceof ModularReactorJetpackItem) {
                    target = player.method_6079();
                }
                // Target stays the empty stack when none of the three slots held the jetpack, so
                // nothing opens.
                if (target.method_7960()) return;

                // Open GUI bound to that stack
                player.method_17355(new SimpleJetpackScreenHandlerFactory(target));
            });
        });

        // Each action requires the jetpack in the chest slot; a held jetpack is ignored here,
        // unlike the open-GUI path.
        ServerPlayNetworking.registerGlobalReceiver(JetpackActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                try {
                    class_3222 player = context.player();
                    if (player == null) return;

                    class_1799 chestSlot = player.method_6118(class_1304.field_6174);
                    if (!(chestSlot.method_7909() instanceof ModularReactorJetpackItem)) return;

                    // Action strings other than the three cases below match nothing and are
                    // ignored.
                    switch (payload.action()) {
                        case "toggle" -> {
                            boolean currentActive = ModularReactorJetpackItem.isActive(chestSlot);
                            ModularReactorJetpackItem.setActive(chestSlot, !currentActive);
                        }
                        // Unlike toggle, this always forces the jetpack inactive, then applies
                        // coolDown with an amount of 200.
                        case "emergency_stop" -> {
                            ModularReactorJetpackItem.setActive(chestSlot, false);
                            ModularReactorJetpackItem.coolDown(chestSlot, 200);
                        }
                        case "set_altitude" -> {
                            // Clamps the requested altitude into 64 to 320: data 400 becomes 320,
                            // data 10 becomes 64, and data 150 stays 150.
                            int altitude = Math.max(64, Math.min(320, payload.data()));
                            ModularReactorJetpackItem.setAltitudeLimit(chestSlot, altitude);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from an action is logged with the player's name rather than
                    // thrown out of the server task.
                    LOGGER.error("Error handling jetpack action for " + context.player().method_5477(), e);
                }
            });
        });

        // Creative tab entry
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> entries.method_45421(JETPACK_ITEM));

        // Server handlers (jump state)
        ServerHandlers.register();

        LOGGER.info("Modular Reactor Jetpack Mod initialized successfully!");
    }

    /**
     * Attaches the key to the settings, builds the item with the given factory, and registers it
     * under that key in the item registry, returning the registered item.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        class_1792.class_1793 idSettings = settings.method_63686(key);
        T item = factory.apply(idSettings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }

    // Simple server-side factory to open our GUI bound to the jetpack stack
    private static class SimpleJetpackScreenHandlerFactory implements class_3908 {
        /**
         * The stack found by the open-GUI receiver, kept as given and passed to each menu this
         * factory creates.
         */
        private final class_1799 jetpackStack;

        public SimpleJetpackScreenHandlerFactory(class_1799 jetpackStack) {
            this.jetpackStack = jetpackStack;
        }

        @Override
        public class_2561 method_5476() {
            // Translation key for the menu title.
            return class_2561.method_43471("container.modular-reactor-jetpack-3onzkm54.jetpack");
        }

        @Override
        public JetpackScreenHandler createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
            // Each opening creates a new 8-slot inventory (FUEL_SLOTS + UPGRADE_SLOTS). The handler,
            // not this factory, fills it from and saves it to the stack.
            return new JetpackScreenHandler(syncId, playerInventory, new class_1277(8), jetpackStack);
        }
    }
}
