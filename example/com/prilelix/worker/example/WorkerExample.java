/*
 * Builds a small level with a floor, a four-block log column under a box of leaves, and a chest.
 * It then drives one player through the worker's flow: summon a worker from the contract item,
 * hire it, crouch-click it with an axe to open its menu, shift-click the axe into the worker and
 * press the "Talar" job button. The level is then ticked until the worker leaves WORKING or 2000
 * ticks pass. Finally it prints the chat, the logs left and the worker's slots 0 to 8.
 * LoadingTest.exampleCutsTheTree runs main and matches this printed text, so the output lines are
 * relied on.
 */
package com.prilelix.worker.example;

import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.entity.WorkerState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays one session against the stand-in host: hire a worker with a contract, give it an axe through
 * its menu, press "Talar" and let it cut a tree.
 */
public class WorkerExample {
    public static void main(String[] args) {
        // Loading for the client dist is what gives the menu a screen: LoadingTest shows a
        // dedicated-server load yields no screen, and the "Talar" button lookup below needs one.
        ModLoader.loadMods(Dist.CLIENT);

        ServerLevel level = new ServerLevel();
        // A 21 by 21 floor at y 0, from -10 to 10 on both axes.
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++)
                level.setBlock(new BlockPos(x, 0, z), Blocks.f_50440_.m_49966_());
        BlockPos trunk = new BlockPos(3, 1, 4);
        // Leaves go in before the logs. Where both loops reach the same position (dx and dz zero,
        // dy 2 and 3 against y 2 and 3), the log written later wins, so the trunk stays solid.
        for (int dx = -2; dx <= 2; dx++)
            for (int dy = 2; dy <= 4; dy++)
                for (int dz = -2; dz <= 2; dz++)
                    level.setBlock(trunk.m_7918_(dx, dy, dz), Blocks.OAK_LEAVES.m_49966_());
        // The same four positions are what logsLeft inspects, so "0" means every one of them was
        // cut.
        for (int y = 0; y < 4; y++)
            level.setBlock(trunk.m_7918_(0, y, 0), Blocks.OAK_LOG.m_49966_());
        level.setBlock(new BlockPos(-2, 1, 0), Blocks.CHEST.m_49966_());

        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.m_6034_(0.5, 1, 0.5);
        level.m_7967_(player);
        // Ties the client instance to this player, so the menu opened below also sets the
        // Minecraft screen that is searched for the button.
        Minecraft.getInstance().connect(player);

        // Use a worker contract: the worker appears two blocks in front of the player.
        player.m_150109_().m_6836_(0, new ItemStack(ForgeRegistries.ITEMS.getValue(
                new ResourceLocation("nmfworker", "worker_contract"))));
        player.useItem(InteractionHand.MAIN_HAND);
        // orElseThrow makes the run fail at once if using the contract produced no worker.
        WorkerNpcEntity worker = level.entities().stream().filter(e -> e instanceof WorkerNpcEntity)
                .map(e -> (WorkerNpcEntity) e).findFirst().orElseThrow();

        // Right-click to hire, then sneak + right-click with an axe in hand to open its menu.
        worker.interact(player, InteractionHand.MAIN_HAND);
        // The axe goes into hotbar slot 8 and becomes the selected stack, so it is the held item
        // during the crouched interaction.
        player.m_150109_().m_6836_(8, new ItemStack(Items.IRON_AXE));
        player.selected = 8;
        player.crouching = true;
        worker.interact(player, InteractionHand.MAIN_HAND);
        // Crouching is reset after the menu opens, so later interactions count as plain clicks.
        player.crouching = false;
        // Menu indices put the worker's 14 slots first, then the 27 main player slots, then the
        // hotbar, so hotbar slot 8 is 14 + 27 + 8 = 49.
        player.containerMenu.m_7648_(player, 14 + 27 + 8); // shift-click hotbar slot 8
        Button talar = Minecraft.getInstance().screen.widgets().stream()
                .filter(b -> b.getMessage().getString().equals("Talar")).findFirst().orElseThrow();
        talar.onPress();

        int ticks = 0;
        // The 2000-tick cap stops a worker that never leaves WORKING from hanging the run.
        while (ticks < 2000 && worker.getWorkerState() == WorkerState.WORKING) {
            level.tick();
            ticks++;
        }

        System.out.println("--- after " + ticks + " ticks ---");
        System.out.println("Chat lines received by " + player.getName() + ":");
        player.chat.forEach(line -> System.out.println("  " + line));
        System.out.println("Logs left standing: " + logsLeft(level, trunk));
        System.out.println("Worker backpack:");
        for (int i = 0; i < 9; i++) {
            if (!worker.inventory.m_8020_(i).m_41619_())
                System.out.println("  slot " + i + ": " + worker.inventory.m_8020_(i));
        }
        // LoadingTest checks that the output ends with exactly this line when the tree is gone.
        System.out.println(logsLeft(level, trunk) == 0 ? "The tree is cut." : "The tree is still standing.");
    }

    /**
     * Counts the four trunk positions whose state matches BlockTags.f_13106_; 4 means untouched, 0
     * means fully cut.
     */
    private static int logsLeft(ServerLevel level, BlockPos trunk) {
        int logs = 0;
        for (int y = 0; y < 4; y++)
            if (level.m_8055_(trunk.m_7918_(0, y, 0)).m_204336_(BlockTags.f_13106_))
                logs++;
        return logs;
    }
}
