package net.minecraft;

/**
 * Stand-in for the game's frame tick counter (not served here): only handed through.
 */
public class class_9779 {
}
