/*
 * Jetpack menu shared by server and client. Menu slots 0-7 wrap the jetpack inventory (fuel first,
 * then upgrades from index 4), followed by the 27 main inventory slots and the 9 hotbar slots.
 * When built with a jetpack stack, the constructor copies the stack's saved fuel and upgrade lists
 * into that inventory. Closing the menu burns at most one item per fuel slot into the stack's fuel
 * value and then writes the inventory back to the stack. The client constructor passes an empty
 * stack, so loading, burning and saving all return early there and the screen must look up the
 * jetpack itself.
 */
package elsanor.gui;

import elsanor.ModularReactorJetpack;
import elsanor.item.ModularReactorJetpackItem;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

public class JetpackScreenHandler extends class_1703 {

    /**
     * Backing inventory: fuel sits at indices 0 to FUEL_SLOTS-1 and upgrades at index 4 onward.
     */
    private final class_1263 jetpackInventory;
    /**
     * The stack whose saved data is read on open and written on close; it is empty on the client.
     */
    private final class_1799 jetpackStack;
    private final class_1661 playerInventory;

    public JetpackScreenHandler(int syncId, class_1661 playerInventory) {
        // Client-side constructor: builds a fresh 8-slot inventory with the empty stack, so
        // nothing is loaded here.
        this(syncId, playerInventory, new class_1277(8), class_1799.field_8037);
    }

    public JetpackScreenHandler(int syncId, class_1661 playerInventory,
                                class_1263 jetpackInventory, class_1799 jetpackStack) {
        super(ModularReactorJetpack.JETPACK_SCREEN_HANDLER_TYPE, syncId);

        this.jetpackInventory = jetpackInventory;
        this.jetpackStack = jetpackStack;
        this.playerInventory = playerInventory;

        // Load items from jetpack NBT

        if (!jetpackStack.method_7960()) {
            loadInventoryFromNbt();
        }

        // Add fuel slots (4 slots)

        for (int i = 0; i < ModularReactorJetpackItem.FUEL_SLOTS; i++) {
            // JetpackScreen draws its frames at these slot positions; change both together.
            this.method_7621(new FuelSlot(jetpackInventory, i, 26 + i * 18, 35));
        }

        // Add upgrade slots (2x2 grid)

        for (int i = 0; i < ModularReactorJetpackItem.UPGRADE_SLOTS; i++) {
            // Upgrade indices start at 4 whatever FUEL_SLOTS is, matching the fixed 4 to 8 ranges
            // used by saving and shift-clicking.
            this.method_7621(new UpgradeSlot(jetpackInventory, 4 + i, 134 + (i % 2) * 18, 26 + (i / 2) * 18));
        }

        // Add player inventory slots

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices 9-35 become menu slots 8-34; the hotbar's indices 0-8
                // follow as menu slots 35-43.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9,
                        8 + col * 18, 104 + row * 18));
            }
        }

        // Add hotbar slots

        for (int i = 0; i < 9; i++) {
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 162));
        }
    }

    private void loadInventoryFromNbt() {
        // Load fuel

        class_2499 fuelInventory = ModularReactorJetpackItem.getFuelInventory(jetpackStack);
        // Reads at most FUEL_SLOTS entries by position. Saving writes an empty compound for each
        // empty fuel slot, so positions survive the round trip and those empty entries are skipped
        // here.
        for (int i = 0; i < Math.min(ModularReactorJetpackItem.FUEL_SLOTS, fuelInventory.size()); i++) {
            class_2487 itemNbt = fuelInventory.method_10602(i).orElse(new class_2487());
            if (!itemNbt.method_33133()) {
                // A compound that fails to decode becomes an empty stack, leaving that slot empty.
                class_1799 stack = class_1799.method_57360(playerInventory.field_7546.method_56673(), itemNbt).orElse(class_1799.field_8037);
                jetpackInventory.method_5447(i, stack);
            }
        }

        // Load upgrades

        class_2499 upgrades = ModularReactorJetpackItem.getUpgrades(jetpackStack);
        // Only filled upgrade slots are saved, so entries load packed from slot 4 upward: upgrades
        // saved from slots 5 and 7 come back in 4 and 5.
        for (int i = 0; i < Math.min(ModularReactorJetpackItem.UPGRADE_SLOTS, upgrades.size()); i++) {
            class_2487 upgradeNbt = upgrades.method_10602(i).orElse(new class_2487());
            // Entries without an "item" compound are skipped; the saved "type" string is never
            // read here.
            if (upgradeNbt.method_10545("item")) {
                class_2487 itemCompound = upgradeNbt.method_10562("item").orElse(new class_2487());
                class_1799 stack = class_1799.method_57360(playerInventory.field_7546.method_56673(), itemCompound).orElse(class_1799.field_8037);
                jetpackInventory.method_5447(4 + i, stack);
            }
        }
    }

    private void saveInventoryToNbt() {
        // Save back to the ItemStack
        if (jetpackStack.method_7960()) return;

        // Save fuel
        class_2499 fuelInventory = new class_2499();
        // Writes exactly FUEL_SLOTS entries, with empty compounds for empty slots, and replaces
        // the stack's whole fuel list.
        for (int i = 0; i < ModularReactorJetpackItem.FUEL_SLOTS; i++) {
            class_1799 stack = jetpackInventory.method_5438(i);
            class_2487 itemNbt = new class_2487();
            if (!stack.method_7960()) {
                stack.method_57376(playerInventory.field_7546.method_56673(), itemNbt);
            }
            fuelInventory.add(itemNbt);
        }
        ModularReactorJetpackItem.setFuelInventory(jetpackStack, fuelInventory);

        // Save upgrades
        class_2499 upgrades = new class_2499();
        // Each filled upgrade slot becomes a compound holding a derived "type" string and the
        // encoded item; the finished list replaces the stack's previous upgrades.
        for (int i = 4; i < 8; i++) {
            class_1799 stack = jetpackInventory.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 upgradeNbt = new class_2487();
                upgradeNbt.method_10582("type", getUpgradeType(stack));
                class_2487 itemNbt = new class_2487();
                stack.method_57376(playerInventory.field_7546.method_56673(), itemNbt);
                upgradeNbt.method_10566("item", itemNbt);
                upgrades.add(upgradeNbt);
            }
        }
        ModularReactorJetpackItem.setUpgrades(jetpackStack, upgrades);
    }

    /**
     * Tests the lowercased string form of the item, and the first matching substring wins. The
     * substrings are the same set that isValidUpgrade and UpgradeSlot accept, so "unknown" comes
     * only from a stack that reached an upgrade slot another way, such as from saved data.
     */
    private String getUpgradeType(class_1799 stack) {
        // Get upgrade type
        String itemName = stack.method_7909().toString().toLowerCase();
        if (itemName.contains("feather")) return "speed_boost";
        if (itemName.contains("phantom")) return "hover_mode";
        if (itemName.contains("compass")) return "altitude_limiter";
        if (itemName.contains("slime")) return "emergency_slow_fall";
        if (itemName.contains("ice") || itemName.contains("snow")) return "cooling_module";
        return "unknown";
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotId) {
        class_1799 result = class_1799.field_8037;
        // The ranges below depend on the menu slot order: 0-3 fuel, 4-7 upgrades, 8-43 player
        // inventory.
        class_1735 slot = this.field_7761.get(slotId);

        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            // On success the copy of the original stack is returned; the insertion below shrinks
            // the slot's own stack in place.
            result = stack.method_7972();

            // If moved from the jetpack slots to the player's inventory

            if (slotId < 8) {
                // Jetpack to player: tries slots 8-43, filling from the hotbar end first because
                // of the reverse flag. If nothing moves, empty is returned and the click stops.
                if (!this.method_7616(stack, 8, 44, true)) {
                    return class_1799.field_8037;
                }
            }
            // If moved from the player's inventory to the jetpack slots

            else {
                boolean inserted = false;

                // Try to insert fuel first

                if (ModularReactorJetpackItem.FuelType.fromItem(stack.method_7909()) != null) {
                    inserted = this.method_7616(stack, 0, 4, false);
                }

                // If not fuel, try upgrades

                if (!inserted && isValidUpgrade(stack)) {
                    inserted = this.method_7616(stack, 4, 8, false);
                }

                // No move between main inventory and hotbar is attempted, so a stack that is
                // neither fuel nor an upgrade stays where it is.
                if (!inserted) {
                    return class_1799.field_8037;
                }
            }

            // Clears a fully moved slot; otherwise it marks the slot as changed, leaving the
            // remainder in place.
            if (stack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return result;
    }

    private boolean isValidUpgrade(class_1799 stack) {
        // Check if the ItemStack is a valid upgrade item

        String itemName = stack.method_7909().toString().toLowerCase();
        return itemName.contains("feather") ||
                itemName.contains("phantom") ||
                itemName.contains("compass") ||
                itemName.contains("slime") ||
                itemName.contains("ice") ||
                itemName.contains("snow");
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Keeps the menu usable wherever the player is and whether or not the jetpack is still
        // held.
        return true;
    }

    @Override
    public void method_7595(class_1657 player) {
        // Fuel is burned before saving so that the saved fuel list holds the reduced counts.
        super.method_7595(player);

        // Trigger fuel processing

        processFuelItems(player);

        // Save to jetpack NBT

        saveInventoryToNbt();
    }

    private void processFuelItems(class_1657 player) {
        // Process fuel items

        if (jetpackStack.method_7960()) return;

        // Check fuel slots and consume valid fuel items

        for (int i = 0; i < ModularReactorJetpackItem.FUEL_SLOTS; i++) {
            class_1799 fuelStack = jetpackInventory.method_5438(i);
            if (!fuelStack.method_7960()) {
                ModularReactorJetpackItem.FuelType fuelType =
                        ModularReactorJetpackItem.FuelType.fromItem(fuelStack.method_7909());

                if (fuelType != null) {
                    int currentFuel = ModularReactorJetpackItem.getFuel(jetpackStack);

                    if (currentFuel < ModularReactorJetpackItem.MAX_FUEL) {
                        // The gain is capped at the remaining room, but a whole item is still used
                        // up. With fuelValue 500 and 100 of room left, 100 is added and one item
                        // is consumed; later slots then find the tank full and are left untouched.
                        int fuelToAdd = Math.min(fuelType.fuelValue, ModularReactorJetpackItem.MAX_FUEL - currentFuel);
                        ModularReactorJetpackItem.setFuel(jetpackStack, currentFuel + fuelToAdd);
                        fuelStack.method_7934(1);

                        if (fuelStack.method_7960()) {
                            jetpackInventory.method_5447(i, class_1799.field_8037);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the held stack itself, not a copy; on the client this is the empty stack.
     */
    public class_1799 getJetpackStack() {
        return jetpackStack;
    }

    // Slot classes

    public static class FuelSlot extends class_1735 {

        public FuelSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            // Accepts only items that FuelType.fromItem recognises.
            return ModularReactorJetpackItem.FuelType.fromItem(stack.method_7909()) != null;
        }

        @Override
        public int method_7675() {
            // Fuel slots take up to 64 items.
            return 64;
        }
    }

    public static class UpgradeSlot extends class_1735 {

        public UpgradeSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            // Allow certain items

            String itemName = stack.method_7909().toString().toLowerCase();
            // Uses the same substring list as isValidUpgrade and getUpgradeType, so the three must
            // stay in step.
            return itemName.contains("feather") ||
                    itemName.contains("phantom") ||
                    itemName.contains("compass") ||
                    itemName.contains("slime") ||
                    itemName.contains("ice") ||
                    itemName.contains("snow");
        }

        @Override
        public int method_7675() {
            // Each upgrade slot holds a single item.
            return 1;
        }
    }
}
