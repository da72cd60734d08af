// Stand-in for the game's BlockEntity: data kept with one block.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
