// Stand-in for Minecraft's Player: an entity with a 36-slot inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class Player extends Entity {
	private final ItemStack[] items = new ItemStack[36];
	public final IItemHandlerModifiable inventory = new IItemHandlerModifiable() {
		@Override
		public ItemStack getStackInSlot(int slot) {
			// An empty slot gives null here; NeoForge item handlers give ItemStack.EMPTY.
			return items[slot];
		}

		@Override
		public void setStackInSlot(int slot, ItemStack stack) {
			items[slot] = stack;
		}
	};

	public Player(Level level) {
		super(level);
	}
}
