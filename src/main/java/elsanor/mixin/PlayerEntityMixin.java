/*
 * Adds jetpack behaviour to the player's tick whenever the chest slot holds a
 * ModularReactorJetpackItem. The stack's active, overheat and fuel state is read once, and the
 * steps then run in order: altitude clamp, thrust or hover, emergency fall braking, cooling,
 * overheat shutdown and landing sound. Fuel, heat and the active flag live on the item stack
 * through static helpers. Tick counting, flight memory and the jump flag live in fields added to
 * the player.
 */
package elsanor.mixin;

import elsanor.bridge.JetpackJumpStateAccessor;
import elsanor.item.ModularReactorJetpackItem;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 玩家实体Mixin
 * 处理玩家tick中的喷气背包逻辑
 */
@Mixin(class_1657.class)
public class PlayerEntityMixin implements JetpackJumpStateAccessor {
    
    /**
     * Advances once per processed tick and drives every periodic step by modulo: fuel and heat
     * every 10 or 20 ticks, cooling every 20, sounds every 40 or 60.
     */
    private int jetpack$tickCounter = 0;
    /**
     * Set only by thrusting in the air and cleared on landing; it keeps the altitude ceiling in
     * force without creative flight and fires the landing sound once.
     */
    private boolean jetpack$wasFlying = false;
    private int jetpack$cooldownTimer = 0;

    /**
     * Holds the last value given to the setter; the tick logic copies it once so every branch sees
     * the same value.
     */
    private boolean jetpack$jumpHeld = false;

    @Override
    public void elsanor$setJumpHeld(boolean held) {
        this.jetpack$jumpHeld = held;
    }

    @Override
    public boolean elsanor$isJumpHeld() {
        return this.jetpack$jumpHeld;
    }
    
    /**
     * 在玩家tick开始时处理喷气背包
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void jetpack$onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        
        if (player.method_37908().field_9236) {
            return;
        }
        
        jetpack$tickCounter++;

        if (jetpack$cooldownTimer > 0) {
            jetpack$cooldownTimer--;
        }
        
        final var chestSlot = player.method_6118(class_1304.field_6174);
        if (chestSlot.method_7909() instanceof ModularReactorJetpackItem) {
            handleJetpackLogic(player, chestSlot);
        }
    }
    
    /**
     * 处理喷气背包的核心逻辑
     */
    private void handleJetpackLogic(class_1657 player, class_1799 jetpack) {
        // Creative flight, or jetpack flight since the last landing, so the ceiling holds in survival too.
        final var isFlying = (player.method_31549().field_7479 || this.jetpack$wasFlying) && !player.method_24828();
        final var jumpHeld = this.jetpack$jumpHeld;
        // State is read before this tick's fuel use, heating and cooling, so slow fall and
        // shutdown react to those changes one tick later.
        final var isActive = ModularReactorJetpackItem.isActive(jetpack);
        final var isOverheated = ModularReactorJetpackItem.isOverheated(jetpack);

        final var fuel = ModularReactorJetpackItem.getFuel(jetpack);

        // ── 强制海拔天花板 ────────────────────────────────────────────
        // 无论是否激活，只要飞行中海拔超过上限就下压速度。
        // 地面非飞行玩家不受影响（isFlying 为 false 时跳过）。
        final var altitudeLimit = ModularReactorJetpackItem.getAltitudeLimit(jetpack);
        if (player.method_23318() > altitudeLimit && isFlying) {
            final var ceilVel = player.method_18798();
            // Forces vertical speed to -0.1 or lower, even when the pack is inactive: rising at
            // 0.5 becomes -0.1, while falling at -0.3 stays -0.3.
            player.method_18800(ceilVel.field_1352, Math.min(ceilVel.field_1351, -0.1), ceilVel.field_1350);
            player.field_6037 = true;
        }

        // ── 主动推进逻辑 ──────────────────────────────────────────────
        if (isActive && !isOverheated && fuel > 0) {

            // --- 空格上升 + 水平推进 ---
            if (jumpHeld && !player.method_24828()) {
                final var upVelocity = ModularReactorJetpackItem.getThrust(jetpack);
                final var currentVel = player.method_18798();
                // Thrust adds to the current vertical speed, capped at 0.9: 0.85 plus a thrust of
                // 0.1 gives 0.9, not 0.95.
                final var newUpY     = Math.min(currentVel.field_1351 + upVelocity, 0.9);

                final var look = player.method_5720();
                final var hSpeed = ModularReactorJetpackItem.hasSpeedBoost(jetpack) ? 0.06 : 0.04;
                // Flattens the look vector and normalizes it, so looking up or down does not
                // weaken the horizontal push.
                final var horizontal = new class_243(look.field_1352, 0, look.field_1350).method_1029().method_1021(hSpeed);

                var newHX = currentVel.field_1352 + horizontal.field_1352;
                var newHZ = currentVel.field_1350 + horizontal.field_1350;
                final var maxHSpeed = ModularReactorJetpackItem.hasSpeedBoost(jetpack) ? 1.0 : 0.7;
                final var hScale = Math.sqrt(newHX * newHX + newHZ * newHZ);
                // Scales both components by one factor, keeping direction: without speed boost, a
                // combined 0.72 is scaled by 0.7/0.72 down to 0.7.
                if (hScale > maxHSpeed) {
                    newHX *= maxHSpeed / hScale;
                    newHZ *= maxHSpeed / hScale;
                }

                player.method_18800(newHX, newUpY, newHZ);
                player.field_6037 = true;

                // Thrust costs 1 fuel and 5 heat every 10 ticks; the 40-tick sound check can sit
                // inside because every multiple of 40 is a multiple of 10.
                if (this.jetpack$tickCounter % 10 == 0) {
                    ModularReactorJetpackItem.consumeFuel(jetpack, 1);
                    ModularReactorJetpackItem.addHeat(jetpack, 5);

                    if (this.jetpack$tickCounter % 40 == 0) {
                        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15013, class_3419.field_15248, 0.1F, 1.5F);
                    }
                }
                this.jetpack$wasFlying = true;
            }
            // --- 悬停模式 ---
            else if (ModularReactorJetpackItem.hasHoverMode(jetpack) && !player.method_24828() && !jumpHeld) {
                final var hoverStrength = ModularReactorJetpackItem.getHoverStrength(jetpack);
                final var currentVel = player.method_18798();
                // Only falls faster than 0.1 per tick are braked, though fuel and heat are still
                // charged every 20 ticks.
                if (currentVel.field_1351 < -0.1) {
                    player.method_18800(currentVel.field_1352, currentVel.field_1351 + hoverStrength, currentVel.field_1350);
                    player.field_6037 = true;
                }
                if (this.jetpack$tickCounter % 20 == 0) {
                    ModularReactorJetpackItem.consumeFuel(jetpack, 1);
                    ModularReactorJetpackItem.addHeat(jetpack, 2);
                }
            }
        }
        
        // ── 紧急缓降（不需要 Active）─────────────────────────────────
        if (ModularReactorJetpackItem.hasEmergencySlowFall(jetpack) && !player.method_24828()) {
            final var vel = player.method_18798();
            // Needs a fall faster than 0.5 while overheated or out of fuel, then caps descent at
            // 0.2: -0.8 becomes -0.2.
            if (vel.field_1351 < -0.5 && (isOverheated || fuel <= 0)) {
                player.method_18800(vel.field_1352, Math.max(vel.field_1351, -0.2), vel.field_1350);
                player.field_6037 = true;
                if (this.jetpack$tickCounter % 60 == 0) {
                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_15102, class_3419.field_15248, 0.3F, 0.8F);
                }
            }
        }
        
        // ── 散热 ──────────────────────────────────────────────────────
        if (this.jetpack$tickCounter % 20 == 0) {
            // Airborne and active loses 3 heat per 20 ticks; grounded or inactive loses 10.
            if (!player.method_24828() && isActive) {
                ModularReactorJetpackItem.coolDown(jetpack, 3);
            } else {
                ModularReactorJetpackItem.coolDown(jetpack, 10);
            }
        }
        
        // ── 过热停机 ──────────────────────────────────────────────────
        if (isOverheated && isActive) {
            ModularReactorJetpackItem.setActive(jetpack, false);
            this.jetpack$cooldownTimer = 100;
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15102, class_3419.field_15248, 1.0F, 0.5F);
        }
        
        // --- 着陆音 ---
        if (this.jetpack$wasFlying && player.method_24828()) {
            this.jetpack$wasFlying = false;
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_17614, class_3419.field_15248, 0.5F, 1.2F);
        }
    }
}
