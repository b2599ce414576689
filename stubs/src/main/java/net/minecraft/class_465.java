// Stand-in for Minecraft's HandledScreen: a screen showing a menu, drawn as a background and a foreground pass.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {

    protected int field_2792;
    protected int field_2779;
    protected int field_25270;
    protected final class_2561 field_29347 = class_2561.method_43470("Inventory");
    protected final T field_2797;

    public class_465(T handler, class_1661 playerInventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected abstract void method_2388(class_332 context, int mouseX, int mouseY);

    /** Draws the background, then the foreground with the panel's top-left corner as its origin. */
    public void render(class_332 context) {
        method_2389(context, 0, 0, 0);
        context.originX = (field_22789 - field_2792) / 2;
        context.originY = (field_22790 - field_2779) / 2;
        method_2388(context, 0, 0);
    }
}
