// Stand-in for Minecraft's ServerPlayerEntity: the server's player, which opens menus.
package net.minecraft;

import java.util.function.Consumer;

public class class_3222 extends class_1657 {

    public class_1703 currentScreenHandler;
    /** Told the title of each menu opened, so that the client can open it too. */
    public Consumer<class_2561> menuListener = title -> {};
    private int syncId;

    public class_3222(class_1937 world) {
        super(world, null);
    }

    public void method_17355(class_3908 factory) {
        currentScreenHandler = factory.createMenu(++syncId, inventory, this);
        menuListener.accept(factory.method_5476());
    }
}
