// Stand-in for Minecraft's BakedModel; its rendering members belong to the renderer, which is not rebuilt.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
