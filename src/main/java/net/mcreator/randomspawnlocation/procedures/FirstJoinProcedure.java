/*
 * On a player's first login, moves them to a randomly chosen spot. A saved joins value of 0 marks
 * the first login; it is raised to 1 and synced before anything else, so later logins skip the
 * body. A random player in the same level supplies the X/Z column, and if none is picked, a random
 * column within ±29,999,000 on X and Z is used. Each column is scanned upward from Y -63 for an
 * air block accepted by a chance that grows with height. If the landing spot's light is below 5, a
 * torch is put in inventory slot 0.
 */
package net.mcreator.randomspawnlocation.procedures;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.mcreator.randomspawnlocation.network.RandomSpawnLocationModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

@EventBusSubscriber
public class FirstJoinProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		execute(event, event.getEntity().level(), event.getEntity());
	}

	/**
	 * Lets other code run the same logic without an event; the body never reads the event
	 * argument.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		boolean breakloop = false;
		double SpawnX = 0;
		double SpawnY = 0;
		double SpawnZ = 0;
		double Chance = 0;
		double ChanceThreshold = 0;
		double pC = 0;
		double pM = 0;
		Entity E = null;
		// joins stays 0 only until this block first runs, since it is saved and copied on clone.
		if ((entity.getData(RandomSpawnLocationModVariables.PLAYER_VARIABLES).joins == 0)) {
			{
				RandomSpawnLocationModVariables.PlayerVariables _vars = entity.getData(RandomSpawnLocationModVariables.PLAYER_VARIABLES);
				_vars.joins = entity.getData(RandomSpawnLocationModVariables.PLAYER_VARIABLES).joins + 1;
				_vars.syncPlayerVariables(entity);
			}
			pC = 0;
			// pM is a random whole number from 1 to the player count; E is the player counted at pM.
			pM = Mth.nextInt(RandomSource.create(), 1, world.isClientSide() ? Minecraft.getInstance().getConnection().getOnlinePlayers().size() : ServerLifecycleHooks.getCurrentServer().getPlayerCount());
			// world.players() holds only players in this level, while the count above is
			// server-wide; with 3 online and 2 here, pM = 3 matches nobody, E stays null and the
			// random-column branch runs.
			for (Entity entityiterator : new ArrayList<>(world.players())) {
				pC = pC + 1;
				if (pC == pM) {
					E = entityiterator;
				}
			}
			if (E instanceof Player) {
				breakloop = false;
				// Repeats the full scan until a spot is accepted; the column stays at E's X/Z on
				// every pass, and only the random draws change.
				while (true) {
					Chance = 0;
					ChanceThreshold = 192;
					SpawnX = E.getX();
					SpawnZ = E.getZ();
					SpawnY = -64;
					for (int index1 = 0; index1 < 192; index1++) {
						// After the decrement, step i (counting from 0) has threshold 191 - i at Y
						// -63 + i, and Chance is uniform from -63 to 193, so acceptance odds climb
						// with height: 2 in 256 at Y -63, 193 in 256 at Y 128 on the last step.
						ChanceThreshold = ChanceThreshold - 1;
						Chance = Mth.nextDouble(RandomSource.create(), -63, 193);
						SpawnY = SpawnY + 1;
						// Only an air block counts as open space.
						if (world.getBlockState(BlockPos.containing(SpawnX, SpawnY, SpawnZ)).isAir()) {
							if (ChanceThreshold < Chance) {
								// teleportTo moves the entity; for a ServerPlayer the connection
								// teleport also sends the position to the client, keeping the
								// current yaw and pitch.
								entity.teleportTo(SpawnX, SpawnY, SpawnZ);
								if (entity instanceof ServerPlayer _serverPlayer)
									_serverPlayer.connection.teleport(SpawnX, SpawnY, SpawnZ, entity.getYRot(), entity.getXRot());
								breakloop = true;
								// Light below 5 on the 0–15 scale counts as dark; the torch
								// overwrites whatever stack is in slot 0.
								if ((world.getMaxLocalRawBrightness(BlockPos.containing(SpawnX, SpawnY, SpawnZ))) < 5) {
									if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _modHandler) {
										ItemStack _setstack = new ItemStack(Blocks.TORCH);
										_modHandler.setStackInSlot(0, _setstack);
									}
								}
								// Leaves the Y scan; breakloop then ends the outer while.
								break;
							}
						}
					}
					if (breakloop)
						break;
				}
			} else {
				breakloop = false;
				while (true) {
					Chance = 0;
					ChanceThreshold = 192;
					// With no player picked, each pass draws a new column anywhere within
					// ±29,999,000 on X and Z.
					SpawnX = Mth.nextDouble(RandomSource.create(), -2.9999E7, 2.9999E7);
					SpawnZ = Mth.nextDouble(RandomSource.create(), -2.9999E7, 2.9999E7);
					SpawnY = -64;
					for (int index3 = 0; index3 < 192; index3++) {
						ChanceThreshold = ChanceThreshold - 1;
						Chance = Mth.nextDouble(RandomSource.create(), -63, 193);
						SpawnY = SpawnY + 1;
						if (world.getBlockState(BlockPos.containing(SpawnX, SpawnY, SpawnZ)).isAir()) {
							if (ChanceThreshold < Chance) {
								entity.teleportTo(SpawnX, SpawnY, SpawnZ);
								if (entity instanceof ServerPlayer _serverPlayer)
									_serverPlayer.connection.teleport(SpawnX, SpawnY, SpawnZ, entity.getYRot(), entity.getXRot());
								breakloop = true;
								if ((world.getMaxLocalRawBrightness(BlockPos.containing(SpawnX, SpawnY, SpawnZ))) < 5) {
									if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _modHandler) {
										ItemStack _setstack = new ItemStack(Blocks.TORCH);
										_modHandler.setStackInSlot(0, _setstack);
									}
								}
								break;
							}
						}
					}
					if (breakloop)
						break;
				}
			}
		}
	}
}
