package com.gardelin.network;

import com.gardelin.client.JumpscareOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no data: receiving it is the signal that starts the jumpscare on the client.
 */
public class JumpscarePacket {

    public void encode(FriendlyByteBuf buf) {
    }

    public static JumpscarePacket decode(FriendlyByteBuf buf) {
        return new JumpscarePacket();
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        JumpscareOverlay.triggerJumpscare();
    }
}
