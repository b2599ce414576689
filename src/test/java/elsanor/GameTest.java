package elsanor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import elsanor.item.ModularReactorJetpackItem;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.junit.jupiter.api.BeforeEach;

import standin.Game;

/**
 * Each test plays a new world of the stand-in game, which loaded the mod from fabric.mod.json.
 */
abstract class GameTest {

    Game game;

    @BeforeEach
    void newWorld() throws ReflectiveOperationException {
        game = new Game();
    }

    /** Runs the commands and returns what they printed. */
    String run(String... commands) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) {
                game.command(command);
            }
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    class_1799 chest() {
        return game.player.method_6118(class_1304.field_6174);
    }

    /** Equips a jetpack by use and sets its fuel and state. */
    class_1799 wear(int fuel, boolean active) {
        run("give elsanor", "use");
        ModularReactorJetpackItem.setFuel(chest(), fuel);
        ModularReactorJetpackItem.setActive(chest(), active);
        return chest();
    }

    /** Saves upgrade entries of these types on the stack, as closing the menu does. */
    static void install(class_1799 stack, String... types) {
        class_2499 upgrades = new class_2499();
        for (String type : types) {
            class_2487 upgrade = new class_2487();
            upgrade.method_10582("type", type);
            upgrades.add(upgrade);
        }
        ModularReactorJetpackItem.setUpgrades(stack, upgrades);
    }

    /** One tick starting at this vertical speed. */
    void tickWithSpeed(double vy) {
        game.player.method_18800(0, vy, 0);
        run("tick");
    }

    double y() {
        return game.player.method_23318();
    }
}
