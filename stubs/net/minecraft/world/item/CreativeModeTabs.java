// Stand-in for the game's CreativeModeTabs: the keys of a few creative tabs (no tab objects).
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<?> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<?> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    public static final ResourceKey<?> COMBAT = key("combat");
    public static final ResourceKey<?> FOOD_AND_DRINKS = key("food_and_drinks");
    /** SPAWN_EGGS. */
    public static final ResourceKey<?> f_256731_ = key("spawn_eggs");
    private static final List<ResourceKey<?>> ALL = List.of(BUILDING_BLOCKS, TOOLS_AND_UTILITIES, COMBAT, FOOD_AND_DRINKS, f_256731_);

    private static ResourceKey<?> key(String name) {
        return ResourceKey.create(new ResourceLocation("minecraft", "creative_mode_tab"), new ResourceLocation("minecraft", name));
    }

    /** Plain: every tab key above, in display order. */
    public static List<ResourceKey<?>> allTabs() {
        return ALL;
    }
}
