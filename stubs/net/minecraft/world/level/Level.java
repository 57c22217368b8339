// Stand-in for Minecraft's Level: blocks placed by hand, air elsewhere, lit only from open sky.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
	private final boolean clientSide;
	private final List<Player> players = new ArrayList<>();
	private final Map<BlockPos, Block> blocks = new HashMap<>();

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public void setBlock(BlockPos pos, Block block) {
		blocks.put(pos, block);
	}

	@Override
	public boolean isClientSide() {
		return clientSide;
	}

	@Override
	public List<Player> players() {
		return players;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return new BlockState(blocks.getOrDefault(pos, Blocks.AIR));
	}

	@Override
	public int getMaxLocalRawBrightness(BlockPos pos) {
		// Emitted block light is ignored and any non-air block above means darkness; Minecraft
		// adds block light and lets it fade.
		for (Map.Entry<BlockPos, Block> block : blocks.entrySet()) {
			BlockPos at = block.getKey();
			if (at.x() == pos.x() && at.z() == pos.z() && at.y() > pos.y() && block.getValue() != Blocks.AIR)
				return 0;
		}
		return 15;
	}
}
