// Stand-in for the game's Blocks: the plain block kinds a stand-in world holds.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.FluidState;

/**
 * Each block carries only the tags set here. Dirt, grass and the other soils have none, whereas
 * the game gives them several from data.
 */
public class Blocks {
    public static final Block AIR = new Block("air").strength(0.0f);
    public static final Block STONE = new Block("stone").strength(1.5f).requiresTool()
            .tag(BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block BEDROCK = new Block("bedrock").strength(-1.0f);
    public static final Block f_50493_ = new Block("dirt").strength(0.5f);
    public static final Block f_50440_ = new Block("grass_block").strength(0.6f);
    public static final Block f_50599_ = new Block("podzol").strength(0.5f);
    public static final Block f_50546_ = new Block("coarse_dirt").strength(0.5f);
    public static final Block f_50093_ = new Block("farmland").strength(0.6f);
    public static final Block f_49990_ = new Block("water").strength(100.0f).fluid(FluidState.WATER);
    public static final Block OAK_LOG = new Block("oak_log").strength(2.0f).tag(BlockTags.f_13106_);
    public static final Block OAK_LEAVES = new Block("oak_leaves").strength(0.2f).tag(BlockTags.f_13035_);
    public static final Block OAK_SAPLING = new SaplingBlock("oak_sapling");
    public static final Block WHEAT = new CropBlock("wheat", () -> List.of(Items.WHEAT, Items.f_42404_));
    public static final Block f_50249_ = new CropBlock("carrots", () -> List.of(Items.f_42619_));
    public static final Block f_50250_ = new CropBlock("potatoes", () -> List.of(Items.f_42620_));
    public static final Block f_50444_ = new BeetrootBlock("beetroots", () -> List.of(Items.BEETROOT, Items.f_42733_));
    public static final Block f_50715_ = new ComposterBlock("composter");
    public static final Block OAK_DOOR = new DoorBlock("oak_door");
    public static final Block f_50081_ = new Block("torch").strength(0.0f);
    public static final Block f_50082_ = new Block("wall_torch").strength(0.0f);
    public static final Block f_50139_ = new Block("soul_torch").strength(0.0f);
    public static final Block f_50140_ = new Block("soul_wall_torch").strength(0.0f);
    public static final Block CHEST = new ChestBlock("chest").strength(2.5f);

    static {
        Items.bootstrap(); // block items give blocks their items, so drops work whichever class loads first
    }
}
