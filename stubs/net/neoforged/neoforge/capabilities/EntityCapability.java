// Stand-in for NeoForge's EntityCapability: what an entity exposes under one capability.
package net.neoforged.neoforge.capabilities;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

public record EntityCapability<T, C>(Function<Entity, T> provider) {
}
