// Stand-in for NeoForge's PacketDistributor: encodes a payload, decodes it and hands it to the
// registered handler on the player's client side.
package net.neoforged.neoforge.network;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		PayloadRegistrar.Registration registration = PayloadRegistrar.REGISTERED.get(payload.type());
		if (registration == null)
			throw new IllegalStateException("Unregistered payload " + payload.type().id());
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(player.registryAccess());
		registration.codec().encode(buffer, payload);
		Connection connection = player.connection.connection;
		// Runs the handler at once on this thread, where NeoForge sends the packet over the
		// connection for the client to handle later.
		registration.handler().handle(registration.codec().decode(buffer), new Context(PacketFlow.CLIENTBOUND, connection.clientPlayer, connection));
	}

	private record Context(PacketFlow flow, Player player, Connection connection) implements IPayloadContext {
	}
}
