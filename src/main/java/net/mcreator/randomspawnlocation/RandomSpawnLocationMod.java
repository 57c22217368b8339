/*
 * Serves as the mod's entry point: the constructor registers the attachment types held by
 * RandomSpawnLocationModVariables on the mod bus and subscribes registerNetworking to
 * RegisterPayloadHandlersEvent. Callers queue network payloads through the static
 * addNetworkMessage, which stores each one's type, codec and handler in MESSAGES. When the event
 * fires, registerNetworking gets a registrar and registers every queued message for play traffic
 * in both directions. Messages must be queued before that event is posted, because the list is
 * read only then and later additions are never registered.
 */
package net.mcreator.randomspawnlocation;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.randomspawnlocation.network.RandomSpawnLocationModVariables;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("random_spawn_location")
public class RandomSpawnLocationMod {
	public static final String MODID = "random_spawn_location";
	private static final List<NetworkMessage<?>> MESSAGES = new ArrayList<>();

	public RandomSpawnLocationMod(IEventBus modEventBus) {
		RandomSpawnLocationModVariables.ATTACHMENT_TYPES.register(modEventBus);
		modEventBus.addListener(RegisterPayloadHandlersEvent.class, this::registerNetworking);
	}

	/**
	 * The shared type parameter keeps the id, codec and handler matched, so register can pass them
	 * to playBidirectional without casts.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> id, StreamCodec<RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		void register(PayloadRegistrar registrar) {
			registrar.playBidirectional(id, reader, handler);
		}
	}

	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		MESSAGES.add(new NetworkMessage<>(id, reader, handler));
	}

	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar(MODID);
		for (NetworkMessage<?> message : MESSAGES)
			message.register(registrar);
	}
}
