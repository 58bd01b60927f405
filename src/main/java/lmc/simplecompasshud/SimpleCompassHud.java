/*
 * Client entry point that registers the compass HUD element once, logging before and after. If
 * registration throws, only the first message appears, which marks where startup stopped.
 */
package lmc.simplecompasshud;

import lmc.simplecompasshud.hud.CompassHud;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleCompassHud implements ClientModInitializer {

    // Mod Information Fields
    public static final String MOD_ID = "MinecraftCompassHUD";

    // Logger Field
    public static final Logger LOGGER = LoggerFactory.getLogger(SimpleCompassHud.MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Compass HUD...");
        CompassHud.register();
        LOGGER.info("Compass HUD successfully initialized!");
    }
}
