/*
 * Drives the game through its text commands and checks the jetpack's jobs as a player meets them.
 * These cover registration on load, equipping by use, opening the menu by sneak-use, key G or a
 * server packet, switching with key J and menu buttons, and burning fuel and keeping upgrades when
 * the menu closes. They also cover quick-moving stacks, flight, jump sync, the tooltip and the
 * item bar. Most tests first put a jetpack in the chest slot through wear. Each then reads either
 * the printed output of run or the values saved on the stack through the static accessors of
 * ModularReactorJetpackItem.
 */
package elsanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import elsanor.bridge.JetpackJumpStateAccessor;
import elsanor.gui.JetpackScreenHandler;
import elsanor.item.ModularReactorJetpackItem;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class JetpackJobsTest extends GameTest {

    /**
     * Casts the open menu to the jetpack handler, so call it only while that menu is open; any
     * other open menu makes the cast throw.
     */
    private class_1799 menuStack() {
        return ((JetpackScreenHandler) game.player.currentScreenHandler).getJetpackStack();
    }

    @Test
    void loadingRegistersTheItemInTheCombatTabAndBothKeys() {
        class_1792 item = class_7923.field_41178.entries.get(class_2960.method_60655(ModularReactorJetpack.MOD_ID, "elsanor"));
        assertInstanceOf(ModularReactorJetpackItem.class, item);
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // Runs every listener registered for this tab against one fresh entries list, so the mod
        // must add exactly its one item there.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners.forEach(listener -> listener.modifyEntries(entries));
        assertEquals(List.of(item), entries.items);
        // Key codes are compared as character values in registration order, so J has to be
        // registered before G.
        assertEquals(List.of((int) 'J', (int) 'G'), KeyBindingHelper.BINDINGS.stream().map(binding -> binding.code).toList());
    }

    @Test
    void useEquipsIntoAnEmptyChestSlotOnly() {
        assertTrue(run("give elsanor", "use").contains("sound minecraft:item.armor.equip_generic"));
        class_1799 worn = chest();
        assertInstanceOf(ModularReactorJetpackItem.class, worn.method_7909());
        assertTrue(game.player.method_6047().method_7960());

        // With the chest slot taken, a second use returns PASS: the worn stack stays the same
        // object and the new jetpack stays in hand as one item.
        assertTrue(run("give elsanor", "use").contains("use: PASS"));
        assertSame(worn, chest());
        assertEquals(1, game.player.method_6047().getCount());
    }

    @Test
    void sneakingUseOpensTheMenuOnTheHeldStack() {
        assertTrue(run("give elsanor", "shift on", "use").contains("opened menu Jetpack Configuration"));
        // Sneaking turns use into opening the menu, so the menu holds the held stack and nothing
        // is equipped.
        assertSame(game.player.method_6047(), menuStack());
        assertTrue(chest().method_7960());
    }

    @Test
    void keyGOpensTheMenuForTheWornOrHeldJetpackAndAServerPacketToo() {
        run("give elsanor", "key G", "tick");
        assertSame(game.player.method_6047(), menuStack());

        // After use has moved the jetpack to the chest, the hand is empty, and key G opens the
        // menu on the worn stack instead.
        run("close", "use", "key G", "tick");
        assertSame(chest(), menuStack());

        run("close", "server-open", "tick");
        // The menu is expected to open in a later tick, not in the tick run together with
        // server-open.
        assertTrue(run("tick").contains("opened menu"));
    }

    @Test
    void keyJTogglesOnlyTheWornJetpack() {
        run("give elsanor", "key J", "tick");
        // Key J has no effect on a jetpack that is only held.
        assertFalse(ModularReactorJetpackItem.isActive(game.player.method_6047()));

        run("use");
        // A tick without a key press prints no overlay, so the overlay checked next comes from the
        // J press itself.
        assertFalse(run("tick").contains("overlay"));
        assertTrue(run("key J", "tick").contains("overlay: Jetpack Enabled"));
        assertTrue(ModularReactorJetpackItem.isActive(chest()));
    }

    @Test
    void menuButtonsToggleAndEmergencyStop() {
        wear(100, false);
        assertTrue(run("key G", "tick", "screen").contains("text \"F: 100\""));
        run("click Enable", "tick");
        assertTrue(ModularReactorJetpackItem.isActive(chest()));

        ModularReactorJetpackItem.setHeat(chest(), 700);
        run("click E-Stop", "tick");
        assertFalse(ModularReactorJetpackItem.isActive(chest()));
        // E-Stop switches the jetpack off and, without upgrades, takes the heat from 700 down to
        // 500.
        assertEquals(500, ModularReactorJetpackItem.getHeat(chest()));

        install(chest(), "cooling_module");
        run("click E-Stop", "tick");
        // With a cooling module installed, the same button clears the remaining 500 heat
        // completely.
        assertEquals(0, ModularReactorJetpackItem.getHeat(chest()));
    }

    @Test
    void setAltitudeIsClampedAndUnknownActionsChangeNothing() {
        wear(0, false);
        run("action set_altitude 400", "tick");
        // A requested altitude of 400 is saved as 320.
        assertEquals(320, ModularReactorJetpackItem.getOrCreateNbt(chest()).method_10550("AltitudeLimit").orElseThrow());

        String before = chest().toString();
        // The stack's text form is compared before and after an action id the mod does not handle.
        run("action launch 5", "tick");
        assertEquals(before, chest().toString());
    }

    @Test
    void closingBurnsOneFuelItemPerSlotUpToTheCapAndKeepsTheRest() {
        wear(0, false);
        run("key G", "tick");
        assertTrue(run("put 0 dirt").contains("refuses"));
        run("put 0 coal 3", "put 1 lava_bucket", "close");
        // Starting from 0 fuel, closing burns one coal from slot 0 and the lava bucket from slot
        // 1, giving 1100 in all.
        assertEquals(1100, ModularReactorJetpackItem.getFuel(chest()));

        run("key G", "tick");
        // Reopening shows what was left: two of the three coal and an empty bucket slot.
        assertEquals("2 minecraft:coal", game.player.currentScreenHandler.field_7761.get(0).method_7677().toString());
        assertTrue(game.player.currentScreenHandler.field_7761.get(1).method_7677().method_7960());

        // At 9950 one more coal still burns though only 50 fits: fuel stops at the 10000 cap, and
        // the saved slot 0 drops from 2 coal to 1.
        ModularReactorJetpackItem.setFuel(chest(), 9950);
        run("close");
        assertEquals(10000, ModularReactorJetpackItem.getFuel(chest()));
        assertEquals(1, ModularReactorJetpackItem.getFuelInventory(chest()).method_10602(0).orElseThrow().method_10550("count").orElseThrow());
    }

    @Test
    void upgradeSlotsTakeOneUpgradeEachAndAreSavedAndLoaded() {
        wear(0, false);
        run("key G", "tick");
        assertTrue(run("put 4 coal").contains("refuses"));
        // An upgrade slot takes a single item even when five are offered.
        assertTrue(run("put 4 feather 5").contains("now holds 1 minecraft:feather"));
        run("put 5 phantom_membrane", "put 6 ice", "put 7 compass", "close");
        class_1799 jetpack = chest();
        assertTrue(ModularReactorJetpackItem.hasSpeedBoost(jetpack) && ModularReactorJetpackItem.hasHoverMode(jetpack)
                && ModularReactorJetpackItem.hasCooling(jetpack) && ModularReactorJetpackItem.hasAltitudeLimiter(jetpack));

        // Reopening the menu shows the compass back in slot 7, so upgrades are loaded from the
        // stack as well as saved to it.
        assertTrue(run("key G", "tick", "screen").contains("slot 7: 1 minecraft:compass"));
    }

    @Test
    void quickMoveSortsFuelAndUpgradesIntoTheJetpackAndBack() {
        wear(0, false);
        run("give coal 5", "give feather", "give dirt", "key G", "tick");
        run("quick 35", "quick 36", "quick 37");
        // Coal goes to fuel slot 0 and the feather to upgrade slot 4, while dirt, which neither
        // slot accepts, stays in menu slot 37.
        assertTrue(run("screen").contains("slot 0: 5 minecraft:coal\n  slot 4: 1 minecraft:feather\n  slot 37: 1 minecraft:dirt"));

        run("quick 0");
        // Quick-moving slot 0 sends all five coal back to the player's inventory, where they end
        // up in its slot 8.
        assertEquals("5 minecraft:coal", game.player.inventory.method_5438(8).toString());
    }

    @Test
    void flightNeedsAnActiveFuelledJetpack() {
        wear(1000, true);
        run("jump on", "tick 40");
        assertTrue(y() > 70);
        assertTrue(ModularReactorJetpackItem.getFuel(chest()) < 1000);
        assertTrue(ModularReactorJetpackItem.getHeat(chest()) > 0);

        // The jump key stays held in both cases. An inactive full tank and an active empty one
        // must each stay below 66, as a plain hop from the ground at 64 does, and use no fuel or
        // heat.
        for (boolean active : new boolean[] {false, true}) {
            // The chest is emptied first because use equips only into an empty chest slot.
            game.player.method_5673(class_1304.field_6174, class_1799.field_8037);
            wear(active ? 0 : 1000, active);
            run("tick 40");
            assertTrue(y() < 66);
            assertEquals(active ? 0 : 1000, ModularReactorJetpackItem.getFuel(chest()));
            assertEquals(0, ModularReactorJetpackItem.getHeat(chest()));
        }
    }

    @Test
    void jumpKeyReachesTheServerOnlyWhileWorn() {
        run("give elsanor", "use", "jump on", "tick");
        JetpackJumpStateAccessor server = (JetpackJumpStateAccessor) game.player;
        assertTrue(server.elsanor$isJumpHeld());

        game.player.method_5673(class_1304.field_6174, class_1799.field_8037);
        run("jump off", "tick");
        // With the chest slot empty the released key is not passed on, so the server still sees
        // the jump as held.
        assertTrue(server.elsanor$isJumpHeld());
    }

    @Test
    void tooltipShowsStatusFuelAndHeatAndMoreOnShiftAndAdvanced() {
        wear(5000, true);
        String plain = run("tick", "tooltip");
        // Fuel 5000 of 10000 fills 5 of the 10 bar cells, and heat 0 fills none.
        assertTrue(plain.contains("Status: ACTIVE\nFuel: [█████░░░░░] 5000/10000\nHeat: [░░░░░░░░░░] 0/1000\nHold ⇧ Shift for details"));
        assertFalse(plain.contains("UPGRADE DETAILS"));

        String detailed = run("shift on", "tick", "tooltip advanced");
        assertTrue(detailed.contains("═══ UPGRADE DETAILS ═══\nNo upgrades installed"));
        assertTrue(detailed.contains("═══ DEBUG INFO ═══\nItem ID: elsanor\nThrust: 0.100"));
    }

    @Test
    void itemBarShowsWithFuelAndTheJetpackGivesEightArmour() {
        String empty = run("give elsanor", "use", "status");
        // With 0 fuel no item bar is drawn, and setting the fuel to 1 is enough to show it.
        assertTrue(empty.contains("armour 8"));
        assertFalse(empty.contains("item bar shown"));

        ModularReactorJetpackItem.setFuel(chest(), 1);
        assertTrue(run("status").contains("(item bar shown)"));
    }
}
