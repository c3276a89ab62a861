// Stand-in for Minecraft's Mob: a living entity that can be leashed.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private boolean leashed;

    public Mob(Level level) {
        super(level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    public boolean m_21523_() {
        return leashed;
    }

    public void setLeashed(boolean leashed) {
        this.leashed = leashed;
    }
}
