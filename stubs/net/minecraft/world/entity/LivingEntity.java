// Stand-in for the game's LivingEntity: health, attributes, equipment, hurt memory, death, falls and item use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    private InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.getAttributes() == null)
            throw new IllegalStateException("No attributes registered for " + type);
        this.attributes = type.getAttributes().createInstances();
        this.health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance == null ? attribute.defaultValue() : instance.getValue();
    }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(m_21233_(), health)); }
    public void m_5634_(float amount) { if (health > 0) setHealth(health + amount); }
    public boolean m_21224_() { return health <= 0; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public void m_6672_(InteractionHand hand) { usedHand = hand; }
    public void m_5810_() { usedHand = null; }
    public boolean isUsingItem() { return usedHand != null; }
    public void m_6674_(InteractionHand hand) { }

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public LivingEntity m_21214_() { return lastHurtMob; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    public RandomSource m_217043_() { return f_19796_; }

    /** Takes the damage; a living attacker is remembered here and learns what it last hit. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_() || amount <= 0)
            return false;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
            attacker.lastHurtMob = this;
            attacker.lastHurtMobTimestamp = attacker.f_19797_;
        }
        // No armour or invulnerability after a hit here; in the game a repeat hit within half a
        // second deals only its excess over the last.
        setHealth(health - amount);
        return true;
    }

    /** Falls of more than 3 blocks hurt one point a block beyond that. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0f) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Health is saved as a double and equipment under keys such as EquipmentHEAD; the game
        // saves Health as a float and puts mob equipment in ArmorItems and HandItems lists.
        tag.putDouble("Health", health);
        for (Map.Entry<EquipmentSlot, ItemStack> e : equipment.entrySet())
            if (!e.getValue().m_41619_())
                tag.m_128365_("Equipment" + e.getKey(), e.getValue().m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health"))
            health = (float) tag.getDouble("Health");
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (tag.m_128441_("Equipment" + slot))
                equipment.put(slot, ItemStack.m_41712_(tag.getCompound("Equipment" + slot)));
    }
}
