// Stand-in for Minecraft's NbtCompound: a map from key to value (Integer, Boolean, String, list or compound).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {

    private final Map<String, Object> values = new LinkedHashMap<>();

    private <T> Optional<T> get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }

    public Optional<Integer> method_10550(String key) {
        return get(key, Integer.class);
    }

    public Optional<Boolean> method_10577(String key) {
        return get(key, Boolean.class);
    }

    public Optional<String> method_10558(String key) {
        return get(key, String.class);
    }

    public Optional<class_2499> method_10554(String key) {
        return get(key, class_2499.class);
    }

    public Optional<class_2487> method_10562(String key) {
        return get(key, class_2487.class);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    /**
     * Stores a Boolean, which method_10550 reads back as empty; Minecraft stores a byte of 0 or 1,
     * readable as an int.
     */
    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10566(String key, Object element) {
        values.put(key, element);
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public boolean method_33133() {
        return values.isEmpty();
    }

    /** A deep copy: nested compounds and lists are copied too. */
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, copyOf(value)));
        return copy;
    }

    static Object copyOf(Object element) {
        if (element instanceof class_2487 compound) return compound.copy();
        if (element instanceof class_2499 list) return list.copy();
        return element;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && values.equals(compound.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Java's key=value map form, not the SNBT text Minecraft prints.
        return values.toString();
    }
}
