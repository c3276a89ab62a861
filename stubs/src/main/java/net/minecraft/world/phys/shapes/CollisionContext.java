// Stand-in for Minecraft's CollisionContext; no shape here depends on it.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
