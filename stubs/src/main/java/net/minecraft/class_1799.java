// Stand-in for Minecraft's ItemStack: an item, a count and the stack's components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_1799 {

    private static final class_1792 AIR = new class_1792(new class_1792.class_1793()
            .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", "air"))));
    public static final class_1799 field_8037 = new class_1799(AIR, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9334<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? AIR : item;
    }

    public boolean method_7960() {
        return item == AIR || count <= 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxCount() {
        return item.maxCount;
    }

    /** Same item and same components, whatever the counts. */
    public boolean canStackWith(class_1799 other) {
        return item == other.item && components.equals(other.components);
    }

    public class_1799 method_7971(int amount) {
        class_1799 part = method_7972();
        part.count = Math.min(amount, count);
        count -= part.count;
        return part;
    }

    /**
     * Copies even an empty stack; Minecraft's copy returns the shared empty stack then.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9334<? extends T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    public <T> void method_57379(class_9334<? super T> type, T value) {
        components.put(type, value);
    }

    /**
     * Restores no components; Minecraft decodes them along with the id and count.
     */
    public static Optional<class_1799> method_57360(class_2378<class_1792> registries, class_2487 nbt) {
        class_1792 item = registries.entries.get(class_2960.parse(nbt.method_10558("id").orElse(":")));
        return item == null ? Optional.empty() : Optional.of(new class_1799(item, nbt.method_10550("count").orElse(1)));
    }

    /**
     * Writes only id and count, omitting components, and encodes an empty stack, which Minecraft
     * refuses.
     */
    public class_2487 method_57376(class_2378<class_1792> registries, class_2487 prefix) {
        prefix.method_10582("id", item.toString());
        prefix.method_10569("count", count);
        return prefix;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item + (components.isEmpty() ? "" : " " + components.values());
    }
}
