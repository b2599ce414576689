// Stand-in for Minecraft's Item: its id, max stack size and armour points come from its settings.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Always false; Minecraft shows the bar for a damaged stack.
 */
public class class_1792 {

    private final class_5321<class_1792> key;
    public final int maxCount;
    /** Armour points when worn. */
    public final int armor;

    public class_1792(class_1793 settings) {
        this.key = settings.key;
        this.maxCount = settings.maxCount;
        this.armor = settings.armor;
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
                             Consumer<class_2561> textConsumer, class_1836 type) {
    }

    @Override
    public String toString() {
        return key.value().toString();
    }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;
        private int armor;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Keeps only the armour points; Minecraft also sets durability, attribute modifiers and
         * equipping from the material.
         */
        public class_1793 method_66332(class_1741 material, class_8051 type) {
            this.armor = material.defense().get(type);
            return this;
        }
    }

    public interface class_9635 {
    }
}
