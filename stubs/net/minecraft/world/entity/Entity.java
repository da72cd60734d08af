// Stand-in for the game's Entity: position, id, UUID, facing, synced data and saving; no physics but plain moves.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final java.util.Random SEEDS = new java.util.Random();

    public final RandomSource f_19796_ = new RandomSource(SEEDS.nextLong());
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    private final EntityType<?> type;
    private final Level level;
    /**
     * Stays 0 until setId, whereas the game hands each new entity a fresh id from a shared
     * counter.
     */
    private int id;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    /** One game tick. */
    public void m_8119_() {
        // Only the counter advances; none of the game's per-tick movement, fire or water work
        // runs.
        f_19797_++;
    }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    /** Saves the entity as the host saves it: position, UUID, then the entity's own data. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** The host's landing after a fall of the given height. */
    public boolean fall(float distance) {
        return m_142535_(distance, 1.0f, new DamageSource(null));
    }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20227_(double f) { return y + type.getHeight() * f; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6047_() { return false; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { }

    public Vec3 m_20154_() {
        // Pitch is not kept here, unlike the game's entity, so this vector always lies flat with y
        // 0.
        double rad = Math.toRadians(yRot);
        return new Vec3(-Math.sin(rad), 0, Math.cos(rad));
    }

    public Direction m_6350_() { return Direction.fromYRot(yRot); }

    /** Turns to face the point (yaw only). */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        // Anchor ignored, yaw only; the game also sets pitch and aims from the anchor's eyes or
        // feet.
        faceTowards(target.f_82479_ - x, target.f_82481_ - z);
    }

    protected void faceTowards(double dx, double dz) {
        if (dx != 0 || dz != 0)
            yRot = (float) Math.toDegrees(Math.atan2(-dx, dz));
    }

    public AABB m_20191_() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
}
