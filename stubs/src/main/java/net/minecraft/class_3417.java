// Stand-in for Minecraft's SoundEvents: each sound is its id.
package net.minecraft;

/**
 * Three ids just echo field names, unlike Minecraft's real sound ids.
 */
public final class class_3417 {
    public static final class_2960 field_14966 = class_2960.method_60655("minecraft", "item.armor.equip_generic");
    public static final class_2960 field_15013 = class_2960.method_60655("minecraft", "sound_15013");
    public static final class_2960 field_15102 = class_2960.method_60655("minecraft", "sound_15102");
    public static final class_2960 field_17614 = class_2960.method_60655("minecraft", "sound_17614");
}
