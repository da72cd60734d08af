/*
 * Container menu that links a worker's 14-slot inventory with the player's inventory. It adds
 * slots in this order: backpack slots 0–8, armor slots 9–12, shield slot 13, player slots 14–40,
 * then hotbar slots 41–49. Which worker slots are active follows activeTab. Shift-click moves
 * items between the two sides by slot index.
 */
package com.prilelix.worker.inventory;

import com.mojang.datafixers.util.Pair;
import com.prilelix.worker.registry.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class WorkerMenu extends AbstractContainerMenu {

    private final Container workerInventory;
    public final int entityId;
    /**
     * Only the screen changes this value. Each side of the connection keeps its own copy.
     */
    public int activeTab = 0; // 0 = Mochila, 1 = Armadura

    private static final ResourceLocation[] ARMOR_SLOT_TEXTURES = new ResourceLocation[]{
            InventoryMenu.f_39696_, InventoryMenu.f_39695_, InventoryMenu.f_39694_, InventoryMenu.f_39693_
    };

    // Lado del Cliente
    public WorkerMenu(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        // The client cannot see the worker's real inventory, so it builds an empty 14-slot
        // container. It reads the entity id as the first int in the buffer, which means the
        // opening side must write that int first.
        this(containerId, playerInv, new SimpleContainer(14), extraData.readInt());
    }

    // Lado del Servidor
    public WorkerMenu(int containerId, Inventory playerInv, Container workerInv, int entityId) {
        super(ModMenuTypes.WORKER_MENU.get(), containerId);
        this.workerInventory = workerInv;
        this.entityId = entityId;

        // This checks the container against the 14 worker slots that the index math below depends
        // on.
        m_38869_(workerInv, 14);
        // This call is paired with the m_5785_ call in m_6877_, which runs when the menu closes.
        workerInv.m_5856_(playerInv.f_35978_);

        // --- SLOTS DE MOCHILA ---
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                // The backpack uses a 3x3 grid with 18-pixel steps. For example, i = 1 and j = 2
                // gives container slot 5 at position (98, 35).
                this.m_38897_(new Slot(workerInv, j + i * 3, 62 + j * 18, 17 + i * 18) {
                    @Override
                    public boolean m_6659_() {
                        // When the player's level flag f_46443_ is not set, the slot is always
                        // active. When it is set, the slot is active only while tab 0 is selected.
                        return !playerInv.f_35978_.m_9236_().f_46443_ || WorkerMenu.this.activeTab == 0;
                    }
                });
            }
        }

        // --- SLOTS DE ARMADURA ---
        int[] armorX = {80, 62, 62, 62};
        int[] armorY = {53, 53, 35, 17};
        EquipmentSlot[] equipmentSlots = new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

        for (int i = 0; i < 4; ++i) {
            final EquipmentSlot equipmentSlot = equipmentSlots[i];
            // Positions are read in reverse order. HEAD (i = 0) uses entry 3, which is (62, 17).
            // FEET (i = 3) uses entry 0, which is (80, 53).
            int index = 3 - i;
            this.m_38897_(new Slot(workerInv, 9 + i, armorX[index], armorY[index]) {
                // Armor slots hold one item each. They accept only stacks that report they can be
                // worn in this slot.
                @Override public int m_6641_() { return 1; }
                @Override public boolean m_5857_(ItemStack stack) { return stack.canEquip(equipmentSlot, playerInv.f_35978_); }
                @Override public Pair<ResourceLocation, ResourceLocation> m_7543_() {
                    // The empty-slot icon array is indexed by the slot's m_20749_ value, not by
                    // the loop counter.
                    return Pair.of(InventoryMenu.f_39692_, ARMOR_SLOT_TEXTURES[equipmentSlot.m_20749_()]);
                }
                @Override
                public boolean m_6659_() {
                    return !playerInv.f_35978_.m_9236_().f_46443_ || WorkerMenu.this.activeTab == 1;
                }
            });
        }

        // Slot de Escudo (en armadura)
        this.m_38897_(new Slot(workerInv, 13, 98, 35) {
            @Override
            public Pair<ResourceLocation, ResourceLocation> m_7543_() {
                return Pair.of(InventoryMenu.f_39692_, InventoryMenu.f_39697_);
            }
            @Override
            public boolean m_6659_() {
                return !playerInv.f_35978_.m_9236_().f_46443_ || WorkerMenu.this.activeTab == 1;
            }
        });

        // --- INVENTARIO DEL JUGADOR ---
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // The player's storage starts at inventory index 9, so menu slots 14–40 are player
                // indexes 9–35. The hotbar below uses player indexes 0–8 as menu slots 41–49.
                this.m_38897_(new Slot(playerInv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInv, i, 8 + i * 18, 142));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // Whether the menu stays open depends on the worker container's own check for this player.
        return this.workerInventory.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            original = slotStack.m_41777_();
            // Worker slots 0–13 move into player slots 14–49, filling from the end of that range
            // first.
            if (index < 14) {
                if (!this.m_38903_(slotStack, 14, 50, true)) return ItemStack.f_41583_;
            } else {
                EquipmentSlot equipmentSlot = Mob.m_147233_(original);
                if (equipmentSlot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    // The m_20749_ value v points to worker slot 9 + (3 - v). For example, v = 3
                    // gives slot 9, the HEAD slot. An armor piece goes to the backpack if its slot
                    // is already taken.
                    int armorIndex = 9 + (3 - equipmentSlot.m_20749_());
                    if (!this.f_38839_.get(armorIndex).m_6657_()) {
                        if (!this.m_38903_(slotStack, armorIndex, armorIndex + 1, false)) return ItemStack.f_41583_;
                    } else if (!this.m_38903_(slotStack, 0, 9, false)) return ItemStack.f_41583_;
                } else if (equipmentSlot == EquipmentSlot.OFFHAND && !this.f_38839_.get(13).m_6657_()) {
                    if (!this.m_38903_(slotStack, 13, 14, false)) return ItemStack.f_41583_;
                } else if (!this.m_38903_(slotStack, 0, 9, false)) return ItemStack.f_41583_;
            }
            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            // If nothing moved, this returns empty. The caller treats that as the end of a
            // shift-click instead of trying again.
            if (slotStack.m_41613_() == original.m_41613_()) return ItemStack.f_41583_;
            slot.m_142406_(player, slotStack);
        }
        return original;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Runs the worker container's close step after the parent handles the close.
        this.workerInventory.m_5785_(player);
    }
}
