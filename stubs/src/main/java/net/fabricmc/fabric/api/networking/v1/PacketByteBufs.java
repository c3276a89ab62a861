// Stand-in for the Fabric API's PacketByteBufs.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.FriendlyByteBuf;

public final class PacketByteBufs {
    public static FriendlyByteBuf create() {
        return new FriendlyByteBuf();
    }
}
