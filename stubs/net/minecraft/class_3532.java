package net.minecraft;

/**
 * Stand-in for the game's math helpers (not served here).
 */
public final class class_3532 {
    private class_3532() {
    }

    /** Wraps degrees into -180 (included) to 180. */
    public static float method_15393(float degrees) {
        float d = degrees % 360.0f;
        if (d >= 180.0f) d -= 360.0f;
        if (d < -180.0f) d += 360.0f;
        return d;
    }
}
