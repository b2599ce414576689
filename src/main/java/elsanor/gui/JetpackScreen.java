/*
 * Client-only container screen for the jetpack. It paints a 176 by 200 panel and draws slot frames
 * for the fuel slots, the upgrade grid and the player inventory, then overlays fuel, heat and
 * status read from a jetpack stack. The slot frames sit at the same offsets the paired
 * JetpackScreenHandler gives its slots, so the two files must change together. Two buttons built
 * in the init override send JetpackActionPayload messages named "toggle" and "emergency_stop". The
 * toggle's label is rewritten on every foreground pass, so that pass relies on the init override
 * having run first.
 */
package elsanor.gui;

import elsanor.item.ModularReactorJetpackItem;
import elsanor.networking.JetpackActionPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class JetpackScreen extends class_465<JetpackScreenHandler> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("modular-reactor-jetpack-3onzkm54",
                    "textures/gui/jetpack_gui.png");

    private class_4185 toggleButton;
    private class_4185 emergencyStopButton;

    public JetpackScreen(JetpackScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);

        // Sets the panel width and height used for centring, plus the y at which the foreground
        // pass draws the player-inventory label; 96 sits just above the inventory rows that begin
        // at 104.
        this.field_2792 = 176;
        this.field_2779 = 200;
        this.field_25270 = 96;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Top-left corner of the centred panel; for example, a 480x270 window gives x =
        // (480-176)/2 = 152 and y = (270-200)/2 = 35.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // Both buttons share one row 70 px below the panel top, just under the two boxes that end
        // at y+68.
        int buttonY = y + 70;

        // Both numeric payload fields are sent as zero; only the action string differs between the
        // two buttons.
        toggleButton = class_4185.method_46430(class_2561.method_43470("Toggle"), button ->
                ClientPlayNetworking.send(new JetpackActionPayload("toggle", 0, 0))
        ).method_46434(x + 20, buttonY, 70, 20).method_46431();

        // Right-anchored: with the 176 px panel its left edge lands at x+86.
        emergencyStopButton = class_4185.method_46430(class_2561.method_43470("E-Stop"), button ->
                ClientPlayNetworking.send(new JetpackActionPayload("emergency_stop", 0, 0))
        ).method_46434(x + field_2792 - 90, buttonY, 70, 20).method_46431();

        // The fields are also kept so the foreground pass can relabel the toggle button.
        method_37063(toggleButton);
        method_37063(emergencyStopButton);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Recomputed every frame with the same centring as the init override, rather than cached.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // Background

        context.method_25296(x, y, x + field_2792, y + field_2779, 0xF0151518, 0xF0202024);
        // Draws an 18 px title strip, then the fuel box (x+18 to x+100) and the upgrade box (x+126
        // to x+174), both spanning y+22 to y+68.
        context.method_25296(x, y, x + field_2792, y + 18, 0xFF2B2F38, 0xFF232730);
        context.method_25296(x + 18, y + 22, x + 100, y + 68, 0xFF343A40, 0xFF2C3136);
        context.method_25296(x + 126, y + 22, x + 174, y + 68, 0xFF343A40, 0xFF2C3136);

        // Draw fuel slot backgrounds

        for (int i = 0; i < ModularReactorJetpackItem.FUEL_SLOTS; i++) {
            // The -1 makes each 18 px frame surround the item drawn at the handler's slot position
            // 26 + i*18, 35; slot 2 gets a frame at x+61, y+34.
            int slotX = x + 26 + i * 18 - 1;
            int slotY = y + 35 - 1;

            context.method_25296(slotX, slotY, slotX + 18, slotY + 18, 0xFF1E2126, 0xFF161A1F);
            // Takes one letter of "FUEL" per slot index, so this loop assumes FUEL_SLOTS is at
            // most four; the letter is drawn 6,5 px into its frame.
            char fuelChar = "FUEL".charAt(i);
            context.method_51433(field_22793, String.valueOf(fuelChar), slotX + 6, slotY + 5, 0x80999999, false);
        }

        // Draw upgrade slot backgrounds (2x2)

        for (int i = 0; i < ModularReactorJetpackItem.UPGRADE_SLOTS; i++) {
            // i % 2 picks the column and i / 2 the row, so i = 3 frames the bottom-right cell at
            // x+151, y+43, matching the handler's 134 + 18, 26 + 18.
            int slotX = x + 134 + (i % 2) * 18 - 1;
            int slotY = y + 26 + (i / 2) * 18 - 1;

            context.method_25296(slotX, slotY, slotX + 18, slotY + 18, 0xFF1E2126, 0xFF161A1F);
        }

        // Draw player inventory slots

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int slotX = x + 8 + col * 18 - 1;
                // Rows start 104 px down, as the handler's player slots do; row r, column c here
                // is inventory index c + r*9 + 9 there.
                int slotY = y + 104 + row * 18 - 1;

                context.method_25296(slotX, slotY, slotX + 18, slotY + 18, 0xFF1E2126, 0xFF161A1F);
                context.method_25294(slotX, slotY, slotX + 18, slotY + 18, 0xFFE6E6E6);
                context.method_49601(slotX, slotY, 18, 18, 0xFFB0B0B0);
            }
        }

        // Draw hotbar slots

        for (int i = 0; i < 9; i++) {
            int slotX = x + 8 + i * 18 - 1;
            // 162 leaves a 4 px gap below the three rows, which end at 104 + 3*18 = 158.
            int slotY = y + 162 - 1;

            context.method_25296(slotX, slotY, slotX + 18, slotY + 18, 0xFF1E2126, 0xFF161A1F);
            context.method_25294(slotX, slotY, slotX + 18, slotY + 18, 0xFFE6E6E6);
            context.method_49601(slotX, slotY, 18, 18, 0xFFB0B0B0);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Title

        int titleWidth = field_22793.method_27525(field_22785);
        // Foreground coordinates are relative to the panel's top-left, unlike the background pass,
        // which adds x and y itself; a 60 px wide title starts at 58.
        int titleX = (field_2792 - titleWidth) / 2;
        context.method_51439(field_22793, field_22785, titleX, 6, 0xE0FFFFFF, false);

        // Section labels

        context.method_51433(field_22793, "Fuel", 22, 24, 0xC0FFFFFF, false);
        context.method_51433(field_22793, "Upgrades", 126, 20, 0xC0FFFFFF, false);

        // Player inventory label

        context.method_51439(field_22793, field_29347, 8, this.field_25270, 0xC0FFFFFF, false);

        // Jetpack status info

        class_1799 jetpackStack = field_2797.getJetpackStack();
        // The client-side handler holds an empty stack, so the status is read from the client
        // player's jetpack, looked up in the server's order: chest, main hand, off hand.
        if (jetpackStack.method_7960()) {
            class_746 player = field_22787.field_1724;
            jetpackStack = player.method_6118(class_1304.field_6174);
            if (!(jetpackStack.method_7909() instanceof ModularReactorJetpackItem)) jetpackStack = player.method_6047();
            if (!(jetpackStack.method_7909() instanceof ModularReactorJetpackItem)) jetpackStack = player.method_6079();
        }
        // If no jetpack is found, the bars and status are skipped and the toggle keeps whatever
        // label it last had.
        if (jetpackStack.method_7909() instanceof ModularReactorJetpackItem) {
            int fuel = ModularReactorJetpackItem.getFuel(jetpackStack);
            int heat = ModularReactorJetpackItem.getHeat(jetpackStack);
            boolean active = ModularReactorJetpackItem.isActive(jetpackStack);
            boolean overheated = ModularReactorJetpackItem.isOverheated(jetpackStack);

            // Fuel bar

            int fuelBarX = 96;
            int fuelBarY = 22;
            int barWidth = 30;
            int fuelBarHeight = 4;

            // Fuel bar background

            context.method_25294(fuelBarX, fuelBarY, fuelBarX + barWidth, fuelBarY + fuelBarHeight, 0xFF101214);

            // Fuel bar fill

            if (fuel > 0) {
                // The fill is proportional to MAX_FUEL over the 30 px bar and truncated: half of
                // MAX_FUEL gives 15 px, and fuel below MAX_FUEL/30 draws nothing.
                int fuelWidth = (int)((float)fuel / ModularReactorJetpackItem.MAX_FUEL * barWidth);
                // The colour thresholds are absolute fuel counts, not fractions of MAX_FUEL: one
                // colour above 5000, another above 2500, a third otherwise.
                int fuelColor = fuel > 5000 ? 0xFF2ECC71 : fuel > 2500 ? 0xFFF1C40F : 0xFFE74C3C;
                context.method_25296(fuelBarX, fuelBarY, fuelBarX + fuelWidth, fuelBarY + fuelBarHeight, fuelColor,
                        fuelColor);
            }

            // Heat bar

            int heatBarX = 96;
            int heatBarY = 30;
            int heatBarHeight = 4;

            // Heat bar background

            context.method_25294(heatBarX, heatBarY, heatBarX + barWidth, heatBarY + heatBarHeight, 0xFF101214);

            // Heat bar fill

            if (heat > 0) {
                // Heat is scaled against MAX_HEAT. For example, heat 600 fills 18 px.
                int heatWidth = (int)((float)heat / ModularReactorJetpackItem.MAX_HEAT * barWidth);
                // Colour changes above 800 and above 500, so heat 600 takes the middle colour.
                int heatColor = heat > 800 ? 0xFFE74C3C : heat > 500 ? 0xFFF39C12 : 0xFF2ECC71;
                context.method_25296(heatBarX, heatBarY, heatBarX + heatWidth, heatBarY + heatBarHeight, heatColor,
                        heatColor);
            }

            // Status text

            context.method_51433(field_22793, "F: " + fuel, fuelBarX, fuelBarY - 8, 0xC0FFFFFF, false);
            context.method_51433(field_22793, "H: " + heat, heatBarX, heatBarY + 8, overheated ? 0xFFE74C3C : 0xC0FFFFFF, false);

            // Status

            String status = overheated ? "OVERHEATED" : active ? "ACTIVE" : "STANDBY";
            int statusColor = overheated ? 0xFFE74C3C : active ? 0xFF2ECC71 : 0xFF95A5A6;
            context.method_51433(field_22793, status, 96, 42, statusColor, false);

            // Toggle button

            toggleButton.method_25355(class_2561.method_43470(active ? "Disable" : "Enable"));
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return super.method_25402(mouseX, mouseY, button);
    }
}
