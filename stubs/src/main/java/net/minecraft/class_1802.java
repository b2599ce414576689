// Stand-in for Minecraft's Items: the five fuel items, registered under their minecraft ids.
package net.minecraft;

/**
 * Unlike Minecraft, lava bucket has no bucket remainder and netherite scrap is not fireproof.
 */
public final class class_1802 {
    public static final class_1792 field_8713 = register("coal", 64);
    public static final class_1792 field_8665 = register("charcoal", 64);
    public static final class_1792 field_8183 = register("blaze_powder", 64);
    public static final class_1792 field_8187 = register("lava_bucket", 1);
    public static final class_1792 field_22021 = register("netherite_scrap", 64);

    public static class_1792 register(String path, int maxCount) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        return class_2378.method_39197(class_7923.field_41178, key,
                new class_1792(new class_1792.class_1793().method_63686(key).method_7889(maxCount)));
    }
}
