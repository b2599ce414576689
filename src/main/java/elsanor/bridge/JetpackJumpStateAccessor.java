/*
 * Declares a getter and setter pair for a boolean jump-held flag on an implementing object.
 */
package elsanor.bridge;

public interface JetpackJumpStateAccessor {
    void elsanor$setJumpHeld(boolean jumpHeld);
    
    boolean elsanor$isJumpHeld();
}
