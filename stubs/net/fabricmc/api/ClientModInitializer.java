package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint type (not served here): the loader creates the
 * class that fabric.mod.json names and calls this once.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
