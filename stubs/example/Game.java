package example;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Example that plays the game's part (the game and its loader are not served here): loads the
 * mod's client entrypoint as the loader would, then renders one frame per argument and prints
 * what was drawn. An argument is the player's yaw, {@code none} for no player or {@code debug}
 * for the debug overlay up.
 */
public final class Game {
    /** Scaled screen width of every frame. */
    public static final int SCREEN_WIDTH = 480;

    private Game() {
    }

    public static void main(String[] args) throws Exception {
        loadClientEntrypoint();
        for (String input : args) {
            System.out.println("frame " + input + ":");
            for (class_332.Draw d : frame(input)) {
                System.out.printf("  %s at (%.1f, %.1f) scale %.1f colour %08X%n", d.text(), d.x(), d.y(), d.scale(), d.color());
            }
        }
    }

    /** Reads the client entrypoint from fabric.mod.json, creates it and initialises it. */
    public static void loadClientEntrypoint() throws Exception {
        String json;
        try (InputStream in = Game.class.getResourceAsStream("/fabric.mod.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Runs only the first plain-string client entry; Fabric Loader runs every listed client
        // entrypoint, including the object form.
        Matcher client = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        if (!client.find()) throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        Class<?> entrypoint = Class.forName(client.group(1));
        ((ClientModInitializer) entrypoint.getDeclaredConstructor().newInstance()).onInitializeClient();
    }

    /** Renders one frame through every registered HUD element and returns what it drew. */
    public static List<class_332.Draw> frame(String input) {
        class_310 client = class_310.method_1551();
        client.method_22683().scaledWidth = SCREEN_WIDTH;
        client.method_53526().shown = input.equals("debug");
        client.field_1724 = input.equals("none") ? null : new class_310.Player(input.equals("debug") ? 0 : Float.parseFloat(input));
        class_332 context = new class_332();
        for (Map.Entry<class_2960, HudElement> element : HudElementRegistry.elements()) {
            element.getValue().render(context, new class_9779());
        }
        return context.draws;
    }
}
