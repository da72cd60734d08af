// Stand-in for the game's InventoryMenu: only the block atlas and empty-slot icon locations.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the atlas and empty-slot icon locations; the game's class is a full player inventory
 * menu.
 */
public final class InventoryMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    public static final ResourceLocation f_39693_ = new ResourceLocation("minecraft", "item/empty_armor_slot_helmet");
    public static final ResourceLocation f_39694_ = new ResourceLocation("minecraft", "item/empty_armor_slot_chestplate");
    public static final ResourceLocation f_39695_ = new ResourceLocation("minecraft", "item/empty_armor_slot_leggings");
    public static final ResourceLocation f_39696_ = new ResourceLocation("minecraft", "item/empty_armor_slot_boots");
    public static final ResourceLocation f_39697_ = new ResourceLocation("minecraft", "item/empty_armor_slot_shield");

    private InventoryMenu() {
    }
}
