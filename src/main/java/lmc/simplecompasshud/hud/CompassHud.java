/*
 * Draws a horizontal compass strip at the top of the screen on each HUD render. The render method
 * eases a stored yaw toward the current one, keeps the compass points that fall inside the strip,
 * and gives each an alpha that fades toward the edges. Those points go into a reused static
 * buffer, are drawn in two passes so scaled labels come last, and an arrow marks the centre. The
 * static smoothing state and buffer are shared by every instance.
 */
package lmc.simplecompasshud.hud;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

@SuppressWarnings("UnstableApiUsage")
public class CompassHud implements HudElement {
    /**
     * Key under which register adds this element.
     */
    public static final class_2960 COMPASS_HUD_ID = class_2960.method_60655("minecraftcompasshud", "compass_hud");

    //Sizes
    private static final int barWidth = 360;
    private static final int barHeight = 14;
    private static final int topY = 8;

    /**
     * Together with halfBarWidth, this gives maxVisibleAngleRadius = 180 / 2 = 90, so only points
     * within 90 degrees of the smoothed yaw can appear.
     */
    private static final float pixelsPerDegree = 2.0f;
    private static final float halfBarWidth = barWidth / 2.0f;
    private static final float maxVisibleAngleRadius = halfBarWidth / pixelsPerDegree;

    //Smoothing stuff
    private static float smoothYaw = Float.NaN;
    private static final float smoothFactor = 0.18f; // 0..1

    // Compass point definition
    private static class CompassPoint {
        final int angle;
        final String label;
        final int color;
        final float scale;

        CompassPoint(int angle, String label, int color, float scale) {
            this.angle = angle;
            this.label = label;
            this.color = color;
            this.scale = scale;
        }
    }

    /**
     * There are 24 entries spaced 15 degrees apart. Labelled cardinals use scale 1.3, which sends
     * them to the second drawing pass, and the 180 entry has its own colour.
     */
    private static final CompassPoint[] compassPoints = new CompassPoint[]{
            new CompassPoint(0, "S", 0xFFFFFFFF, 1.3f),
            new CompassPoint(15, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(30, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(45, "SW", 0xFFFFFFFF, 1.0f),
            new CompassPoint(60, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(75, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(90, "W", 0xFFFFFFFF, 1.3f),
            new CompassPoint(105, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(120, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(135, "NW", 0xFFFFFFFF, 1.0f),
            new CompassPoint(150, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(165, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(180, "N", 0xFFFF5555, 1.3f),
            new CompassPoint(195, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(210, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(225, "NE", 0xFFFFFFFF, 1.0f),
            new CompassPoint(240, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(255, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(270, "E", 0xFFFFFFFF, 1.3f),
            new CompassPoint(285, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(300, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(315, "SE", 0xFFFFFFFF, 1.0f),
            new CompassPoint(330, "|", 0xFFFFFFFF, 1.0f),
            new CompassPoint(345, "|", 0xFFFFFFFF, 1.0f),
    };

    // Reusable Data
    private static class VisiblePoint {
        int x;
        int y;
        String label;
        int color;
        float scale;
    }

    /**
     * Sized to compassPoints, and each point is added at most once per frame, so the capacity
     * check in render cannot drop a point. Entries are created lazily and then overwritten on
     * every frame.
     */
    private static final VisiblePoint[] visiblePoints = new VisiblePoint[compassPoints.length];
    private static int visibleCount = 0;

    public static void register() {
        HudElementRegistry.addFirst(COMPASS_HUD_ID, new CompassHud());
    }

    @Override
    public void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Stops before field_1724 is read for its yaw if it is null, or when the method_53526
        // check holds.
        if (client.field_1724 == null || client.method_53526().method_53536()) return;

        int screenWidth = client.method_22683().method_4486();
        int centerX = screenWidth / 2;
        int left = centerX - barWidth / 2;
        int right = centerX + barWidth / 2;
        int bottom = topY + barHeight;

        float currentYaw = normalize360(client.field_1724.method_36454());
        // Smoothing advances once per render call, so how fast the strip settles depends on how
        // often render is called.
        if (Float.isNaN(smoothYaw)) smoothYaw = currentYaw;
        else smoothYaw = approachAngle(smoothYaw, currentYaw, smoothFactor);

        // Filter visible points and cache them
        visibleCount = 0;
        for (CompassPoint point : compassPoints) {
            // Offset of the point from the smoothed heading, in degrees.
            float offset = class_3532.method_15393(point.angle - smoothYaw);
            if (Math.abs(offset) > maxVisibleAngleRadius) continue;

            // The cast truncates toward zero. The check that follows keeps labels at least 8 px
            // inside each end of the 360 px bar.
            int x = (int) (centerX + offset * pixelsPerDegree);
            if (x < left + 8 || x > right - 8) continue;

            // Compute alpha
            float fadeDist = Math.min(x - left, right - x);
            // Example: a point 45 px from centre has fadeDist 135, so edgeFade is 0.75 and alpha
            // is 0.5 × (1 − cos(0.75π)) ≈ 0.85. At centre, alpha is 1. At the 8 px limit, alpha is
            // about 0.005.
            float edgeFade = Math.min(1.0f, fadeDist / halfBarWidth);
            float alpha = 0.5f * (1.0f - (float) Math.cos(edgeFade * Math.PI));

            if (visibleCount < visiblePoints.length) {
                if (visiblePoints[visibleCount] == null) visiblePoints[visibleCount] = new VisiblePoint();
                VisiblePoint vp = visiblePoints[visibleCount];
                vp.x = x;
                vp.y = topY + 2;
                vp.label = point.label;
                vp.color = blendAlpha(point.color, alpha);
                vp.scale = point.scale;
                visibleCount++;
            }
        }

        // Render visible points
        renderVisiblePoints(context, client.field_1772);

        // Draw the arrow at the center bottom
        context.method_25300(client.field_1772, "▲", centerX, bottom, 0xFFAAAAAA);
    }

    // Rendering caching stuff
    private void renderVisiblePoints(class_332 context, class_327 textRenderer) {
        // Two passes draw the 1.0-scale ticks first, so the larger labels land on top of them.
        // Exact float comparison is reliable here because scales come from literals.
        if (visibleCount == 0) return;

        // Render normal scale first
        for (int i = 0; i < visibleCount; i++) {
            VisiblePoint vp = visiblePoints[i];
            if (vp.scale == 1.0f) {
                renderSinglePoint(context, textRenderer, vp, false);
            }
        }

        // Render scaled last
        for (int i = 0; i < visibleCount; i++) {
            VisiblePoint vp = visiblePoints[i];
            if (vp.scale != 1.0f) {
                renderSinglePoint(context, textRenderer, vp, true);
            }
        }
    }

    /**
     * The scaled path translates to the point before scaling, so the label grows around its own
     * position rather than the screen origin. It then restores the saved matrix so later drawing
     * is not affected.
     */
    private void renderSinglePoint(class_332 context, class_327 textRenderer, VisiblePoint vp, boolean useScale) {
        if (useScale) {
            Matrix3x2fStack matrices = context.method_51448();
            Matrix3x2f backup = new Matrix3x2f(matrices);
            matrices.translate(vp.x, vp.y);
            matrices.scale(vp.scale, vp.scale);
            context.method_25300(textRenderer, vp.label, 0, 0, vp.color);
            matrices.set(backup);
        } else {
            context.method_25300(textRenderer, vp.label, vp.x, vp.y, vp.color);
        }
    }

    // Helpful methods
    private static int blendAlpha(int color, float alpha) {
        // Example: alpha 0.5 gives 127, stored as 0x7F in the top byte with the original RGB kept.
        // The mask keeps the value to 8 bits.
        int a = (int) (alpha * 255.0f) & 0xFF;
        return (a << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Moves aDeg by a fraction of its gap to bDeg and renormalises. With factor 0.18, a 100-degree
     * gap closes by 18 degrees on the first call.
     */
    private static float approachAngle(float aDeg, float bDeg, float factor) {
        float diff = class_3532.method_15393(bDeg - aDeg);
        float result = aDeg + diff * factor;
        return normalize360(result);
    }

    private static float normalize360(float deg) {
        // Java's % keeps the sign of the dividend, so -90 stays -90 here and becomes 270 on the
        // next line. An input of 450 gives 90.
        float x = deg % 360.0f;
        if (x < 0) x += 360.0f;
        return x;
    }
}
