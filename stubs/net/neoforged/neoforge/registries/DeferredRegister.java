// Stand-in for NeoForge's DeferredRegister: its entries exist once its bus has posted RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final Map<String, Supplier<? extends T>> factories = new HashMap<>();
	private final Map<String, T> entries = new HashMap<>();

	/**
	 * Both arguments are ignored, unlike NeoForge.
	 */
	public static <T> DeferredRegister<T> create(ResourceLocation registry, String namespace) {
		return new DeferredRegister<>();
	}

	@SuppressWarnings("unchecked")
	public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
		// A repeated name silently overwrites here; NeoForge throws.
		factories.put(name, factory);
		return () -> (I) Objects.requireNonNull(entries.get(name), "Registry object not present: " + name);
	}

	public void register(IEventBus bus) {
		bus.addListener(RegisterEvent.class, event -> factories.forEach((name, factory) -> entries.put(name, factory.get())));
	}
}
