// Stand-in for the game's Items: the vanilla items the mod names and a few a world needs, under "minecraft:" ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers each item into the Forge item registry as the class loads. Most special items, such as
 * the arrow, shield, bed, saddle and name tag, are plain Items here, with none of their behaviour.
 */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
    public static final Item f_42740_ = register("shield", new Item(new Item.Properties().durability(336)));
    public static final Item f_42009_ = register("chest", new BlockItem(Blocks.CHEST, new Item.Properties()));
    public static final Item f_42570_ = register("red_bed", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42656_ = register("name_tag", new Item(new Item.Properties()));
    public static final Item f_42404_ = register("wheat_seeds", new BlockItem(Blocks.WHEAT, new Item.Properties()));
    public static final Item f_42733_ = register("beetroot_seeds", new BlockItem(Blocks.f_50444_, new Item.Properties()));
    public static final Item f_42619_ = register("carrot", new BlockItem(Blocks.f_50249_, new Item.Properties().food()));
    public static final Item f_42620_ = register("potato", new BlockItem(Blocks.f_50250_, new Item.Properties().food()));
    /**
     * This is a plain Item here, so using it on a block passes, whereas the game's bone meal grows
     * the block.
     */
    public static final Item f_42499_ = register("bone_meal", new Item(new Item.Properties()));
    public static final Item f_42526_ = register("cod", new Item(new Item.Properties().food()));
    public static final Item f_42527_ = register("salmon", new Item(new Item.Properties().food()));
    public static final Item f_42529_ = register("pufferfish", new Item(new Item.Properties().food()));
    public static final Item f_42528_ = register("tropical_fish", new Item(new Item.Properties().food()));
    public static final Item f_42450_ = register("saddle", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42715_ = register("nautilus_shell", new Item(new Item.Properties()));
    public static final Item f_42463_ = register("leather", new Item(new Item.Properties()));
    public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
    public static final Item f_42500_ = register("bone", new Item(new Item.Properties()));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties()));
    public static final Item f_42583_ = register("rotten_flesh", new Item(new Item.Properties().food()));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item BEETROOT = register("beetroot", new Item(new Item.Properties().food()));
    public static final Item OAK_LOG = register("oak_log", new BlockItem(Blocks.OAK_LOG, new Item.Properties()));
    /**
     * The game loads item tags from data packs; here only the oak sapling carries a tag, set in
     * code, so every other item has none.
     */
    public static final Item OAK_SAPLING = register("oak_sapling", new BlockItem(Blocks.OAK_SAPLING, new Item.Properties()).tag(ItemTags.f_13180_));
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item DIRT = register("dirt", new BlockItem(Blocks.f_50493_, new Item.Properties()));
    /**
     * The axe and hoe have no useOn here and pass, whereas in the game the axe strips logs and the
     * hoe tills dirt.
     */
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(new Item.Properties().durability(250)));
    public static final Item IRON_HOE = register("iron_hoe", new HoeItem(new Item.Properties().durability(250)));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(new Item.Properties().durability(250)));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(new Item.Properties().durability(250)));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
    public static final Item FISHING_ROD = register("fishing_rod", new FishingRodItem(new Item.Properties().durability(64)));
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, new Item.Properties().durability(165)));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST, new Item.Properties().durability(240)));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(EquipmentSlot.LEGS, new Item.Properties().durability(225)));
    public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(EquipmentSlot.FEET, new Item.Properties().durability(195)));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }

    /** Loads this class (and so registers every item). */
    public static void bootstrap() {
    }
}
