// Stand-in for Minecraft's Connection: joins a server player to its client-side copy.
package net.minecraft.network;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class Connection {
	public Player clientPlayer;
	private Component disconnectedReason;

	public Connection(Player clientPlayer) {
		this.clientPlayer = clientPlayer;
	}

	/**
	 * Only records the reason; Minecraft's Connection also closes the channel.
	 */
	public void disconnect(Component reason) {
		disconnectedReason = reason;
	}

	public Component getDisconnectedReason() {
		return disconnectedReason;
	}
}
