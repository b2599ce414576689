/*
 * Checks the jetpack's numeric rules by setting fuel, heat, upgrades and velocity directly, then
 * reading the results after single ticks. Heights are traced from the ground at y 64:
 * tickWithSpeed sets the vertical speed, and the tick then moves the player by whatever speed the
 * jetpack leaves. So each expected y is the previous height plus that remaining speed. The last
 * test sends the three network payloads through their codecs and back.
 */
package elsanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elsanor.item.ModularReactorJetpackItem;
import elsanor.networking.JetpackActionPayload;
import elsanor.networking.JetpackJumpPayload;
import elsanor.networking.OpenJetpackGuiPayload;

import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.junit.jupiter.api.Test;

class JetpackRulesTest extends GameTest {

    @Test
    void thrustFallsWithHeatAndRisesWithSpeedBoost() {
        class_1799 jetpack = wear(100, true);
        assertEquals(0.1f, ModularReactorJetpackItem.getThrust(jetpack), 1e-6);
        ModularReactorJetpackItem.setHeat(jetpack, 500);
        // At heat 500, thrust is 0.085, 15% below the base 0.1.
        assertEquals(0.085f, ModularReactorJetpackItem.getThrust(jetpack), 1e-6);
        install(jetpack, "speed_boost");
        // The speed boost multiplies the heated thrust by 1.5, from 0.085 to 0.1275; full heat of
        // 1000 still cuts it to 0.
        assertEquals(0.1275f, ModularReactorJetpackItem.getThrust(jetpack), 1e-6);
        ModularReactorJetpackItem.setHeat(jetpack, 1000);
        assertEquals(0f, ModularReactorJetpackItem.getThrust(jetpack));
    }

    @Test
    void hoverBrakesOnlyAFallFasterThanATenth() {
        install(wear(100, true), "hover_mode");
        tickWithSpeed(1);
        tickWithSpeed(-0.5);
        // From y 65, a fall at -0.5 lands at 64.55 rather than 64.5, so hover has braked it before
        // the move.
        assertEquals(64.55, y(), 1e-9);
        tickWithSpeed(-0.05);
        // A fall at -0.05 is slower than a tenth, so it moves in full.
        assertEquals(64.55 - 0.05, y(), 1e-9);
    }

    @Test
    void emergencySlowFallOnlyWhenOutOfFuelOrOverheated() {
        class_1799 jetpack = wear(0, false);
        install(jetpack, "emergency_slow_fall");
        tickWithSpeed(3);
        tickWithSpeed(-1);
        // Out of fuel, a fall at -1 from y 67 moves only 0.2, to 66.8; with 100 fuel the same fall
        // moves in full, to 65.8.
        assertEquals(66.8, y(), 1e-9);
        ModularReactorJetpackItem.setFuel(jetpack, 100);
        tickWithSpeed(-1);
        assertEquals(66.8 - 1, y(), 1e-9);
    }

    @Test
    void altitudeCeilingPushesDownOnlyInCreativeOrJetpackFlight() {
        class_1799 jetpack = wear(0, false);
        install(jetpack, "altitude_limiter");
        ModularReactorJetpackItem.setAltitudeLimit(jetpack, 64);
        tickWithSpeed(1);
        run("fly on");
        tickWithSpeed(0.5);
        // Above the limit of 64, creative flight turns an upward 0.5 into a 0.1 drop, from 65 to
        // 64.9.
        assertEquals(65 - 0.1, y(), 1e-9);
        run("fly off");
        tickWithSpeed(0.5);
        // Without any flight, the player rises the full 0.5, to 65.4.
        assertEquals(65.4, y(), 1e-9);
        ModularReactorJetpackItem.setFuel(jetpack, 100);
        ModularReactorJetpackItem.setActive(jetpack, true);
        run("jump on");
        tickWithSpeed(0.5);
        run("jump off");
        tickWithSpeed(0.5);
        // In jetpack flight, the player ends 0.1 below 66; the looser tolerance allows for the
        // float thrust.
        assertEquals(66.0 - 0.1, y(), 1e-6);
    }

    @Test
    void coolingEveryTwentyTicks() {
        class_1799 jetpack = wear(100, false);
        ModularReactorJetpackItem.setHeat(jetpack, 100);
        run("tick 19");
        assertEquals(100, ModularReactorJetpackItem.getHeat(jetpack));
        run("tick");
        // Cooling comes only on the twentieth tick: 10 off the heat, from 100 to 90.
        assertEquals(90, ModularReactorJetpackItem.getHeat(jetpack));
        install(jetpack, "cooling_module");
        run("tick 20");
        // A cooling module makes the next cycle take 30, from 90 to 60, and heat of 5 stops at 0
        // rather than going below.
        assertEquals(60, ModularReactorJetpackItem.getHeat(jetpack));
        ModularReactorJetpackItem.setHeat(jetpack, 5);
        run("tick 20");
        assertEquals(0, ModularReactorJetpackItem.getHeat(jetpack));

        install(jetpack);
        ModularReactorJetpackItem.setActive(jetpack, true);
        ModularReactorJetpackItem.setHeat(jetpack, 100);
        run("tick 18");
        tickWithSpeed(1);
        run("tick");
        // Switched on and airborne after the speed-1 tick, the jetpack loses only 3 heat at the
        // twentieth tick, against the 10 it lost while off.
        assertEquals(97, ModularReactorJetpackItem.getHeat(jetpack));
    }

    @Test
    void overheatingShutsTheJetpackDown() {
        class_1799 jetpack = wear(100, true);
        ModularReactorJetpackItem.setHeat(jetpack, 1000);
        assertTrue(run("tick").contains("sound minecraft:sound_15102"));
        assertFalse(ModularReactorJetpackItem.isActive(jetpack));
    }

    @Test
    void coolingModuleHalvesAddedHeatRoundingTheCutDown() {
        class_1799 jetpack = wear(0, false);
        install(jetpack, "cooling_module");
        ModularReactorJetpackItem.addHeat(jetpack, 5);
        // Adding 5 with a cooling module cuts 5 / 2 = 2 in integer division, so 3 heat is added.
        assertEquals(3, ModularReactorJetpackItem.getHeat(jetpack));
    }

    @Test
    void fuelIsUsedAllOrNothing() {
        class_1799 jetpack = wear(3, false);
        // A request for more fuel than is stored fails and takes nothing.
        assertFalse(ModularReactorJetpackItem.consumeFuel(jetpack, 5));
        assertEquals(3, ModularReactorJetpackItem.getFuel(jetpack));
        assertTrue(ModularReactorJetpackItem.consumeFuel(jetpack, 3));
        assertEquals(0, ModularReactorJetpackItem.getFuel(jetpack));
    }

    @Test
    void payloadsRoundTripThroughTheirCodecs() {
        assertEquals(new JetpackActionPayload("set_altitude", 2, 200), roundTrip(JetpackActionPayload.CODEC, new JetpackActionPayload("set_altitude", 2, 200)));
        assertEquals(new JetpackJumpPayload(true), roundTrip(JetpackJumpPayload.CODEC, new JetpackJumpPayload(true)));
        assertEquals(new OpenJetpackGuiPayload(), roundTrip(OpenJetpackGuiPayload.CODEC, new OpenJetpackGuiPayload()));
    }

    /**
     * Encodes into a fresh buffer and flips it so that decoding reads from the start; the
     * assertions then compare the payloads with equals.
     */
    private static <T> T roundTrip(class_9139<class_9129, T> codec, T payload) {
        class_9129 buffer = new class_9129();
        codec.encode(buffer, payload);
        return codec.decode(buffer.flip());
    }
}
