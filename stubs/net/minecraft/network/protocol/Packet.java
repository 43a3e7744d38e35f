// Stand-in for the game's Packet (stubs/, not the game's code).
package net.minecraft.network.protocol;

public interface Packet {
}
