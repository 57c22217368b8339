// Example host doing the game's part: loads the mod as the loader does, brings players into a small
// world and prints what the mod did.
package example;

import java.util.List;

import net.mcreator.randomspawnlocation.RandomSpawnLocationMod;
import net.mcreator.randomspawnlocation.network.RandomSpawnLocationModVariables;
import net.mcreator.randomspawnlocation.procedures.FirstJoinProcedure;
import net.mcreator.randomspawnlocation.procedures.RandomSpawnProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class ExampleServer {
	private static boolean loaded;

	public static synchronized void loadMod() {
		if (loaded)
			return;
		loaded = true;
		IEventBus modBus = new IEventBus();
		new RandomSpawnLocationMod(modBus);
		// Only the listed classes are subscribed, each on the bus its EventBusSubscriber names.
		// NeoForge instead finds such classes by scanning the mod for the annotation.
		for (Class<?> subscriber : List.of(RandomSpawnLocationModVariables.class, RandomSpawnLocationModVariables.EventBusVariableHandlers.class, FirstJoinProcedure.class, RandomSpawnProcedure.class))
			(subscriber.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
		modBus.post(new RegisterEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
	}

	public static Level startServer() {
		Level level = new Level(false);
		ServerLifecycleHooks.currentServer = new MinecraftServer(level);
		return level;
	}

	public static ServerPlayer logIn(Level level, double x, double z) {
		ServerPlayer player = new ServerPlayer(level);
		player.teleportTo(x, 0, z);
		new ServerGamePacketListenerImpl(new Connection(new Player(new Level(true))), player);
		level.players().add(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public static ServerPlayer respawn(ServerPlayer original) {
		ServerPlayer player = new ServerPlayer(original.level());
		Connection connection = original.connection.connection;
		connection.clientPlayer = new Player(connection.clientPlayer.level());
		new ServerGamePacketListenerImpl(connection, player);
		List<Player> players = original.level().players();
		players.set(players.indexOf(original), player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original));
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		return player;
	}

	public static double joins(Entity entity) {
		return entity.getData(RandomSpawnLocationModVariables.PLAYER_VARIABLES).joins;
	}

	public static void main(String[] args) {
		loadMod();
		Level level = startServer();
		for (int y = -64; y <= 128; y++) {
			if (y < 10 || y > 11)
				level.setBlock(new BlockPos(0, y, 0), Blocks.STONE);
		}
		ServerPlayer first = logIn(level, 0.5, 0.5);
		print("first login", first);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(first));
		print("second login", first);
		print("second player", logIn(level, 0.5, 0.5));
		first = respawn(first);
		print("respawn", first);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(first));
		print("dimension change", first);
	}

	private static void print(String step, ServerPlayer player) {
		BlockPos pos = BlockPos.containing(player.getX(), player.getY(), player.getZ());
		System.out.printf("%s: at %.1f %.1f %.1f (%s), joins %.0f server, %.0f client, slot 0: %s%n", step, player.getX(), player.getY(), player.getZ(), BuiltInRegistries.BLOCK.getKey(player.level().getBlockState(pos).getBlock()), joins(player), joins(player.connection.connection.clientPlayer), player.inventory.getStackInSlot(0));
	}
}
