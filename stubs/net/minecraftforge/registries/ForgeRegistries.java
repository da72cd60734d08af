// Stand-in for Forge's ForgeRegistries: the registries the mod and the world use.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>();
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new IForgeRegistry<>();

    /** Plain: every registry above. */
    public static List<IForgeRegistry<?>> all() {
        return List.of(ENTITY_TYPES, ITEMS, MENU_TYPES);
    }
}
