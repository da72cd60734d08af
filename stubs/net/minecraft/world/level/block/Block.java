// Stand-in for the game's Block: a block kind with its tags, hardness, fluid, item and default state.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/**
 * Block settings and tags are set by chained calls in code, whereas the game builds them from
 * Properties and loads tags from data packs.
 */
public class Block {
    private final String name;
    private final Set<TagKey<Block>> tags = new HashSet<>();
    private final BlockState defaultState;
    private float destroySpeed = 1.0f;
    private boolean requiresTool;
    private FluidState fluid = FluidState.EMPTY;
    private Item item;

    public Block(String name) {
        this.name = name;
        this.defaultState = new BlockState(this, defaultValues());
    }

    /** The property values of this block's default state. */
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        return Map.of();
    }

    public Block strength(float destroySpeed) { this.destroySpeed = destroySpeed; return this; }
    public Block requiresTool() { this.requiresTool = true; return this; }
    public Block fluid(FluidState fluid) { this.fluid = fluid; return this; }

    @SafeVarargs
    public final Block tag(TagKey<Block>... keys) { tags.addAll(List.of(keys)); return this; }

    public BlockState m_49966_() { return defaultState; }
    public boolean hasTag(TagKey<Block> tag) { return tags.contains(tag); }
    public boolean isAir() { return this == Blocks.AIR; }
    public FluidState getFluidState() { return fluid; }
    public float getDestroySpeed() { return destroySpeed; }
    public boolean requiresCorrectTool() { return requiresTool; }
    public void setItem(Item item) { this.item = item; }

    /** What breaking the block drops: its item, if it has one. */
    public List<ItemStack> getDrops(BlockState state) {
        // Drops are only the block's own item, with no loot table. For example, stone gives a
        // stone item, where the game gives cobblestone.
        return item == null ? List.of() : List.of(new ItemStack(item));
    }

    /** The block entity that setting this block creates, if any. */
    public BlockEntity newBlockEntity() {
        return null;
    }

    public static Block m_49814_(Item item) {
        return item instanceof BlockItem blockItem ? blockItem.getBlock() : Blocks.AIR;
    }

    @Override
    public String toString() { return "Block{" + name + "}"; }
}
