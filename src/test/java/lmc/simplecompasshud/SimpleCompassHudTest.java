package lmc.simplecompasshud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import example.Game;
import lmc.simplecompasshud.hud.CompassHud;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Loads the mod as the game does, then checks what it registered and what its frames draw.
 */
class SimpleCompassHudTest {
    /**
     * Half the stub's 480 px scaled width, so 240.
     */
    private static final int CENTRE = Game.SCREEN_WIDTH / 2;

    /**
     * Runs once for the class: the registry list is static, so loading again would add a second
     * element and fail the count below.
     */
    @BeforeAll
    static void load() throws Exception {
        Game.loadClientEntrypoint();
    }

    @Test
    void loadRegistersOneCompassHud() {
        List<Map.Entry<class_2960, HudElement>> elements = HudElementRegistry.elements();
        assertEquals(1, elements.size());
        assertEquals("minecraftcompasshud:compass_hud", elements.get(0).getKey().toString());
        assertInstanceOf(CompassHud.class, elements.get(0).getValue());
    }

    // Drawing

    @Test
    void settledNorthDrawsCentredAndScaledLastWithFadedLabelsAndMarker() {
        List<class_332.Draw> draws = settle(180);
        class_332.Draw north = find(draws, "N");
        assertEquals(new class_332.Draw("N", CENTRE, 10, 1.3f, 0xFFFF5555), north);
        assertTrue(draws.subList(0, draws.indexOf(north)).stream().allMatch(d -> d.scale() == 1.0f));
        // NW is 45 degrees away, 90 px from the strip's end; W and E fall within 8 px of the ends
        assertEquals(new class_332.Draw("NW", CENTRE - 90, 10, 1.0f, 0x7FFFFFFF), find(draws, "NW"));
        assertFalse(draws.stream().anyMatch(d -> d.text().equals("W") || d.text().equals("E")));
        assertEquals(new class_332.Draw("▲", CENTRE, 22, 1.0f, 0xFFAAAAAA), draws.get(draws.size() - 1));
    }

    @Test
    void noPlayerOrDebugOverlayDrawsNothing() {
        // The debug frame still carries a player at yaw 0, so only the overlay check keeps it
        // empty.
        assertEquals(List.of(), Game.frame("none"));
        assertEquals(List.of(), Game.frame("debug"));
    }

    @Test
    void easingMovesEighteenPercentTheShortWayAcrossZero() {
        // Settling at 350 first makes the frame at 10 exactly one easing step; the 12.8 px lands
        // at 12 because the draw takes whole pixels.
        settle(350);
        // 350 eased 18% toward 10 through 360 shows 353.6, putting S (angle 0) 12.8 px right of centre
        assertEquals(CENTRE + 12, find(Game.frame("10"), "S").x());
    }

    /** Renders frames until the shown heading has settled on the yaw, approached from below. */
    private static List<class_332.Draw> settle(float yaw) {
        // Client and HUD state carry over between tests, so starting 90 degrees below fixes the
        // approach side; 200 frames at 18% leave far under a millionth of the gap.
        for (int i = 0; i < 200; i++) Game.frame(String.valueOf(yaw - 90));
        for (int i = 0; i < 200; i++) Game.frame(String.valueOf(yaw));
        return Game.frame(String.valueOf(yaw));
    }

    private static class_332.Draw find(List<class_332.Draw> draws, String text) {
        return draws.stream().filter(d -> d.text().equals(text)).findFirst().orElseThrow();
    }
}
