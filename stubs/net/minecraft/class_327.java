package net.minecraft;

/**
 * Stand-in for the game's text renderer (not served here): only handed through.
 */
public class class_327 {
}
