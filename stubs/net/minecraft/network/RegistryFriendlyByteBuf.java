// Stand-in for Minecraft's RegistryFriendlyByteBuf: bytes that carry one NBT tag across a connection.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class RegistryFriendlyByteBuf {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final HolderLookup.Provider registries;

	public RegistryFriendlyByteBuf(HolderLookup.Provider registries) {
		this.registries = registries;
	}

	public HolderLookup.Provider registryAccess() {
		return registries;
	}

	public void writeNbt(CompoundTag tag) {
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(tag);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Every read restarts at the first byte and returns the first tag, where Minecraft's buffer
	 * advances a reader index.
	 */
	public CompoundTag readNbt() {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (CompoundTag) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
