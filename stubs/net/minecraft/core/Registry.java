// Stand-in for Minecraft's Registry: the id of each registered value.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final Map<T, ResourceLocation> keys = new HashMap<>();

	public static <T> T register(Registry<T> registry, ResourceLocation key, T value) {
		registry.keys.put(value, key);
		return value;
	}

	/**
	 * Unregistered gives null here; Minecraft's block registry returns its default, air.
	 */
	public ResourceLocation getKey(T value) {
		return keys.get(value);
	}
}
