/*
 * Client screen for a worker's WorkerMenu. It draws the vanilla dispenser background and adds two
 * tab buttons on the left side. These buttons only change the menu's activeTab field, which
 * decides which worker slots are active and which title is shown. It also adds six action buttons
 * on the right side. Each action button sends a WorkerActionPacket with the menu's entityId and a
 * code from 1 to 6, then closes the screen.
 */
package com.prilelix.worker.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.prilelix.worker.inventory.WorkerMenu;
import com.prilelix.worker.network.ModMessages;
import com.prilelix.worker.network.WorkerActionPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class WorkerScreen extends AbstractContainerScreen<WorkerMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/dispenser.png");

    public WorkerScreen(WorkerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Two inherited label coordinates are set to -1000 and a third is set to 73. The render
        // method draws its own title text.
        this.f_97728_ = -1000;
        this.f_97729_ = -1000;
        this.f_97731_ = 73;
    }

    @Override
    protected void m_7856_() { // Init
        super.m_7856_();
        // This centers the texture on screen. For example, with 400 and 176 the result is (400 -
        // 176) / 2 = 112. The same formula appears again in both draw methods, and it must stay
        // identical in all three places or the buttons and texture will drift apart.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // --- PESTAÑAS ---
        this.m_142416_(Button.m_253074_(Component.m_237113_("Mochila"), b -> f_97732_.activeTab = 0)
                .m_252987_(x - 60, y + 10, 55, 20).m_253136_());
        // These tab lambdas only change activeTab on this client's menu and send no packet. In
        // WorkerMenu, the slots check that field only on the side where the level flag f_46443_ is
        // set.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Armadura"), b -> f_97732_.activeTab = 1)
                .m_252987_(x - 60, y + 35, 55, 20).m_253136_());


        // --- BOTONES DE ACCIÓN ---
        int btnX = x + this.f_97726_ + 4; // A la derecha de la textura
        int btnWidth = 60;
        int btnHeight = 20;

        // Botón Talar (1)
        this.m_142416_(Button.m_253074_(Component.m_237113_("Talar"), b -> {
            // The number is the action code that goes to the server with the entity id the menu
            // was opened for. The server handler reads this code, so codes 1 to 6 must keep
            // matching the labels.
            ModMessages.sendToServer(new WorkerActionPacket(f_97732_.entityId, 1));
            this.m_7379_(); // Cerrar pantalla
        }).m_252987_(btnX, y + 10, btnWidth, btnHeight).m_253136_());

        // Botón Granja (2)
        this.m_142416_(Button.m_253074_(Component.m_237113_("Granja"), b -> {
            ModMessages.sendToServer(new WorkerActionPacket(f_97732_.entityId, 2));
            this.m_7379_();
        }).m_252987_(btnX, y + 32, btnWidth, btnHeight).m_253136_());

        // Botón Guardia (3)
        this.m_142416_(Button.m_253074_(Component.m_237113_("Guardia"), b -> {
            ModMessages.sendToServer(new WorkerActionPacket(f_97732_.entityId, 3));
            this.m_7379_();
        }).m_252987_(btnX, y + 54, btnWidth, btnHeight).m_253136_());

        // Botón Pescar (4)
        this.m_142416_(Button.m_253074_(Component.m_237113_("Pescar"), b -> {
            ModMessages.sendToServer(new WorkerActionPacket(f_97732_.entityId, 4));
            this.m_7379_();
        }).m_252987_(btnX, y + 76, btnWidth, btnHeight).m_253136_());

        // Botón Torreta (5)
        this.m_142416_(Button.m_253074_(Component.m_237113_("Torreta"), b -> {
            ModMessages.sendToServer(new WorkerActionPacket(f_97732_.entityId, 5));
            this.m_7379_();
        }).m_252987_(btnX, y + 98, btnWidth, btnHeight).m_253136_());

        // Botón Cantera (6)
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cantera"), b -> {
            ModMessages.sendToServer(new WorkerActionPacket(f_97732_.entityId, 6));
            this.m_7379_();
        }).m_252987_(btnX, y + 120, btnWidth, btnHeight).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // The title is drawn after the parent rendering and the tooltip, so it sits on top of
        // everything already drawn this frame.
        this.m_280072_(guiGraphics, mouseX, mouseY); // Tooltip

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Título dinámico
        if (f_97732_.activeTab == 0) {
            guiGraphics.m_280056_(this.f_96547_, "Inventario de Trabajo", x + 30, y + 6, 0x404040, false);
        } else {
            guiGraphics.m_280056_(this.f_96547_, "Equipamiento Militar", x + 25, y + 6, 0x404040, false);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEXTURE);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // This draws a region of TEXTURE the size f_97726_ by f_97727_ from its top-left corner,
        // at the centered origin.
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }
}
