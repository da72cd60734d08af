// Stand-in for the game's ModelManager: no models are loaded, so it holds nothing.
package net.minecraft.client.resources.model;

public class ModelManager {
}
