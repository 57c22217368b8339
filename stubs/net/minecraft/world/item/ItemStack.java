// Stand-in for Minecraft's ItemStack: a single item of one block.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class ItemStack {
	private final Block block;

	public ItemStack(Block block) {
		this.block = block;
	}

	@Override
	public String toString() {
		return "1 " + BuiltInRegistries.BLOCK.getKey(block);
	}
}
