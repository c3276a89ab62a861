// Stand-in for Minecraft's BlockBehaviour: a block's properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /**
     * Keeps only random ticking and replaceability of the game's many block settings.
     */
    public static class Properties {
        public boolean randomTicks;
        boolean replaceable;

        public static Properties of() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.randomTicks = block.properties.randomTicks;
            copy.replaceable = block.properties.replaceable;
            return copy;
        }

        public Properties m_60977_() {
            randomTicks = true;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }
    }
}
