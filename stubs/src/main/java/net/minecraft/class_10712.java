// Stand-in for Minecraft's TooltipDisplayComponent, inert here.
package net.minecraft;

public final class class_10712 {
}
