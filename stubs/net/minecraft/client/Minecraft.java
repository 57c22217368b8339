// Stand-in for Minecraft's client; no client runs in this host, so it has no connection.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private ClientPacketListener connection;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/**
	 * Never set here, so this is always null; Minecraft's client returns one while in a world.
	 */
	public ClientPacketListener getConnection() {
		return connection;
	}
}
