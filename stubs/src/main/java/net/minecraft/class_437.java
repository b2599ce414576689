// Stand-in for Minecraft's Screen: its client, size, title and buttons; a click presses the button under it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {

    /** Whether a shift key is held, as the game's input sets it. */
    public static boolean shiftDown;

    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public final class_327 field_22793 = new class_327();
    public final class_2561 field_22785;
    public final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public static boolean method_25442() {
        return shiftDown;
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 widget : buttons) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                widget.onPress();
                return true;
            }
        }
        return false;
    }
}
