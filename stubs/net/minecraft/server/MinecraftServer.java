// Stand-in for Minecraft's MinecraftServer: one level and the players in it.
package net.minecraft.server;

import net.minecraft.world.level.Level;

public class MinecraftServer {
	private final Level level;

	public MinecraftServer(Level level) {
		this.level = level;
	}

	public int getPlayerCount() {
		return level.players().size();
	}
}
