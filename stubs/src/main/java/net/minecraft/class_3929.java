// Stand-in for Minecraft's HandledScreens: which screen shows a menu of each type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {

    private static final Map<class_3917<?>, Provider<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, Provider<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_465<M> open(M handler, class_1661 playerInventory, class_2561 title) {
        // An unregistered type throws a NullPointerException here; Minecraft only logs a warning
        // and opens nothing.
        return ((Provider<M, class_465<M>>) PROVIDERS.get(handler.type)).create(handler, playerInventory, title);
    }

    public interface Provider<M extends class_1703, U extends class_465<M>> {
        U create(M handler, class_1661 playerInventory, class_2561 title);
    }
}
