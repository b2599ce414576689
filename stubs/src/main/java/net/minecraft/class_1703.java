// Stand-in for Minecraft's ScreenHandler: a menu's slots, and moving stacks between them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {

    public final class_3917<?> type;
    public final List<class_1735> field_7761 = new ArrayList<>();

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public void method_7595(class_1657 player) {
    }

    /**
     * Moves the stack into slots from..to-1 (backwards when fromLast): first onto equal stacks,
     * then into empty slots that accept it, each up to the smaller of the slot's and the stack's limit.
     */
    protected boolean method_7616(class_1799 stack, int from, int to, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < to - from && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? to - 1 - n : from + n);
                class_1799 existing = slot.method_7677();
                int limit = slot.getMaxItemCount(stack);
                if (pass == 0 && !existing.method_7960() && existing.canStackWith(stack)) {
                    int amount = Math.min(limit - existing.getCount(), stack.getCount());
                    if (amount > 0) {
                        existing.setCount(existing.getCount() + amount);
                        stack.method_7934(amount);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && existing.method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(limit));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
