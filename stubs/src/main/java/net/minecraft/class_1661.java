// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar, slot 0 the main hand), the off hand and the chest armour slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {

    public final class_1657 field_7546;
    private final class_1799[] main = new class_1799[36];
    public class_1799 offHand = class_1799.field_8037;
    public class_1799 chest = class_1799.field_8037;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(main, class_1799.field_8037);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        main[slot] = stack;
    }
}
