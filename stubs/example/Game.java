package example;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;

/**
 * Example that plays the game's part (the game and its loader are not served here): loads the
 * mod's client entrypoint as the loader would.
 */
public final class Game {
    private Game() {
    }

    /** Reads the client entrypoint from fabric.mod.json, creates it and initialises it. */
    public static void loadClientEntrypoint() throws Exception {
        String json;
        try (InputStream in = Game.class.getResourceAsStream("/fabric.mod.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher client = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        if (!client.find()) throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        Class<?> entrypoint = Class.forName(client.group(1));
        ((ClientModInitializer) entrypoint.getDeclaredConstructor().newInstance()).onInitializeClient();
    }
}
