// Stand-in for Minecraft's PlayerEntity: position, velocity, equipment and the plain physics of its tick.
package net.minecraft;

public class class_1657 {

    /**
     * The ground is a flat plane at y 64 with no blocks or collision, unlike Minecraft's world.
     */
    private static final double GROUND_Y = 64;

    private final class_1937 world;
    public final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    private double x;
    private double y = GROUND_Y;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean onGround = true;
    public boolean jumping;
    public boolean sneaking;
    public boolean field_6037;

    /** The player's own inventory, or, when sharedWith is given, that player's. */
    protected class_1657(class_1937 world, class_1657 sharedWith) {
        this.world = world;
        this.inventory = sharedWith == null ? new class_1661(this) : sharedWith.inventory;
    }

    /** One game tick: the Mixin injects at its head; then jump, move, ground, gravity and drag. */
    public void tick() {
        if (onGround && jumping) {
            velocity = new class_243(velocity.field_1352, 0.42, velocity.field_1350);
        }
        x += velocity.field_1352;
        y += velocity.field_1351;
        z += velocity.field_1350;
        double vy = velocity.field_1351;
        onGround = y <= GROUND_Y;
        if (onGround) {
            y = GROUND_Y;
            vy = 0;
        }
        velocity = new class_243(velocity.field_1352 * 0.91, (vy - 0.08) * 0.98, velocity.field_1350 * 0.91);
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.MAIN_HAND ? method_6047() : method_6079();
    }

    /**
     * The slot argument is ignored and every stack goes to the chest slot, whereas Minecraft
     * equips the slot given.
     */
    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.chest = stack;
    }

    public class_1799 method_6118(class_1304 slot) {
        return inventory.chest;
    }

    public class_1799 method_6047() {
        return inventory.method_5438(0);
    }

    public class_1799 method_6079() {
        return inventory.offHand;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470("Player");
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public boolean method_24828() {
        return onGround;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    /** The player faces +z. */
    public class_243 method_5720() {
        // The direction is fixed here, while Minecraft derives it from the player's pitch and yaw.
        return new class_243(0, 0, 1);
    }

    public class_2378<class_1792> method_56673() {
        return class_7923.field_41178;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Prints to standard output instead of sending the message to the player's screen.
        System.out.println((overlay ? "overlay: " : "message: ") + message.getString());
    }
}
