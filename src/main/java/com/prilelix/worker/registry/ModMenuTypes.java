/*
 * Registers one menu type, worker_menu, under nmfworker. IForgeMenuType.create uses WorkerMenu's
 * constructor as its factory, so the client side of the menu also receives the extra buffer data
 * the server sends when the menu opens.
 */
package com.prilelix.worker.registry;

import com.prilelix.worker.inventory.WorkerMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "nmfworker");
    public static final RegistryObject<MenuType<WorkerMenu>> WORKER_MENU = MENUS.register("worker_menu", () -> IForgeMenuType.create(WorkerMenu::new));
}
