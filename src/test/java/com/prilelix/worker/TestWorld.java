/*
 * Builds the world a test runs in and gives tests the steps they perform on it: placing and
 * reading blocks, spawning and hiring workers, pressing screen buttons, running ticks, and
 * counting items and chat. Everything runs through one ServerLevel and its owner player. The
 * constructor loads the mod for the client side, lays the floor and joins the player to the
 * Minecraft client, so that press can find the screen a sneaking right-click opens. Tests read
 * results back through the level, a worker's inventory and the player's chat list.
 */
package com.prilelix.worker;

import com.prilelix.worker.entity.WorkerNpcEntity;
import com.prilelix.worker.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** A loaded mod, a grass floor at y 0, and a player standing at (0.5, 1, 0.5), connected to the client. */
public final class TestWorld {
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player;

    public TestWorld() {
        ModLoader.loadMods(Dist.CLIENT);
        // The floor covers x and z from -20 to 20, 41 by 41 blocks. Nothing else is laid, so
        // outside that square there is no ground.
        for (int x = -20; x <= 20; x++)
            for (int z = -20; z <= 20; z++)
                set(x, 0, z, Blocks.f_50440_);
        player = new ServerPlayer(level, "Owner");
        player.m_6034_(0.5, 1, 0.5);
        level.m_7967_(player);
        Minecraft.getInstance().connect(player);
    }

    public void set(int x, int y, int z, Block block) {
        level.setBlock(new BlockPos(x, y, z), block.m_49966_());
    }

    public Block block(int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    /**
     * Workers are placed at y 1, on the floor.
     */
    public WorkerNpcEntity spawnWorker(double x, double z) {
        WorkerNpcEntity worker = ModEntities.WORKER.get().m_20615_(level);
        worker.m_6034_(x, 1, z);
        level.m_7967_(worker);
        return worker;
    }

    /** A worker hired by the player, with the given items in its backpack from slot 0. */
    public WorkerNpcEntity hiredWorker(double x, double z, Item... backpack) {
        WorkerNpcEntity worker = spawnWorker(x, z);
        // The plain, not sneaking, click is what hires. The items are put in afterwards, and slot
        // i gets one of backpack[i].
        rightClick(worker, false);
        for (int i = 0; i < backpack.length; i++)
            worker.inventory.m_6836_(i, new ItemStack(backpack[i]));
        return worker;
    }

    /** The player right-clicks the worker holding what is in its hotbar slot 0. */
    public void rightClick(WorkerNpcEntity worker, boolean sneaking) {
        player.crouching = sneaking;
        worker.interact(player, InteractionHand.MAIN_HAND);
        // Crouching is reset, so later clicks are not made sneaking.
        player.crouching = false;
    }

    public void hold(Item item) {
        player.m_150109_().m_6836_(0, item == null ? ItemStack.f_41583_ : new ItemStack(item));
    }

    /** Opens the worker's screen and presses the button with that label. */
    public void press(WorkerNpcEntity worker, String label) {
        // Hotbar slot 0 is cleared first, so the click is made with nothing in hand, whatever an
        // earlier hold left there.
        hold(null);
        rightClick(worker, true);
        // Takes the first widget whose label matches exactly. When none does, orElseThrow fails
        // the test with NoSuchElementException.
        Minecraft.getInstance().screen.widgets().stream().filter(b -> b.getMessage().getString().equals(label))
                .findFirst().map(b -> { b.onPress(); return b; }).orElseThrow();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            level.tick();
    }

    public <T extends Entity> java.util.List<T> all(Class<T> type) {
        return level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    public int count(WorkerNpcEntity worker, Item item) {
        int n = 0;
        // Only slots 0 to 13 are summed. For example, six full stone stacks count 384.
        for (int i = 0; i < 14; i++)
            if (worker.inventory.m_8020_(i).m_150930_(item))
                n += worker.inventory.m_8020_(i).m_41613_();
        return n;
    }

    public String lastChat() {
        // Gives an empty string before the player has had any chat.
        return player.chat.isEmpty() ? "" : player.chat.get(player.chat.size() - 1);
    }
}
