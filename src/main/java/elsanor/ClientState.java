/*
 * Holds the client's shift-key state in one volatile static flag, set and read through accessors.
 */
package elsanor;

public final class ClientState {
    private ClientState() {}

    private static volatile boolean shiftDown = false;

    public static boolean isShiftDown() {
        return shiftDown;
    }

    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
