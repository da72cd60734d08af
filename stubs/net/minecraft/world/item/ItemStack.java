// Stand-in for the game's ItemStack: an item, a count, damage and a custom name; saved by item id.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Damage and the custom name are plain fields here, whereas the game keeps both in the stack's NBT
 * tag, so stacks of equal item, damage and name count as the same.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count, damage;
    private String customName;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
    public int m_41741_() { return m_41720_().getMaxStackSize(); }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean m_204117_(TagKey<Item> tag) { return m_41720_().hasTag(tag); }
    public boolean m_41763_() { return !m_41619_() && item.getMaxDamage() > 0; }
    public int m_41773_() { return damage; }
    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }
    public int m_41776_() { return m_41720_().getMaxDamage(); }
    public boolean m_41735_(BlockState state) { return m_41720_().isCorrectToolForDrops(state); }
    public boolean canEquip(EquipmentSlot slot, Entity entity) { return !m_41619_() && Mob.m_147233_(this) == slot; }

    public ItemStack m_41714_(Component name) {
        this.customName = name == null ? null : name.getString();
        return this;
    }

    /** The custom name, or null when the stack has none. */
    public String getCustomName() { return customName; }

    public ItemStack m_41777_() {
        if (m_41619_())
            return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.customName = customName;
        return copy;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && a.damage == b.damage && Objects.equals(a.customName, b.customName);
    }

    /**
     * In the game, Damage and the display Name sit inside a nested "tag" compound, with the name
     * stored as a JSON text component; here both are top-level and the name is a plain string.
     */
    public CompoundTag m_41739_(CompoundTag tag) {
        tag.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        tag.m_128344_("Count", (byte) m_41613_());
        tag.m_128405_("Damage", damage);
        if (customName != null)
            tag.putString("Name", customName);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Items.bootstrap();
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.getString("id")));
        if (item == null)
            return f_41583_;
        ItemStack stack = new ItemStack(item, tag.m_128445_("Count"));
        stack.damage = tag.m_128451_("Damage");
        if (tag.m_128441_("Name"))
            stack.customName = tag.getString("Name");
        return stack;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()) + (damage > 0 ? " (damage " + damage + ")" : "");
    }
}
