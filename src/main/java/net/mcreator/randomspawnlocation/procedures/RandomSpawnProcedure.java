/*
 * On every respawn, moves the player to a random open spot, using the same selection as
 * FirstJoinProcedure but without any saved per-player check. A player in this level is picked at
 * random to supply the X/Z column; otherwise a random column within ±29,999,000 on X and Z is
 * drawn. Each column is scanned upward from Y -63 for an air block accepted by a chance that rises
 * with height. The outer loop repeats until a spot is taken, and a dark landing spot puts a torch
 * into inventory slot 0.
 */
package net.mcreator.randomspawnlocation.procedures;

import java.util.ArrayList;

import javax.annotation.Nullable;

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
public class RandomSpawnProcedure {
	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		// Runs for every respawn, whatever its cause; no saved value limits how often.
		execute(event, event.getEntity().level(), event.getEntity());
	}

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
		pC = 0;
		// pM is a random whole number from 1 to the player count; E is the player counted at pM.
		pM = Mth.nextInt(RandomSource.create(), 1, world.isClientSide() ? Minecraft.getInstance().getConnection().getOnlinePlayers().size() : ServerLifecycleHooks.getCurrentServer().getPlayerCount());
		// Players in other levels count toward the server total but are not iterated here, so pM
		// can miss everyone and leave E null.
		for (Entity entityiterator : new ArrayList<>(world.players())) {
			pC = pC + 1;
			if (pC == pM) {
				E = entityiterator;
			}
		}
		if (E instanceof Player) {
			breakloop = false;
			// The column is fixed at E's X/Z across passes; only the random acceptance draws
			// differ between scans.
			while (true) {
				Chance = 0;
				ChanceThreshold = 192;
				SpawnX = E.getX();
				SpawnZ = E.getZ();
				SpawnY = -64;
				for (int index1 = 0; index1 < 192; index1++) {
					// At step i, threshold 191 - i is compared with Chance drawn uniformly in
					// [-63, 193), giving odds of 2/256 at Y -63 and 193/256 at Y 128.
					ChanceThreshold = ChanceThreshold - 1;
					Chance = Mth.nextDouble(RandomSource.create(), -63, 193);
					SpawnY = SpawnY + 1;
					// Only an air block counts as open space.
					if (world.getBlockState(BlockPos.containing(SpawnX, SpawnY, SpawnZ)).isAir()) {
						if (ChanceThreshold < Chance) {
							entity.teleportTo(SpawnX, SpawnY, SpawnZ);
							if (entity instanceof ServerPlayer _serverPlayer)
								_serverPlayer.connection.teleport(SpawnX, SpawnY, SpawnZ, entity.getYRot(), entity.getXRot());
							breakloop = true;
							// Below light 5 the torch replaces any stack already in slot 0.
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
		} else {
			breakloop = false;
			while (true) {
				Chance = 0;
				ChanceThreshold = 192;
				// Each failed pass draws a fresh random column.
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
