// Stand-in for Minecraft's ClientPacketListener: the client's view of who is online.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.world.entity.player.Player;

public class ClientPacketListener {
	private final Collection<Player> onlinePlayers = new ArrayList<>();

	/**
	 * Always empty here; Minecraft lists PlayerInfo entries, not players.
	 */
	public Collection<Player> getOnlinePlayers() {
		return onlinePlayers;
	}
}
