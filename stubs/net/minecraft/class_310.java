package net.minecraft;

/**
 * Stand-in for the game's client (not served here): holds only what the HUD reads, set by the
 * game's part.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The player, null when there is none. */
    public Player field_1724;
    public final class_327 field_1772 = new class_327();
    private final DebugOverlay debugOverlay = new DebugOverlay();
    private final Window window = new Window();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public DebugOverlay method_53526() {
        return debugOverlay;
    }

    public Window method_22683() {
        return window;
    }

    // Parts of the client
    public static class Player {
        private final float yaw;

        public Player(float yaw) {
            this.yaw = yaw;
        }

        /** Yaw in degrees. */
        public float method_36454() {
            return yaw;
        }
    }

    public static class DebugOverlay {
        public boolean shown;

        public boolean method_53536() {
            return shown;
        }
    }

    public static class Window {
        public int scaledWidth;

        /**
         * Set by the caller here; the game derives it from framebuffer size and GUI scale.
         */
        public int method_4486() {
            return scaledWidth;
        }
    }
}
