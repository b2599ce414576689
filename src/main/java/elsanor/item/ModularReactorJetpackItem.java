/*
 * A jetpack chest item whose fuel, heat, active flag, upgrade list, fuel inventory and altitude
 * limit are all kept in the stack's custom NBT data component. The static getters read that
 * compound through getOrCreateNbt, and each setter changes it and writes it back with setNbt,
 * clamping fuel to 0..MAX_FUEL and heat to 0..MAX_HEAT. The operation helpers (consumeFuel,
 * addHeat, coolDown, getThrust, getHoverStrength) build on those accessors and on upgrade lookups
 * that match the "type" string of entries in the Upgrades list. Using the item either opens the
 * JetpackScreenHandler menu or equips it into an empty chest slot, and the tooltip renders the
 * same stored state as coloured text.
 */
package elsanor.item;

import java.util.function.Consumer;

import elsanor.ClientState;
import elsanor.ModArmorMaterials;
import elsanor.gui.JetpackScreenHandler;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_8051;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class ModularReactorJetpackItem extends class_1792 {

    /**
     * Upper bounds enforced by setFuel and setHeat and used as denominators by the tooltip bars
     * and the thrust heat penalty; UPGRADE_SLOTS is shown as the denominator of the tooltip's
     * upgrade count.
     */
    public static final int MAX_FUEL = 10000;
    public static final int MAX_HEAT = 1000;
    public static final int UPGRADE_SLOTS = 4;
    public static final int FUEL_SLOTS = 4;

    /**
     * Each burnable item has a fuel amount and a heat figure. The tooltip's FUEL TYPES section
     * prints these same numbers as literal text instead of reading them from here, so the two
     * places must be edited together.
     */
    public enum FuelType {
        COAL(class_1802.field_8713, 100, 2, "Coal"),
        CHARCOAL(class_1802.field_8665, 100, 2, "Charcoal"),
        BLAZE_POWDER(class_1802.field_8183, 300, 5, "Blaze Powder"),
        LAVA_BUCKET(class_1802.field_8187, 1000, 8, "Lava"),
        NETHERITE_SCRAP(class_1802.field_22021, 2000, 12, "Netherite Scrap");

        public final class_1792 item;
        public final int fuelValue;
        public final int heatGeneration;
        public final String displayName;

        FuelType(class_1792 item, int fuelValue, int heatGeneration, String displayName) {
            this.item = item;
            this.fuelValue = fuelValue;
            this.heatGeneration = heatGeneration;
            this.displayName = displayName;
        }

        /**
         * Compares items by identity and returns null for any item not in the table, so callers
         * must handle null rather than expect a default type.
         */
        public static FuelType fromItem(class_1792 item) {
            for (FuelType type : values()) {
                if (type.item == item) {
                    return type;
                }
            }
            return null;
        }
    }

    public ModularReactorJetpackItem(class_1792.class_1793 settings) {
        // Configures the settings as armor of JETPACK_MATERIAL for the chest slot and limits the
        // stack to one item, so each jetpack carries its own stored state.
        super(settings.method_66332(ModArmorMaterials.JETPACK_MATERIAL, class_8051.field_41935).method_7889(1));
    }

    /**
     * True exactly when the stored fuel is positive; a stack with no "Fuel" key reads as 0 and so
     * returns false.
     */
    @Override
    public boolean method_7886(class_1799 stack) {
        return getFuel(stack) > 0;
    }
    
    /**
     * The branch is chosen by method_5715 on the user; that branch is the one the tooltip
     * advertises as Shift+Right-click.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        if (user.method_5715()) {
            // The menu is opened only on the server side and only for a server player, yet both
            // sides return the same result, so the client does not fall through to the equip
            // branch.
            if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
                serverPlayer.method_17355(new class_3908() {
                    @Override
                    public class_2561 method_5476() {
                        return class_2561.method_43471("container.modular-reactor-jetpack-3onzkm54.jetpack");
                    }
                    @Override
                    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                        // The backing inventory is a fresh eight-slot container, the sum of
                        // UPGRADE_SLOTS and FUEL_SLOTS, and the held stack captured above is
                        // passed in so the handler works on that same jetpack.
                        return new JetpackScreenHandler(syncId, playerInventory, new class_1277(8), held);
                    }
                });
            }
            return class_1269.field_5812;
        } else {
            // Equips only when the chest slot is empty: one item is split off the held stack and
            // placed there, and a sound is played at the user's position.
            class_1799 chest = user.method_6118(class_1304.field_6174);
            if (chest.method_7960()) {
                user.method_5673(class_1304.field_6174, held.method_7971(1));
                world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14966, class_3419.field_15248, 1.0F, 1.0F);
                return class_1269.field_5812;
            }
            // An occupied chest slot makes the use pass, so nothing is swapped or consumed.
            return class_1269.field_5811;
        }
    }

    /**
     * Reads every value once at the top, then emits lines in a fixed order: title, status, fuel
     * bar, heat bar, optional upgrade count, then either the shift-held details or a hint line,
     * and finally the advanced section.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        int fuel = getFuel(stack);
        int heat = getHeat(stack);
        boolean isActive = isActive(stack);
        boolean isOverheated = isOverheated(stack);
        int upgrades = getUpgradeCount(stack);

        // Main tooltip
        textConsumer.accept(class_2561.method_43471("item.modular-reactor-jetpack-3onzkm54.elsanor.tooltip").method_27692(class_124.field_1075));

        // Status line with colors
        String statusText = isOverheated ? "OVERHEATED" : (isActive ? "ACTIVE" : "STANDBY");
        // Overheating takes priority over the active flag, so a hot jetpack shows OVERHEATED even
        // while active.
        class_124 statusColor = isOverheated ? class_124.field_1061 : (isActive ? class_124.field_1060 : class_124.field_1080);
        textConsumer.accept(class_2561.method_43470("Status: ").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470(statusText).method_27695(statusColor, class_124.field_1067)));

        // Fuel bar
        String fuelBar = createProgressBar(fuel, MAX_FUEL, 10, '\u2588', '\u2591');
        // Fuel colour thresholds are strict: above 5000 is the first colour, 2501 to 5000 the
        // second, and 2500 or less the third.
        class_124 fuelColor = fuel > (MAX_FUEL / 2) ? class_124.field_1060 : (fuel > (MAX_FUEL / 4) ? class_124.field_1054 : class_124.field_1061);
        textConsumer.accept(class_2561.method_43470("Fuel: [").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470(fuelBar).method_27692(fuelColor))
            .method_10852(class_2561.method_43470("] " + fuel + "/" + MAX_FUEL).method_27692(class_124.field_1080)));

        // Heat bar with warning colors
        String heatBar = createProgressBar(heat, MAX_HEAT, 10, '\u2588', '\u2591');
        // Heat uses the reverse scale; with MAX_HEAT 1000, heat above 800 gets the warning colour,
        // 501 to 800 the middle one, and 500 or less the calm one.
        class_124 heatColor = heat > (MAX_HEAT * 0.8) ? class_124.field_1061 : (heat > (MAX_HEAT * 0.5) ? class_124.field_1054 : class_124.field_1060);
        textConsumer.accept(class_2561.method_43470("Heat: [").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470(heatBar).method_27692(heatColor))
            .method_10852(class_2561.method_43470("] " + heat + "/" + MAX_HEAT).method_27692(class_124.field_1080)));

        // Upgrades section
        if (upgrades > 0) {
            // The count is the size of the Upgrades list, so duplicate or unrecognised entries are
            // counted too.
            textConsumer.accept(class_2561.method_43470("Upgrades: " + upgrades + "/" + UPGRADE_SLOTS).method_27692(class_124.field_1076));
        }

        // ===== Detailed section (Holding Shift) =====
        if (ClientState.isShiftDown()) {
            textConsumer.accept(class_2561.method_43470("").method_27692(class_124.field_1070));
            textConsumer.accept(class_2561.method_43470("═══ UPGRADE DETAILS ═══")
                .method_27695(class_124.field_1065, class_124.field_1067));
            
            // Show specific upgrades
            if (hasSpeedBoost(stack)) {
                textConsumer.accept(class_2561.method_43470("⚡ Speed Boost").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - +50% thrust").method_27692(class_124.field_1080)));
            }
            if (hasHoverMode(stack)) {
                textConsumer.accept(class_2561.method_43470("🎈 Hover Mode").method_27692(class_124.field_1078)
                    .method_10852(class_2561.method_43470(" - Anti-gravity assist").method_27692(class_124.field_1080)));
            }
            if (hasAltitudeLimiter(stack)) {
                int limit = getAltitudeLimit(stack);
                textConsumer.accept(class_2561.method_43470("🏔 Altitude Limiter").method_27692(class_124.field_1064)
                    .method_10852(class_2561.method_43470(" - Max Y: " + limit).method_27692(class_124.field_1080)));
            }
            if (hasEmergencySlowFall(stack)) {
                textConsumer.accept(class_2561.method_43470("🪂 Emergency Slow-Fall").method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(" - Safety backup").method_27692(class_124.field_1080)));
            }
            if (hasCooling(stack)) {
                textConsumer.accept(class_2561.method_43470("❄ Cooling Module").method_27692(class_124.field_1075)
                    .method_10852(class_2561.method_43470(" - 2x heat reduction").method_27692(class_124.field_1080)));
            }
            
            // Counts the raw list size, so a list holding only unknown types shows no upgrade
            // lines and also no "No upgrades installed" line.
            if (upgrades == 0) {
                textConsumer.accept(class_2561.method_43470("No upgrades installed")
                    .method_27695(class_124.field_1063, class_124.field_1056));
            }
            
            // Detailed fuel type information
            textConsumer.accept(class_2561.method_43470("").method_27692(class_124.field_1070));
            textConsumer.accept(class_2561.method_43470("═══ FUEL TYPES ═══")
                .method_27695(class_124.field_1065, class_124.field_1067));
            // Literal copies of the FuelType values; changing an enum constant does not update
            // these lines.
            textConsumer.accept(class_2561.method_43470("Coal/Charcoal: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("100⛽ 2🔥").method_27692(class_124.field_1068)));
            textConsumer.accept(class_2561.method_43470("Blaze Powder: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("300⛽ 5🔥").method_27692(class_124.field_1065)));
            textConsumer.accept(class_2561.method_43470("Lava Bucket: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("1000⛽ 8🔥").method_27692(class_124.field_1061)));
            textConsumer.accept(class_2561.method_43470("Netherite Scrap: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("2000⛽ 12🔥").method_27692(class_124.field_1064)));
                
            // Show controls
            textConsumer.accept(class_2561.method_43470("").method_27692(class_124.field_1070));
            textConsumer.accept(class_2561.method_43470("═══ CONTROLS ═══")
                .method_27695(class_124.field_1065, class_124.field_1067));
            textConsumer.accept(class_2561.method_43470("J").method_27695(class_124.field_1068, class_124.field_1067)
                .method_10852(class_2561.method_43470(" - Toggle jetpack").method_27692(class_124.field_1080)));
            textConsumer.accept(class_2561.method_43470("G").method_27695(class_124.field_1068, class_124.field_1067)
                .method_10852(class_2561.method_43470(" - Open configuration").method_27692(class_124.field_1080)));
            textConsumer.accept(class_2561.method_43470("Shift+Right-click").method_27695(class_124.field_1068, class_124.field_1067)
                .method_10852(class_2561.method_43470(" - Quick config").method_27692(class_124.field_1080)));
        } else {
            textConsumer.accept(class_2561.method_43470("Hold ").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470("⇧ Shift").method_27695(class_124.field_1054, class_124.field_1067))
                .method_10852(class_2561.method_43470(" for details").method_27695(class_124.field_1063, class_124.field_1056)));
        }

        // Debug info (advanced tooltips)
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470("").method_27692(class_124.field_1070));
            textConsumer.accept(class_2561.method_43470("═══ DEBUG INFO ═══")
                .method_27695(class_124.field_1064, class_124.field_1067));
            textConsumer.accept(class_2561.method_43470("Item ID: ").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470("elsanor").method_27692(class_124.field_1075)));
            textConsumer.accept(class_2561.method_43470("Thrust: ").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470(String.format("%.3f", getThrust(stack))).method_27692(class_124.field_1068)));
            if (hasHoverMode(stack)) {
                textConsumer.accept(class_2561.method_43470("Hover: ").method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43470(String.format("%.3f", getHoverStrength(stack))).method_27692(class_124.field_1068)));
            }
        }
    }

    private String createProgressBar(int current, int max, int length, char filled, char empty) {
        // With max 0 the division below would not give a usable fraction, so an all-empty bar is
        // returned instead.
        if (max == 0) return String.valueOf(empty).repeat(length);
        // Truncates toward zero: fuel 3700 of 10000 over length 10 gives 3.7, so 3 filled and 7
        // empty; a current above max fills the whole bar, and a negative current leaves it empty.
        int filledLength = (int) ((double) current / max * length);
        StringBuilder bar = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i < filledLength) {
                bar.append(filled);
            } else {
                bar.append(empty);
            }
        }
        return bar.toString();
    }

    // Static NBT helper methods
    public static class_2487 getOrCreateNbt(class_1799 stack) {
        // Falls back to the default empty custom data when the component is absent; setters always
        // pair this with setNbt to store the edited compound back on the stack.
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        return nbtComponent.method_57461();
    }

    public static void setNbt(class_1799 stack, class_2487 nbt) {
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    public static int getFuel(class_1799 stack) {
        class_2487 nbt = getOrCreateNbt(stack);
        // A missing "Fuel" key reads as 0, so a fresh stack starts empty.
        return nbt.method_10550("Fuel").orElse(0);
    }

    public static void setFuel(class_1799 stack, int fuel) {
        class_2487 nbt = getOrCreateNbt(stack);
        // Clamps into 0..MAX_FUEL: 12000 is stored as 10000 and -5 as 0.
        nbt.method_10569("Fuel", Math.max(0, Math.min(fuel, MAX_FUEL)));
        setNbt(stack, nbt);
    }

    public static int getHeat(class_1799 stack) {
        class_2487 nbt = getOrCreateNbt(stack);
        return nbt.method_10550("Heat").orElse(0);
    }

    public static void setHeat(class_1799 stack, int heat) {
        class_2487 nbt = getOrCreateNbt(stack);
        // Clamps into 0..MAX_HEAT, so stored heat never exceeds 1000 and isOverheated can be
        // reached only at exactly that cap.
        nbt.method_10569("Heat", Math.max(0, Math.min(heat, MAX_HEAT)));
        setNbt(stack, nbt);
    }

    public static boolean isActive(class_1799 stack) {
        class_2487 nbt = getOrCreateNbt(stack);
        return nbt.method_10577("Active").orElse(false);
    }

    public static void setActive(class_1799 stack, boolean active) {
        class_2487 nbt = getOrCreateNbt(stack);
        nbt.method_10556("Active", active);
        setNbt(stack, nbt);
    }

    public static boolean isOverheated(class_1799 stack) {
        return getHeat(stack) >= MAX_HEAT;
    }

    public static class_2499 getUpgrades(class_1799 stack) {
        class_2487 nbt = getOrCreateNbt(stack);
        // When the key is absent a new empty list is returned but not stored, so callers that
        // change the list must save it with setUpgrades.
        return nbt.method_10554("Upgrades").orElse(new class_2499());
    }

    public static void setUpgrades(class_1799 stack, class_2499 upgrades) {
        class_2487 nbt = getOrCreateNbt(stack);
        nbt.method_10566("Upgrades", upgrades);
        setNbt(stack, nbt);
    }

    public static int getUpgradeCount(class_1799 stack) {
        return getUpgrades(stack).size();
    }

    public static class_2499 getFuelInventory(class_1799 stack) {
        class_2487 nbt = getOrCreateNbt(stack);
        // Same rule as getUpgrades: an absent inventory gives an unsaved empty list that must be
        // stored with setFuelInventory.
        return nbt.method_10554("FuelInventory").orElse(new class_2499());
    }

    public static void setFuelInventory(class_1799 stack, class_2499 inventory) {
        class_2487 nbt = getOrCreateNbt(stack);
        nbt.method_10566("FuelInventory", inventory);
        setNbt(stack, nbt);
    }

    // Upgrade detection methods
    public static boolean hasSpeedBoost(class_1799 stack) {
        // Each upgrade check is a linear scan of the Upgrades list for an entry whose "type"
        // equals the given string.
        return hasUpgrade(stack, "speed_boost");
    }

    public static boolean hasHoverMode(class_1799 stack) {
        return hasUpgrade(stack, "hover_mode");
    }

    public static boolean hasAltitudeLimiter(class_1799 stack) {
        return hasUpgrade(stack, "altitude_limiter");
    }

    public static boolean hasEmergencySlowFall(class_1799 stack) {
        return hasUpgrade(stack, "emergency_slow_fall");
    }

    public static boolean hasCooling(class_1799 stack) {
        return hasUpgrade(stack, "cooling_module");
    }

    private static boolean hasUpgrade(class_1799 stack, String upgradeType) {
        class_2499 upgrades = getUpgrades(stack);
        for (int i = 0; i < upgrades.size(); i++) {
            // Entries that are not compounds become an empty compound, and a missing "type" reads
            // as an empty string, which matches none of the upgrade names, so malformed entries
            // are skipped.
            class_2487 upgrade = upgrades.method_10602(i).orElse(new class_2487());
            if (upgradeType.equals(upgrade.method_10558("type").orElse(""))) {
                return true;
            }
        }
        return false;
    }

    // Utility methods for jetpack operation
    public static boolean consumeFuel(class_1799 stack, int amount) {
        // All or nothing: with 30 fuel, a request for 50 returns false and leaves fuel unchanged,
        // while a request for 30 drains it to 0 and returns true.
        int currentFuel = getFuel(stack);
        if (currentFuel >= amount) {
            setFuel(stack, currentFuel - amount);
            return true;
        }
        return false;
    }

    public static void addHeat(class_1799 stack, int amount) {
        int currentHeat = getHeat(stack);
        // The cooling module removes half the added heat, rounded down by integer division: adding
        // 5 heat adds 3, while adding 1 heat still adds 1.
        int coolingReduction = hasCooling(stack) ? amount / 2 : 0;
        setHeat(stack, currentHeat + amount - coolingReduction);
    }

    public static void coolDown(class_1799 stack, int amount) {
        int currentHeat = getHeat(stack);
        // With cooling the removal is tripled (amount plus twice amount): cooling by 4 removes 12,
        // from 10 heat to 0.
        int coolingBonus = hasCooling(stack) ? amount * 2 : 0;
        setHeat(stack, Math.max(0, currentHeat - amount - coolingBonus));
    }

    // Calculate jetpack performance stats
    public static float getThrust(class_1799 stack) {
        // Zero thrust when overheated or empty, so an overheated pack gets no thrust even though
        // the penalty formula below would stay positive.
        if (isOverheated(stack) || getFuel(stack) <= 0) return 0.0f;

        float baseThrust = 0.1f;
        if (hasSpeedBoost(stack)) {
            baseThrust *= 1.5f; // +50% thrust
        }

        // Heat affects performance
        float heat = getHeat(stack);
        // The penalty falls linearly with heat: at 500 heat it is 1 - 0.5 * 0.3 = 0.85, giving
        // 0.085 base thrust or 0.1275 with the speed boost; since 1000 heat returns early, the
        // factor stays above 0.7.
        float heatPenalty = 1.0f - (heat / MAX_HEAT) * 0.3f; // Up to 30% penalty
        return baseThrust * heatPenalty;
    }

    public static float getHoverStrength(class_1799 stack) {
        // Hover needs the upgrade, no overheat and some fuel; when all hold the strength is a
        // fixed constant and does not depend on heat.
        if (!hasHoverMode(stack) || isOverheated(stack) || getFuel(stack) <= 0) return 0.0f;

        return 0.05f; // Anti-gravity strength
    }

    public static int getAltitudeLimit(class_1799 stack) {
        // 320 is returned both when no limiter is installed and when the limiter has no stored
        // "AltitudeLimit".
        if (!hasAltitudeLimiter(stack)) return 320;

        class_2487 nbt = getOrCreateNbt(stack);
        return nbt.method_10550("AltitudeLimit").orElse(320);
    }

    public static void setAltitudeLimit(class_1799 stack, int limit) {
        class_2487 nbt = getOrCreateNbt(stack);
        // The value is stored unclamped and even without the limiter upgrade; getAltitudeLimit
        // ignores it until the limiter is installed.
        nbt.method_10569("AltitudeLimit", limit);
        setNbt(stack, nbt);
    }
}
