// Stand-in for Minecraft's World: which side it is on; a sound played in it is printed.
package net.minecraft;

public class class_1937 {

    public final boolean field_9236;

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public void method_60511(class_1657 source, double x, double y, double z, class_2960 sound, class_3419 category,
                             float volume, float pitch) {
        System.out.printf("sound %s at (%.1f, %.1f, %.1f)%n", sound, x, y, z);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_2960 sound, class_3419 category,
                             float volume, float pitch) {
        method_60511(except, x, y, z, sound, category, volume, pitch);
    }
}
