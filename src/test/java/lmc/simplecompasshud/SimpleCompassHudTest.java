package lmc.simplecompasshud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;
import java.util.Map;

import example.Game;
import lmc.simplecompasshud.hud.CompassHud;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Loads the mod as the game does, then checks what it registered.
 */
class SimpleCompassHudTest {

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
}
