/*
 * Tests the mod end to end through ExampleServer. loadMod runs once for the class, and each test
 * starts a new level, which replaces the current server, then logs players in by posting events on
 * the game bus. The checks read a player's position, inventory slot 0 and the joins attachment on
 * both the server player and its client copy, which the mod's sync message updates. They cover a
 * first join into a dark air pocket, a join under open sky, two players online with a respawn, and
 * syncing on dimension change.
 */
package net.mcreator.randomspawnlocation;

import static example.ExampleServer.joins;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import example.ExampleServer;
import net.mcreator.randomspawnlocation.network.RandomSpawnLocationModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RandomSpawnLocationModTest {
	/**
	 * Lets a test hand the sync handler a context with a chosen flow, like the one
	 * PacketDistributor builds for clientbound sends.
	 */
	record Context(PacketFlow flow, Player player, Connection connection) implements IPayloadContext {
	}

	@BeforeAll
	static void loadMod() {
		ExampleServer.loadMod();
	}

	static void assertInAir(Entity entity) {
		assertEquals(Blocks.AIR, entity.level().getBlockState(BlockPos.containing(entity.getX(), entity.getY(), entity.getZ())).getBlock());
	}

	@Test
	void firstJoinMovesALonePlayerIntoTheAirPocketOfItsColumnOnce() {
		Level level = ExampleServer.startServer();
		// Stone fills the column at x 0, z 0 from -64 to 128 except y 10, so the only air block is
		// there. The player logs in at y 0, inside stone, and is expected at y 10 on both sides.
		// Stone above makes the pocket dark, hence the torch.
		for (int y = -64; y <= 128; y++) {
			if (y != 10)
				level.setBlock(new BlockPos(0, y, 0), Blocks.STONE);
		}
		ServerPlayer player = ExampleServer.logIn(level, 0.5, 0.5);
		Player client = player.connection.connection.clientPlayer;
		assertEquals(10, player.getY());
		assertEquals(10, client.getY());
		assertEquals("1 minecraft:torch", String.valueOf(player.inventory.getStackInSlot(0)));
		assertEquals(1, joins(player));
		assertEquals(1, joins(client));
		// A second login event for the same player, already at joins 1, must leave it at y 5.
		player.teleportTo(0.5, 5, 0.5);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		assertEquals(5, player.getY());
	}

	@Test
	void noTorchWhereTheSkyIsOpen() {
		// An empty level is all air and open to the sky, so slot 0 stays empty, which this stub
		// reports as null.
		ServerPlayer player = ExampleServer.logIn(ExampleServer.startServer(), 0.5, 0.5);
		assertInAir(player);
		assertNull(player.inventory.getStackInSlot(0));
	}

	@Test
	void withTwoPlayersOnlineFirstJoinAndRespawnPickAPlayersColumnAndKeepJoins() {
		Level level = ExampleServer.startServer();
		// Both players stand in the column at x 0, z 0 of an empty level, so any player's column
		// is that one and floor(x) stays 0.
		ExampleServer.logIn(level, 0.5, 0.5);
		ServerPlayer player = ExampleServer.logIn(level, 0.5, 0.5);
		assertEquals(0.5, player.getX());
		// Respawn builds a new ServerPlayer and client Player with fresh attachments, so joins 1
		// on both means the posted Clone and respawn events carried the value over.
		player = ExampleServer.respawn(player);
		assertInAir(player);
		assertEquals(0, Math.floor(player.getX()));
		assertEquals(1, joins(player));
		assertEquals(1, joins(player.connection.connection.clientPlayer));
	}

	@Test
	void syncSendsJoinsOnDimensionChangeIgnoresServerboundAndDisconnectsOnFailure() {
		ServerPlayer player = ExampleServer.logIn(ExampleServer.startServer(), 0.5, 0.5);
		Connection connection = player.connection.connection;
		RandomSpawnLocationModVariables.PlayerVariables vars = player.getData(RandomSpawnLocationModVariables.PLAYER_VARIABLES);
		// getData returns the stored instance, so this assignment changes the server's value
		// directly.
		vars.joins = 3;
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
		assertEquals(3, joins(connection.clientPlayer));
		vars.joins = 7;
		// A serverbound message carrying 7 must leave the client at 3.
		RandomSpawnLocationModVariables.PlayerVariablesSyncMessage.handleData(new RandomSpawnLocationModVariables.PlayerVariablesSyncMessage(vars), new Context(PacketFlow.SERVERBOUND, connection.clientPlayer, connection));
		assertEquals(3, joins(connection.clientPlayer));
		// With the client player null, the next sync's context has no player, and the test expects
		// the connection to end with a reason text.
		connection.clientPlayer = null;
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
		assertNotNull(connection.getDisconnectedReason().text());
	}
}
