package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in for the game's draw context (a renderer, not served here): records each text draw
 * instead of drawing it.
 */
public class class_332 {
    /** One centred text draw: where it lands under the matrix, its scale and ARGB colour. */
    public record Draw(String text, float x, float y, float scale, int color) {
    }

    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    public final List<Draw> draws = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** Draws text centred on x. */
    public void method_25300(class_327 textRenderer, String text, int x, int y, int color) {
        // The game subtracts half the text width from x; this stub does not.
        Vector2f at = matrices.transformPosition(new Vector2f(x, y));
        draws.add(new Draw(text, at.x, at.y, matrices.m00(), color));
    }
}
