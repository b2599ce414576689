// Stand-in for Minecraft's MutableText: its own text followed by the texts appended to it; formatting is inert.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {

    private final class_2561 content;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(class_2561 content) {
        this.content = content;
    }

    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(content.getString());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    @Override
    public String toString() {
        // Gives the plain string; Minecraft's text prints its content, style and siblings in a
        // debug form.
        return getString();
    }
}
