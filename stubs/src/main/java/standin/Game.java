// Stand-in for the host, Minecraft with Fabric Loader: it loads the mod from fabric.mod.json, builds a
// server world with one player and a client that shares that player's inventory, and runs typed
// commands, one a line (see the README).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import elsanor.networking.JetpackActionPayload;
import elsanor.networking.OpenJetpackGuiPayload;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Game {

    private static boolean loaded;

    public final class_1937 serverWorld = new class_1937(false);
    public final MinecraftServer server = new MinecraftServer();
    public final class_3222 player = new class_3222(serverWorld);
    public final class_310 client = new class_310();
    public class_1703 clientMenu;
    public class_465<?> screen;

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            game.command(line);
        }
    }

    /** A new world; the mod is loaded with the first one. */
    public Game() throws ReflectiveOperationException {
        if (!loaded) {
            loadMod();
            loaded = true;
        }
        ClientPlayNetworking.SENT.clear();
        ServerPlayNetworking.SENT.clear();
        KeyBindingHelper.BINDINGS.forEach(binding -> binding.timesPressed = 0);
        class_437.shiftDown = false;
        player.menuListener = this::openClientScreen;
        client.field_1724 = new class_746(new class_1937(true), player);
    }

    private static void loadMod() throws ReflectiveOperationException {
        JsonObject mod = MixinAgent.modJson();
        // Reads only the en_us file; Minecraft loads the chosen language on top of en_us.
        String language = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(new InputStreamReader(
                ClassLoader.getSystemResourceAsStream(language), StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
            class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
        }
        class_1802.field_8713.toString(); // the game's own items are registered first
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main)).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client)).onInitializeClient();
        }
        System.out.println("items: " + class_7923.field_41178.entries.keySet());
        ItemGroupEvents.EVENTS.forEach((tab, event) -> {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            event.listeners.forEach(listener -> listener.modifyEntries(entries));
            System.out.println("creative tab " + tab.value() + ": " + entries.items);
        });
        for (class_304 binding : KeyBindingHelper.BINDINGS) {
            System.out.println("key binding " + class_2561.method_43471(binding.translationKey).getString() + ": " + (char) binding.code);
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Runs one command line; an error is printed and the game goes on. */
    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "give" -> {
                    class_1799 stack = new class_1799(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    // Puts the whole count into the first empty slot, even past the stack limit;
                    // Minecraft's /give first tops up matching stacks and splits the rest by the
                    // limit.
                    int slot = 0;
                    while (!player.inventory.method_5438(slot).method_7960()) slot++;
                    player.inventory.method_5447(slot, stack);
                    System.out.println("gave " + stack + " into slot " + slot);
                }
                case "swap" -> {
                    class_1799 mainHand = player.method_6047();
                    player.inventory.method_5447(0, player.inventory.offHand);
                    player.inventory.offHand = mainHand;
                    System.out.println("main hand " + player.method_6047() + ", off hand " + player.method_6079());
                }
                case "use" -> System.out.println("use: " + player.method_6047().method_7909().method_7836(serverWorld, player, class_1268.MAIN_HAND));
                case "shift" -> player.sneaking = class_437.shiftDown = on(words[1]);
                case "jump" -> client.field_1690.field_1903.pressed = player.jumping = on(words[1]);
                case "fly" -> player.method_31549().field_7479 = on(words[1]);
                case "key" -> KeyBindingHelper.BINDINGS.stream().filter(binding -> words[1].equalsIgnoreCase(String.valueOf((char) binding.code)))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("no key binding on " + words[1])).timesPressed++;
                case "tick" -> {
                    for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) tick();
                }
                case "action" -> ClientPlayNetworking.send(new JetpackActionPayload(words[1], 0, words.length > 2 ? Integer.parseInt(words[2]) : 0));
                case "server-open" -> ServerPlayNetworking.send(player, new OpenJetpackGuiPayload());
                case "status" -> status();
                case "tooltip" -> {
                    class_1799 worn = player.method_6118(class_1304.field_6174);
                    class_1799 stack = worn.method_7960() ? player.method_6047() : worn;
                    boolean advanced = words.length > 1 && words[1].equals("advanced");
                    stack.method_7909().method_67187(stack, new class_1792.class_9635() { }, new class_10712(),
                            text -> System.out.println(text.getString()), () -> advanced);
                }
                case "screen" -> screen();
                case "put" -> {
                    class_1735 slot = menu().field_7761.get(Integer.parseInt(words[1]));
                    class_1799 stack = new class_1799(item(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1);
                    if (slot.method_7681()) throw new IllegalArgumentException("slot " + words[1] + " holds " + slot.method_7677());
                    if (!slot.method_7680(stack)) throw new IllegalArgumentException("slot " + words[1] + " refuses " + stack);
                    slot.method_53512(stack.method_7971(slot.getMaxItemCount(stack)));
                    System.out.println("slot " + words[1] + " now holds " + slot.method_7677());
                }
                case "quick" -> System.out.println("quick move: " + menu().method_7601(player, Integer.parseInt(words[1])));
                case "click" -> {
                    class_4185 button = openScreen().buttons.stream().filter(b -> b.getMessage().getString().equals(words[1]))
                            .findFirst().orElseThrow(() -> new IllegalArgumentException("no button " + words[1]));
                    screen.method_25402(button.x + button.width / 2.0, button.y + button.height / 2.0, 0);
                }
                case "close" -> {
                    menu().method_7595(player);
                    clientMenu.method_7595(client.field_1724);
                    player.currentScreenHandler = clientMenu = null;
                    screen = null;
                    System.out.println("closed the menu");
                }
                default -> throw new IllegalArgumentException("unknown command " + words[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
    }

    /** One game tick: the client, the packets to the server, the server's tasks, the player, the packets to the client. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        // Client packets reach the server's handlers within this same call and before the server's
        // queued tasks run; in Minecraft they arrive over the connection on a network thread of
        // their own.
        while (!ClientPlayNetworking.SENT.isEmpty()) {
            ServerPlayNetworking.receive(ClientPlayNetworking.SENT.remove(0), new ServerPlayNetworking.Context(server, player));
        }
        server.runTasks();
        player.tick();
        while (!ServerPlayNetworking.SENT.isEmpty()) {
            ClientPlayNetworking.receive(ServerPlayNetworking.SENT.remove(0), new ClientPlayNetworking.Context(client));
        }
    }

    private static boolean on(String word) {
        if (!word.equals("on") && !word.equals("off")) throw new IllegalArgumentException("on or off, not " + word);
        return word.equals("on");
    }

    /** The registered item with that id path; an unknown one is registered as a plain item. */
    private static class_1792 item(String path) {
        for (Map.Entry<class_2960, class_1792> entry : class_7923.field_41178.entries.entrySet()) {
            if (entry.getKey().path().equals(path)) return entry.getValue();
        }
        return class_1802.register(path, 64);
    }

    private class_1703 menu() {
        if (player.currentScreenHandler == null) throw new IllegalStateException("no menu is open");
        return player.currentScreenHandler;
    }

    private void openClientScreen(class_2561 title) {
        class_1661 inventory = client.field_1724.inventory;
        // The client's menu always gets sync id 0 while the server's counts up from 1; in
        // Minecraft the client takes the id the server sends.
        clientMenu = player.currentScreenHandler.type.factory.create(0, inventory);
        screen = class_3929.open(clientMenu, inventory, title);
        // Every screen is sized 400 by 300; Minecraft passes the window's scaled width and height.
        screen.init(client, 400, 300);
        System.out.println("opened menu " + title.getString());
    }

    private void status() {
        class_1799 chest = player.method_6118(class_1304.field_6174);
        System.out.printf("position (%.2f, %.2f, %.2f) velocity %s on-ground %b flying %b armour %d%n",
                player.method_23317(), player.method_23318(), player.method_23321(), player.method_18798(),
                player.method_24828(), player.method_31549().field_7479, chest.method_7909().armor);
        System.out.println("chest: " + describe(chest));
        System.out.println("main hand: " + describe(player.method_6047()));
    }

    private static String describe(class_1799 stack) {
        return stack + (stack.method_7909().method_7886(stack) ? " (item bar shown)" : "");
    }

    private class_465<?> openScreen() {
        if (screen == null) throw new IllegalStateException("no screen is open");
        return screen;
    }

    private void screen() {
        System.out.println("screen " + openScreen().field_22785.getString());
        class_332 context = new class_332();
        screen.render(context);
        context.texts.forEach(text -> System.out.println("  text " + text));
        screen.buttons.forEach(button -> System.out.println("  button " + button));
        List<class_1735> slots = menu().field_7761;
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).method_7681()) System.out.println("  slot " + i + ": " + slots.get(i).method_7677());
        }
    }
}
