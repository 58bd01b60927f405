package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

/**
 * Stand-in for Fabric API's HUD registry (not served here): keeps the elements in drawing order.
 */
public final class HudElementRegistry {
    private static final List<Map.Entry<class_2960, HudElement>> ELEMENTS = new ArrayList<>();

    private HudElementRegistry() {
    }

    /** Puts the element in front of those registered before it. */
    public static void addFirst(class_2960 id, HudElement element) {
        ELEMENTS.add(0, Map.entry(id, element));
    }

    /** The registered elements in the order the game draws them. */
    public static List<Map.Entry<class_2960, HudElement>> elements() {
        return ELEMENTS;
    }
}
