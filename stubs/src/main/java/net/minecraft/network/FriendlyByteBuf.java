// Stand-in for Minecraft's FriendlyByteBuf (not netty): values are read back in the order they were written.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    /**
     * Values are kept as objects, so reading the wrong type throws ClassCastException, unlike
     * Minecraft's byte buffer.
     */
    private final Queue<Object> values = new ArrayDeque<>();

    private FriendlyByteBuf write(Object value) {
        values.add(value);
        return this;
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return write(pos);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return write(id);
    }

    public FriendlyByteBuf writeFloat(float value) {
        return write(value);
    }

    public FriendlyByteBuf writeInt(int value) {
        return write(value);
    }

    public BlockPos m_130135_() {
        return (BlockPos) values.remove();
    }

    public ResourceLocation readResourceLocation() {
        return (ResourceLocation) values.remove();
    }

    public float readFloat() {
        return (Float) values.remove();
    }

    public int readInt() {
        return (Integer) values.remove();
    }
}
