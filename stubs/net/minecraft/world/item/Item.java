// Stand-in for the game's Item: an item kind with a stack size, durability, food flag and tags.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item {
    private final int maxStackSize, maxDamage;
    private final boolean edible;
    private final Set<TagKey<Item>> tags = new HashSet<>();

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.edible = properties.edible;
    }

    public Item tag(TagKey<Item> key) { tags.add(key); return this; }
    public boolean hasTag(TagKey<Item> key) { return tags.contains(key); }
    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    public boolean m_41472_() { return edible; }

    /** Whether this item harvests the block (only pickaxes on pickaxe blocks here). */
    public boolean isCorrectToolForDrops(BlockState state) { return false; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    /** The player uses this item on the block at pos. */
    public InteractionResult useOn(Player player, InteractionHand hand, BlockPos pos) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        private int maxStackSize = 64, maxDamage;
        private boolean edible;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties durability(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Properties food() { edible = true; return this; }
    }
}
