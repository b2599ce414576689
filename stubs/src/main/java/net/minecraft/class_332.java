// Stand-in for Minecraft's DrawContext: fills draw nothing; each text drawn is kept with its place.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {

    /**
     * Added to each recorded text position; Minecraft's DrawContext shifts drawing through its
     * matrix stack instead.
     */
    public int originX;
    public int originY;
    public final List<String> texts = new ArrayList<>();

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_49601(int x, int y, int width, int height, int color) {
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        texts.add("\"" + text + "\" at (" + (originX + x) + ", " + (originY + y) + ")");
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }
}
