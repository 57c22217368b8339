// Stand-in for NeoForge's NeoForgeRegistries.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

public class NeoForgeRegistries {
	public static class Keys {
		/**
		 * A ResourceLocation here; NeoForge uses a ResourceKey.
		 */
		public static final ResourceLocation ATTACHMENT_TYPES = new ResourceLocation("neoforge", "attachment_types");
	}
}
