// Stand-in for Minecraft's ItemStack: a count of one block's item.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class ItemStack {
	private final Block block;
	private int count = 1;

	public ItemStack(Block block) {
		this.block = block;
	}

	public ItemStack copy() {
		ItemStack copy = new ItemStack(block);
		copy.count = count;
		return copy;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return count + " " + BuiltInRegistries.BLOCK.getKey(block);
	}
}
