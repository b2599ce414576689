// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar, slot 0 the main hand), the off hand and the chest armour slot.
package net.minecraft;

public class class_1661 extends class_1277 {

    public final class_1657 field_7546;
    public class_1799 offHand = class_1799.field_8037;
    public class_1799 chest = class_1799.field_8037;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }
}
