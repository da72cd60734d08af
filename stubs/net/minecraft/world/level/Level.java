// Stand-in for the game's Level: an in-memory world of block states, block entities and entities; no chunks or lighting.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * Keeps blocks, block entities and entities in plain maps and a list, with no bounds, chunks,
 * neighbour updates or sounds.
 */
public class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private int nextEntityId = 1;
    /**
     * Fixed at NORMAL, whereas the game reads the difficulty from the level's data.
     */
    private final Difficulty difficulty = Difficulty.NORMAL;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /**
     * Flags are ignored and the result is always true, whereas the game returns false when the
     * state does not change.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_())
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            BlockEntity blockEntity = state.m_60734_().newBlockEntity();
            if (blockEntity != null)
                blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        m_7731_(pos, state, 3);
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_())
            return false;
        m_7731_(pos, Blocks.AIR.m_49966_(), 3);
        if (drop) {
            // Drops come from the block's getDrops as items at the block centre, whereas the game
            // rolls the loot table and scatters them.
            for (ItemStack stack : state.m_60734_().getDrops(state))
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public boolean m_7967_(Entity entity) {
        entity.setId(nextEntityId++);
        entities.add(entity);
        // Cancellation is not checked, whereas in the game a cancelled EntityJoinLevelEvent keeps
        // the entity out.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    public Player m_46003_(UUID uuid) {
        return entities.stream().filter(e -> e instanceof Player && e.m_20148_().equals(uuid))
                .map(e -> (Player) e).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box) && filter.test(type.cast(e)))
                found.add(type.cast(e));
        }
        return found;
    }

    public Difficulty m_46791_() { return difficulty; }
    /**
     * Fixed at the overworld floor, whereas the game takes it from the dimension.
     */
    public int m_141937_() { return -64; }
    /**
     * Sounds and level events do nothing here.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public void m_46796_(int event, BlockPos pos, int data) { }

    /** One game tick: each entity ticks; discarded and dead ones leave. */
    public void tick() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_6084_())
                e.m_8119_();
        }
        entities.removeIf(e -> !e.m_6084_());
    }

    public List<Entity> entities() { return List.copyOf(entities); }
}
