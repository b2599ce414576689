// Stand-in for Minecraft's Text: plain strings; a translatable text is looked up in the loaded language file.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_2561 {

    /** Translation key to text, from the language files the game loads. */
    Map<String, String> LANGUAGE = new HashMap<>();

    String getString();

    static class_5250 method_43470(String literal) {
        return new class_5250(() -> literal);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(() -> LANGUAGE.getOrDefault(key, key));
    }
}
