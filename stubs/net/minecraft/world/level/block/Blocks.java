// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
	public static final Block AIR = register("air");
	public static final Block STONE = register("stone");
	public static final Block TORCH = register("torch");

	private static Block register(String name) {
		return Registry.register(BuiltInRegistries.BLOCK, new ResourceLocation("minecraft", name), new Block());
	}
}
