// Stand-in for Minecraft's NbtList: a list of NBT values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Optional;

public class class_2499 extends ArrayList<Object> {

    public Optional<class_2487> method_10602(int index) {
        // A negative index throws here; Minecraft's list gives empty.
        return index < size() && get(index) instanceof class_2487 compound ? Optional.of(compound) : Optional.empty();
    }

    public class_2499 copy() {
        class_2499 copy = new class_2499();
        forEach(element -> copy.add(class_2487.copyOf(element)));
        return copy;
    }
}
