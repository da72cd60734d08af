// Stand-in for the game's Player: an inventory, sneaking and creative flags, the open menu and the chat it received.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory;
    public AbstractContainerMenu containerMenu;
    public boolean crouching, creative;
    /** The hotbar slot (0-8) that the main hand holds. */
    public int selected;
    public final List<String> chat = new ArrayList<>();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.inventory = new Inventory(this);
    }

    public String getName() { return name; }
    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return creative; }

    @Override
    public boolean m_6047_() { return crouching; }

    public void m_213846_(Component message) {
        chat.add(message.getString());
        System.out.println("[chat to " + name + "] " + message.getString());
    }

    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.5, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    /** The player uses (right-clicks in the air with) the item in the hand. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        return m_21120_(hand).m_41720_().m_7203_(m_9236_(), this, hand);
    }

    /** The player uses (right-clicks a block with) the item in the hand. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
        return m_21120_(hand).m_41720_().useOn(this, hand, pos);
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(selected) : super.m_21120_(hand);
    }
}
