// Stand-in for Forge's ForgeSpawnEggItem: used on a block, it spawns the mod's entity type on top of that block, one egg used unless creative.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor,
            int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResult useOn(Player player, InteractionHand hand, BlockPos pos) {
        Level level = player.m_9236_();
        if (level.m_5776_())
            return InteractionResult.SUCCESS;
        Mob mob = type.get().m_20615_(level);
        // Always above the block, whatever face was hit; the game's egg spawns against the clicked
        // face and can retarget a spawner instead.
        mob.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        level.m_7967_(mob);
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_7500_())
            stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
