/*
 * Runs a hireable worker mob on the server side. Each tick, m_8119_ updates energy, healing, held
 * equipment, kill experience, shield timing, returning and following, and then runs the one job
 * cycle that activeJob selects while the synced WorkerState is WORKING. m_6071_ handles
 * interaction: it hires the worker for the first player and afterwards lets that owner toggle
 * following or waiting, set a home or chest, or open the inventory menu. The start* methods reset
 * per-job fields before setting activeJob, and stopWorkingAndReturnHome undoes them. Every job
 * shares the 14-slot container, and jobs, loot and combat all read and write its first nine slots.
 * m_7380_ and m_7378_ write and read fields under named keys of a CompoundTag.
 */
package com.prilelix.worker.entity;

import com.prilelix.worker.inventory.WorkerMenu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Implements RangedAttackMob so that both bow goals added in m_8099_ can call m_6504_ to shoot.
 * All job logic runs from the server branch of m_8119_.
 */
public class WorkerNpcEntity extends PathfinderMob implements RangedAttackMob {

    /**
     * Holds the WorkerState ordinal as an int. getWorkerState indexes WorkerState.values() with
     * it, so reordering the enum changes what both synced and saved values mean.
     */
    private static final EntityDataAccessor<Integer> WORKER_STATE = SynchedEntityData.m_135353_(WorkerNpcEntity.class,
            EntityDataSerializers.f_135028_);
    /**
     * Read by getMaxEnergy, the XP threshold in addExperience and the max-health rebuild. m_8097_
     * starts it at 1.
     */
    private static final EntityDataAccessor<Integer> WORKER_LEVEL = SynchedEntityData.m_135353_(WorkerNpcEntity.class,
            EntityDataSerializers.f_135028_);

    /**
     * Null until the first player interacts. The follow, retarget and chat-message code all look
     * the owner up through this value and skip their work when the lookup returns null.
     */
    private UUID ownerUUID;
    /**
     * Slots 0-8 are the backpack that every job loop scans. updateHeldItem copies slots 9-12 to
     * the HEAD, CHEST, LEGS and FEET slots and slot 13 to OFFHAND.
     */
    public final SimpleContainer inventory = new SimpleContainer(14); // 9 Hotbar + 5 Armadura
    /**
     * Counted down every tick on both sides. While it is positive, pickupNearbyItems returns at
     * once. The only value this class writes to it besides the start is the one loaded from the
     * tag.
     */
    private int dropPickupCooldown = 0;

    /**
     * Gates all work. At 10 or below, isTooTiredToWork refuses new jobs and ends running ones.
     * setEnergy clamps it to 0..getMaxEnergy(), and every 100 ticks the tick loop changes it by
     * the state's rate.
     */
    private int energy = 100; // Energía inicial (Máxima directa para que nazca listo)
    /**
     * Holds only the remainder toward the next level, because addExperience subtracts each
     * threshold it passes.
     */
    private int experience = 0;
    /**
     * Remembers the previous tick's target. The tick loop can then see the target being cleared
     * and award kill XP once, after which the field goes back to null.
     */
    private LivingEntity lastCombatTarget = null;

    /**
     * homePos and chestPos are null when unset, and hasHome and hasChest test exactly that. The
     * owner's sneak interactions set them, and startMining can also overwrite chestPos.
     */
    private BlockPos homePos = null;
    private BlockPos chestPos = null;
    /**
     * Radius passed to m_123314_ in isNearHome. Inside it, returning switches to RESTING.
     */
    private static final int HOME_REACHED_DISTANCE = 2;

    /**
     * Only one door is tracked. Opening a second door overwrites this position and restarts the
     * 30-tick countdown, so handleDoors closes only the most recently opened one.
     */
    private BlockPos lastOpenedDoorPos = null;
    private int doorCloseCooldown = 0;

    /**
     * This code is also checked by the goal selectors, the fall override, updateHeldItem and the
     * tick dispatch, so a new job number needs a branch in each of those places.
     */
    public int activeJob = 0; // 0: En espera, 1: Tala, 2: Granjero, 3: Guardia, 4: Pescador, 5: Arquero de
                              // Torreta, 6: Minería

    private final List<BlockPos> workTargets = new ArrayList<>();
    /**
     * Woodcutting and mining share this field, and it is the only work target m_7380_ saves. For
     * woodcutting it is the log popped from workTargets, which holds one tree's logs sorted
     * bottom-up.
     */
    private BlockPos currentWorkTarget = null;
    /**
     * One counter serves breakTargetBlock and the mining cycle. Every path that switches target
     * resets it, so progress never carries over to a different block.
     */
    private int breakProgressTicks = 0;
    /**
     * Close-range ticks needed per log. Leaves pass 6 to breakTargetBlock, and the mining cycle
     * uses its own fixed 15.
     */
    private static final int BREAK_TIME_TICKS = 12;
    /**
     * In woodcutting, this counts ticks in which the worker stayed within 0.5 of lastWorkCheckPos
     * while walking, and more than 40 drops the log. Mining instead adds one on every far tick and
     * teleports after 20.
     */
    private int workStuckTicks = 0;
    private BlockPos lastWorkCheckPos = null;
    /**
     * When every queued log is gone, up to 24 leaves nearest the tree base are queued here, and
     * cleaningLeaves sends each cycle to them until the list empties.
     */
    private final List<BlockPos> leafTargets = new ArrayList<>();
    private boolean cleaningLeaves = false;
    /**
     * Lowest log found by collectConnectedLogs. It serves as the walking height, the replant spot
     * and the marker of a tree in progress that blocks a new scan.
     */
    private BlockPos lastTreeBasePos = null;
    /**
     * 40-tick pause after the last leaf breaks, counted down before tryReplantTree runs.
     */
    private int replantCooldown = 0;

    /**
     * The farming target is cleared after every action or stall, so each cycle that finds it null
     * rescans the area.
     */
    private BlockPos currentFarmTarget = null;
    private int farmStuckTicks = 0;
    private BlockPos lastFarmCheckPos = null;
    /**
     * Number of farming cycles to skip after an action: 15 after a harvest, 10 after emptying a
     * composter, 3 after adding to one, 2 after bone meal.
     */
    private int farmActionDelay = 0;

    /**
     * Fishing phases: 0 searches for a spot, 1 casts, 2 waits while fishingTicks counts down, and
     * 3 waits a short reel delay before spawning the catch.
     */
    private int fishingState = 0;
    private int fishingTicks = 0;
    private BlockPos fishingTargetPos = null;

    /**
     * eatCooldown spaces out heals in handleAutoHealing. shieldBlockCooldown is reset to 60 by
     * every qualifying hit, and when it reaches zero in the tick loop, m_5810_ is called.
     */
    private int eatCooldown = 0;
    private int shieldBlockCooldown = 0;

    /**
     * When it reaches 100 the tick loop resets it to 0 and applies one energy change, so energy
     * moves once per 100 server ticks.
     */
    private int energyTickCounter = 0;

    /**
     * Corners of the marker rectangle, both at the worker's Y at start. currentQuarryY is the
     * layer being cleared and only decreases.
     */
    private BlockPos quarryMin = null;
    private BlockPos quarryMax = null;
    private int currentQuarryY = 0;

    public WorkerNpcEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * The 20.0 given to Attributes.f_22276_ is the same base that addExperience and m_7378_ use
     * when they rebuild that attribute as 20 + (level - 1).
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22281_, 2.0);
    }

    /**
     * Gives the two synced values their starting values: IDLE's ordinal for the state and level 1,
     * which getMaxEnergy and the XP curve treat as the base.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(WORKER_STATE, WorkerState.IDLE.ordinal());
        this.f_19804_.m_135372_(WORKER_LEVEL, 1);
    }

    /**
     * Returns false before super is called while quarrying, so job 6 skips whatever the parent
     * does with this fall. The mining cycle teleports the worker on top of targets and drops it
     * down through cleared layers.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, net.minecraft.world.damagesource.DamageSource source) {
        if (this.activeJob == 6) {
            return false;
        } // Inmune a caídas en cantera
        return super.m_142535_(fallDistance, multiplier, source);
    }

    public int getWorkerLevel() {
        return this.f_19804_.m_135370_(WORKER_LEVEL);
    }

    public void setWorkerLevel(int lvl) {
        this.f_19804_.m_135381_(WORKER_LEVEL, lvl);
    }

    /**
     * Level 1 gives 100 and level 5 gives 140. setEnergy clamps against this value, so it has to
     * be read after any level change.
     */
    public int getMaxEnergy() {
        return 100 + (getWorkerLevel() - 1) * 10; // Sube 10 de resistencia máxima por nivel
    }

    /**
     * The threshold doubles each level, starting at 25 for level 1. For example, at level 1 with
     * 20 XP, a gain of 40 makes 60, which passes 25 and leaves 35 at level 2; the level-2
     * threshold of 50 stops the loop. A large gain can cross several levels in one call.
     */
    public void addExperience(int amount) {
        this.experience += amount;
        int requiredXp = 25 * (int) Math.pow(2, getWorkerLevel() - 1);

        while (this.experience >= requiredXp) {
            this.experience -= requiredXp;
            setWorkerLevel(getWorkerLevel() + 1);

            // Aumentar su vida máxima (1 de Vida Real/HP por nivel progresivo)
            if (this.m_21051_(Attributes.f_22276_) != null) {
                // Level 3 gives 22.0. The value is rebuilt from the base instead of being
                // incremented, so repeated level-ups cannot drift from 20 + (level - 1).
                double newHealth = 20.0 + (getWorkerLevel() - 1) * 1.0;
                this.m_21051_(Attributes.f_22276_)
                        .m_22100_(newHealth);
            }
            this.m_5634_(this.m_21233_()); // Curar por completo por subir de nivel

            // Particles and sound run only on a ServerLevel, while the level and health changes
            // above happen in any level.
            if (m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123748_,
                        this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 20, 0.5, 0.5, 0.5, 0.0);
                this.m_5496_(net.minecraft.sounds.SoundEvents.f_12275_, 1.0f, 1.0f);
            }

            // The owner gets a message only when m_46003_ finds them in this worker's level.
            if (ownerUUID != null) {
                Player owner = this.m_9236_().m_46003_(ownerUUID);
                if (owner != null) {
                    owner.m_213846_(Component
                            .m_237113_("§d¡Subida de Nivel! §fTu empleado ahora es §eNivel " + getWorkerLevel()
                                    + "§f. (Vida: " + this.m_21233_() + " | Energía: " + getMaxEnergy() + ")"));
                }
            }
            // Recomputed for the new level so that the while condition tests the next threshold,
            // not the one just passed.
            requiredXp = 25 * (int) Math.pow(2, getWorkerLevel() - 1);
        }
    }

    /**
     * Each goal is an anonymous subclass whose m_8036_ adds job and state checks before delegating
     * to super. Goals go into f_21345_ and target goals into f_21346_.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // Turret bow goal with speed 0.0. It runs only for job 5 with a bow in the main hand and
        // an arrow in slots 0-8. The tick loop also halts navigation for job 5.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 0.0, 20, 32.0f) {
            @Override
            public boolean m_8036_() {
                return activeJob == 5
                        && WorkerNpcEntity.this.m_21205_().m_41720_() instanceof BowItem
                        && hasArrowInInventory() && super.m_8036_();
            }
        });

        // Mobile bow goal for the guard job, following, or any current target, and never for the
        // turret. Its arrow check is the same one m_6504_ depends on before it consumes
        // ammunition.
        this.f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.2, 20, 15.0f) {
            @Override
            public boolean m_8036_() {
                boolean isCombatMode = activeJob == 3 || WorkerNpcEntity.this.getWorkerState() == WorkerState.FOLLOWING
                        || WorkerNpcEntity.this.m_5448_() != null;
                return isCombatMode && activeJob != 5
                        && WorkerNpcEntity.this.m_21205_().m_41720_() instanceof BowItem
                        && hasArrowInInventory() && super.m_8036_();
            }
        });

        // Melee runs in the same combat modes but only when the main hand is not a bow.
        // updateHeldItem skips the bow when no arrows are left, and then a sword or an empty hand
        // takes this path.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.3, false) {
            @Override
            public boolean m_8036_() {
                boolean isCombatMode = activeJob == 3 || WorkerNpcEntity.this.getWorkerState() == WorkerState.FOLLOWING
                        || WorkerNpcEntity.this.m_5448_() != null;
                return isCombatMode && activeJob != 5
                        && !(WorkerNpcEntity.this.m_21205_().m_41720_() instanceof BowItem)
                        && super.m_8036_();
            }
        });

        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));

        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        // The predicate rejects creepers. While following, it accepts only monsters whose m_20280_
        // is at most 100.0, the square of the 10 blocks in the comment. The lambda sits in the
        // constructor call, so this is the worker.
        this.f_21346_.m_25352_(1,
                new NearestAttackableTargetGoal<Monster>(this, Monster.class, 10, true, false, (entity) -> {
                    if (entity instanceof net.minecraft.world.entity.monster.Creeper)
                        return false;
                    if (getWorkerState() == WorkerState.FOLLOWING) {
                        // Si está siguiendo al jugador, solo ataca a los monstruos que se acerquen o
                        // ataquen (así no persigue al enderman por el bosque)
                        return this.m_20280_(entity) <= 100.0D; // 10 bloques de distancia
                    }
                    return true;
                }) {
                    // Target search happens only for guard, turret or following. Outside these,
                    // only HurtByTargetGoal and the owner-linked goals can set a target.
                    @Override
                    public boolean m_8036_() {
                        return (activeJob == 3 || activeJob == 5
                                || WorkerNpcEntity.this.getWorkerState() == WorkerState.FOLLOWING)
                                && super.m_8036_();
                    }
                });

        // While following, this copies the owner's m_21214_ entity as the target. The stored
        // timestamp matches the owner's m_21215_ value from the last start, so it fires again only
        // after that value changes.
        this.f_21346_.m_25352_(2, new TargetGoal(this, false) {
            private LivingEntity target;
            private int timestamp;

            @Override
            public boolean m_8036_() {
                if (getWorkerState() == WorkerState.FOLLOWING && ownerUUID != null) {
                    Player owner = m_9236_().m_46003_(ownerUUID);
                    if (owner == null)
                        return false;
                    // The target is rejected if it is null, is this worker, or fails m_6084_, so
                    // the worker never targets itself.
                    this.target = owner.m_21214_();
                    int currentTimestamp = owner.m_21215_();
                    return currentTimestamp != this.timestamp && this.target != null && this.target != WorkerNpcEntity.this
                            && this.target.m_6084_();
                }
                return false;
            }

            @Override
            public void m_8056_() {
                Player owner = m_9236_().m_46003_(ownerUUID);
                if (owner != null)
                    this.timestamp = owner.m_21215_();
                this.f_26135_.m_6710_(this.target);
                super.m_8056_();
            }
        });

        // Same pattern as the previous goal, using the owner's m_21188_ entity and m_21213_
        // counter. The worker can therefore respond to whoever the owner's m_21188_ reports, not
        // only to entities that hit it.
        this.f_21346_.m_25352_(3, new TargetGoal(this, false) {
            private LivingEntity attacker;
            private int timestamp;

            @Override
            public boolean m_8036_() {
                if (getWorkerState() == WorkerState.FOLLOWING && ownerUUID != null) {
                    Player owner = m_9236_().m_46003_(ownerUUID);
                    if (owner == null)
                        return false;
                    this.attacker = owner.m_21188_();
                    int currentTimestamp = owner.m_21213_();
                    return currentTimestamp != this.timestamp && this.attacker != null
                            && this.attacker != WorkerNpcEntity.this && this.attacker.m_6084_();
                }
                return false;
            }

            @Override
            public void m_8056_() {
                Player owner = m_9236_().m_46003_(ownerUUID);
                if (owner != null)
                    this.timestamp = owner.m_21213_();
                this.f_26135_.m_6710_(this.attacker);
                super.m_8056_();
            }
        });
    }

    /**
     * Damage is applied by super first, and the result is returned unchanged. The rest runs on the
     * server only, and only when source.m_7639_() is non-null.
     */
    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        boolean tookDamage = super.m_6469_(source, amount);
        if (!m_9236_().f_46443_ && source.m_7639_() != null) {
            ItemStack offhandItem = this.m_21120_(InteractionHand.OFF_HAND);
            // The offhand item must match Items.f_42740_, the same item isToolOrEssential keeps
            // out of chest deposits. Only the first hit after the cooldown expires starts m_6672_,
            // while every hit restarts the countdown.
            if (!offhandItem.m_41619_() && offhandItem.m_150930_(Items.f_42740_)) {
                if (shieldBlockCooldown <= 0) {
                    this.m_6672_(InteractionHand.OFF_HAND); // Animación de bloqueo
                }
                shieldBlockCooldown = 60; // 3 segundos de duración solo visual
            }
            // A hit resets fishing to the search phase, so a pending catch in phase 2 or 3 is
            // abandoned.
            if (activeJob == 4) {
                fishingState = 0; // Cancelar pesca si le pegan
            }
            // Re-run here so that a target gained from the hit can switch the main hand to bow or
            // sword without waiting for the once-per-second refresh.
            updateHeldItem();
        }
        return tookDamage;
    }

    /**
     * Aims along the offset to the target and adds 20% of the horizontal distance to the vertical
     * part as lift. A target 10 blocks away raises the aim by 2. The last argument shrinks as the
     * difficulty's m_19028_ grows.
     */
    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        Arrow arrow = new Arrow(this.m_9236_(), this);
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20227_(0.3333333333333333) - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        arrow.m_6686_(dx, dy + horizontalDistance * 0.2f, dz, 1.6f,
                14 - this.m_9236_().m_46791_().m_19028_() * 4);
        this.m_5496_(net.minecraft.sounds.SoundEvents.f_12382_, 1.0f,
                1.0f / (this.m_217043_().m_188501_() * 0.4f + 0.8f));
        this.m_9236_().m_7967_(arrow);
        // The arrow is fired first, and then one arrow is taken from the first slot among 0-8 that
        // holds Items.f_42412_. The goals check hasArrowInInventory before firing, so there is
        // normally ammunition to take.
        for (int i = 0; i < 9; i++) {
            if (this.inventory.m_8020_(i).m_150930_(Items.f_42412_)) {
                this.inventory.m_8020_(i).m_41774_(1);
                if (this.inventory.m_8020_(i).m_41619_()) {
                    this.inventory.m_6836_(i, ItemStack.f_41583_);
                }
                break;
            }
        }
    }

    /**
     * Only the backpack slots count. Arrows placed in slots 9-13 do not enable the bow goals.
     */
    private boolean hasArrowInInventory() {
        for (int i = 0; i < 9; i++) {
            if (this.inventory.m_8020_(i).m_150930_(Items.f_42412_))
                return true;
        }
        return false;
    }

    /**
     * Full means no empty slot among 0-8, even if some stacks could still merge. The mining cycle
     * uses its own looser test that counts stacks below their maximum.
     */
    private boolean isInventoryFull() {
        for (int i = 0; i < 9; i++) {
            if (this.inventory.m_8020_(i).m_41619_())
                return false;
        }
        return true;
    }

    /**
     * The combat check comes first, so a woodcutter or farmer with a live target holds a weapon
     * instead of its tool. Each branch takes the first match in slot order 0-8. Without a match,
     * the main hand gets ItemStack.f_41583_. The armor and offhand mirroring runs on every call.
     */
    private void updateHeldItem() {
        ItemStack bestTool = ItemStack.f_41583_;

        boolean inCombat = activeJob == 3 || activeJob == 5 || getWorkerState() == WorkerState.FOLLOWING
                || m_5448_() != null;

        if (inCombat) {
            // A bow is chosen only when arrows exist. Otherwise the code falls back to a sword,
            // except for the turret, which never takes one.
            if (hasArrowInInventory()) {
                for (int i = 0; i < 9; i++) {
                    if (inventory.m_8020_(i).m_41720_() instanceof BowItem) {
                        bestTool = inventory.m_8020_(i).m_41777_();
                        break;
                    }
                }
            }
            if (bestTool.m_41619_() && activeJob != 5) {
                for (int i = 0; i < 9; i++) {
                    if (inventory
                            .m_8020_(i).m_41720_() instanceof SwordItem) {
                        bestTool = inventory.m_8020_(i).m_41777_();
                        break;
                    }
                }
            }
        } else if (activeJob == 1) {
            for (int i = 0; i < 9; i++) {
                if (inventory.m_8020_(i).m_41720_() instanceof AxeItem) {
                    bestTool = inventory.m_8020_(i).m_41777_();
                    break;
                }
            }
        } else if (activeJob == 2) {
            for (int i = 0; i < 9; i++) {
                if (inventory.m_8020_(i).m_41720_() instanceof HoeItem) {
                    bestTool = inventory.m_8020_(i).m_41777_();
                    break;
                }
            }
        } else if (activeJob == 4) {
            for (int i = 0; i < 9; i++) {
                if (inventory
                        .m_8020_(i).m_41720_() instanceof FishingRodItem) {
                    bestTool = inventory.m_8020_(i).m_41777_();
                    break;
                }
            }
        } else if (activeJob == 6) { // 6: Minería con pico
            for (int i = 0; i < 9; i++) {
                if (inventory
                        .m_8020_(i).m_41720_() instanceof PickaxeItem) {
                    bestTool = inventory.m_8020_(i); // the backpack's own stack, so wear stays on it
                    break;
                }
            }
        }
        this.m_8061_(EquipmentSlot.MAINHAND, bestTool);
        this.m_8061_(EquipmentSlot.HEAD, inventory.m_8020_(9));
        this.m_8061_(EquipmentSlot.CHEST, inventory.m_8020_(10));
        this.m_8061_(EquipmentSlot.LEGS, inventory.m_8020_(11));
        this.m_8061_(EquipmentSlot.FEET, inventory.m_8020_(12));
        this.m_8061_(EquipmentSlot.OFFHAND, inventory.m_8020_(13));
    }

    /**
     * Runs every server tick. While the cooldown lasts, nothing is eaten. When health is below
     * m_21233_, the first slot among 0-8 whose item passes m_41472_ gives 5 points per item and
     * loses one item.
     */
    private void handleAutoHealing() {
        if (eatCooldown > 0) {
            eatCooldown--;
            return;
        }
        if (this.m_21223_() < this.m_21233_()) {
            for (int i = 0; i < 9; i++) {
                ItemStack stack = inventory.m_8020_(i);
                if (!stack.m_41619_() && stack.m_41720_().m_41472_()) {
                    this.m_5634_(5.0f); // Cura 5 puntos a la vez para que se vea gradual
                    stack.m_41774_(1);
                    if (stack.m_41619_())
                        inventory.m_6836_(i, ItemStack.f_41583_);
                    this.m_9236_().m_5594_(null, this.m_20183_(), net.minecraft.sounds.SoundEvents.f_11912_,
                            net.minecraft.sounds.SoundSource.NEUTRAL, 1.0F, 1.0F);
                    eatCooldown = 60; // 3 seconds between healing to avoid instant gulp
                    return;
                }
            }
        }
    }

    /**
     * Counts leaf-tagged blocks in a 5x5 area from the log's level to 4 above, 125 positions in
     * all. Three or more qualify, so a log with fewer than three leaves around it is not treated
     * as a tree.
     */
    private boolean isRealTree(BlockPos logPos) {
        int leafCount = 0;
        for (int y = 0; y <= 4; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    if (m_9236_().m_8055_(logPos.m_7918_(x, y, z))
                            .m_204336_(BlockTags.f_13035_))
                        leafCount++;
                }
            }
        }
        return leafCount >= 3;
    }

    /**
     * Scans x and z within the radius and y from -2 to 6. A radius of 8 gives 17 * 17 * 9 = 2601
     * positions, and each log found there also runs isRealTree. It keeps the closest log by
     * m_20275_; on a tie, the first one scanned stays.
     */
    private BlockPos findNearbyLog(int radius) {
        BlockPos center = this.m_20183_();
        BlockPos bestPos = null;
        double bestDist = Double.MAX_VALUE;
        for (int y = -2; y <= 6; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (m_9236_().m_8055_(pos).m_204336_(BlockTags.f_13106_)
                            && isRealTree(pos)) {
                        double dist = this.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                                pos.m_123343_() + 0.5);
                        if (dist < bestDist) {
                            bestDist = dist;
                            bestPos = pos;
                        }
                    }
                }
            }
        }
        return bestPos;
    }

    /**
     * Reachable means a horizontal squared distance of at most 8 to the block center, about 2.8
     * blocks, with the block between 2 below and 15 above the worker. A trunk block 10 up and 1
     * block over is broken from the ground.
     */
    private boolean isNearTarget(BlockPos pos) {
        if (pos == null)
            return false;
        double dx = m_20185_() - (pos.m_123341_() + 0.5);
        double dz = m_20189_() - (pos.m_123343_() + 0.5);
        double dy = pos.m_123342_() - m_20186_();
        return (dx * dx + dz * dz <= 8.0) && (dy >= -2.0 && dy <= 15.0);
    }

    /**
     * Returns true once the block is done: either it already passes m_60795_() or progress has
     * reached breakTimeTicks. While out of reach, the worker walks below the block at the height of
     * lastTreeBasePos when one is set, so it paths along the ground rather than to a block high
     * above. Progress lives in breakProgressTicks, so callers must reset it when they switch
     * targets. Leaves give XP here too.
     */
    private boolean breakTargetBlock(BlockPos targetPos, int breakTimeTicks) {
        if (targetPos == null)
            return false;
        if (m_9236_().m_8055_(targetPos).m_60795_()) {
            return true;
        }
        if (!isNearTarget(targetPos)) {
            // Walking height comes from the tree base, so a high log or leaf is approached at
            // ground level below it.
            BlockPos nav = (lastTreeBasePos != null) ? lastTreeBasePos : targetPos;
            m_21573_().m_26519_(targetPos.m_123341_() + 0.5, nav.m_123342_(), targetPos.m_123343_() + 0.5, 1.0);
            return false;
        }
        m_21573_().m_26573_();
        m_7618_(EntityAnchorArgument.Anchor.EYES,
                new Vec3(targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5,
                        targetPos.m_123343_() + 0.5));
        if (this.f_19797_ % 8 == 0)
            m_6674_(InteractionHand.MAIN_HAND);
        // One call per tick while WORKING, so with 12 a log falls after 12 ticks spent within
        // reach.
        breakProgressTicks++;
        if (breakProgressTicks >= breakTimeTicks) {
            m_9236_().m_46961_(targetPos, true);
            breakProgressTicks = 0;
            this.addExperience(2); // +2 XP por cada bloque que rompa
            return true;
        }
        return false;
    }

    /**
     * Scans x and z within the radius and y from -2 to 5 around the base. Radius 3 gives 392
     * positions. The leaves are sorted nearest-first and only the 24 closest are kept.
     */
    private List<BlockPos> collectNearbyLeaves(BlockPos centerPos, int radius) {
        List<BlockPos> found = new ArrayList<>();
        for (int y = -2; y <= 5; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = centerPos.m_7918_(x, y, z);
                    if (m_9236_().m_8055_(pos).m_204336_(BlockTags.f_13035_))
                        found.add(pos);
                }
            }
        }
        found.sort(Comparator.comparingDouble(
                p -> this.m_20275_(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5)));
        return found.size() > 24 ? new ArrayList<>(found.subList(0, 24)) : found;
    }

    /**
     * Needs a sapling-tagged item in slots 0-8, an m_60795_ block at the base, and one of four
     * soil blocks directly below. Only a SaplingBlock from the item is placed, and one item is
     * consumed per planting.
     */
    private void tryReplantTree() {
        if (lastTreeBasePos == null)
            return;
        int saplingSlot = -1;
        for (int i = 0; i < 9; i++) {
            if (!inventory.m_8020_(i).m_41619_()
                    && inventory.m_8020_(i).m_204117_(net.minecraft.tags.ItemTags.f_13180_)) {
                saplingSlot = i;
                break;
            }
        }
        if (saplingSlot == -1)
            return;
        BlockState soil = m_9236_().m_8055_(lastTreeBasePos.m_7495_());
        boolean canPlant = m_9236_().m_8055_(lastTreeBasePos).m_60795_() && (soil.m_60713_(Blocks.f_50493_)
                || soil.m_60713_(Blocks.f_50440_) || soil.m_60713_(Blocks.f_50599_) || soil.m_60713_(Blocks.f_50546_));
        if (!canPlant)
            return;
        ItemStack stack = inventory.m_8020_(saplingSlot);
        Block block = Block.m_49814_(stack.m_41720_());
        if (block instanceof net.minecraft.world.level.block.SaplingBlock) {
            m_9236_().m_7731_(lastTreeBasePos, block.m_49966_(), 3);
            stack.m_41774_(1);
            if (stack.m_41619_())
                inventory.m_6836_(saplingSlot, ItemStack.f_41583_);
        }
    }

    /**
     * First walks down to the lowest log and records it as the tree base. From there it runs a
     * breadth-first search over all 26 neighbors. Each position is marked visited before it is
     * tested, so it is read once, and the search stops at 128 logs.
     */
    private List<BlockPos> collectConnectedLogs(BlockPos startPos) {
        List<BlockPos> logs = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        BlockPos base = startPos;

        // Walking down first means the base and the replant spot are the bottom of the trunk even
        // when the scan hit a higher log.
        while (m_9236_().m_8055_(base.m_7495_()).m_204336_(BlockTags.f_13106_)) {
            base = base.m_7495_();
        }
        lastTreeBasePos = base;
        Queue<BlockPos> q = new LinkedList<>();
        q.add(base);
        visited.add(base);

        while (!q.isEmpty() && logs.size() < 128) {
            BlockPos curr = q.poll();
            if (!m_9236_().m_8055_(curr).m_204336_(BlockTags.f_13106_))
                continue;
            logs.add(curr);
            // Diagonal neighbors are included, so branches and touching trees join the same group
            // until the 128 cap.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos next = curr.m_7918_(dx, dy, dz);
                        if (!visited.contains(next)) {
                            visited.add(next);
                            if (m_9236_().m_8055_(next)
                                    .m_204336_(BlockTags.f_13106_))
                                q.add(next);
                        }
                    }
                }
            }
        }
        // Sorting by Y, then X, then Z makes the worker cut the trunk from the bottom upward, in a
        // fixed order within each layer.
        logs.sort(Comparator.comparingInt((BlockPos pos) -> pos.m_123342_()).thenComparingInt(pos -> pos.m_123341_())
                .thenComparingInt(pos -> pos.m_123343_()));
        return logs;
    }

    /**
     * Clearing lastTreeBasePos and the queue lets the next woodcutting cycle start a fresh scan.
     * Like every start method, it does nothing when the worker is too tired.
     */
    public void startWoodcutting() {
        if (isTooTiredToWork())
            return;
        this.setWorkerState(WorkerState.WORKING);
        this.activeJob = 1;
        this.currentWorkTarget = null;
        this.lastTreeBasePos = null;
        this.workTargets.clear();
        this.breakProgressTicks = 0;
        updateHeldItem();
    }

    /**
     * Resetting the target and stall fields makes the first farming cycle rescan at once instead
     * of resuming an old target.
     */
    public void startFarming() {
        if (isTooTiredToWork())
            return;
        this.setWorkerState(WorkerState.WORKING);
        this.activeJob = 2;
        this.currentFarmTarget = null;
        this.farmStuckTicks = 0;
        this.lastFarmCheckPos = null;
        this.farmActionDelay = 0;
        updateHeldItem();
    }

    /**
     * Guarding has no per-job fields. The guard cycle and the target goals keyed on job 3 do the
     * rest.
     */
    public void startGuarding() {
        if (isTooTiredToWork())
            return;
        this.setWorkerState(WorkerState.WORKING);
        this.activeJob = 3;
        updateHeldItem();
    }

    /**
     * No cycle runs for job 5. Only the bow goals and the movement freeze in the tick loop act on
     * it.
     */
    public void startTurret() {
        if (isTooTiredToWork())
            return;
        this.setWorkerState(WorkerState.WORKING);
        this.activeJob = 5;
        updateHeldItem();
    }

    /**
     * Without a target, about once per 60 ticks it walks to a random point within 8 blocks on x
     * and z of home, or of its current position when there is no home. It keeps its current
     * height.
     */
    private void performGuardCycle() {
        if (this.m_5448_() == null && this.f_19796_.m_188503_(60) == 0) {
            BlockPos center = hasHome() ? getHomePos() : this.m_20183_();
            double nx = center.m_123341_() + (this.f_19796_.m_188500_() * 16 - 8);
            double nz = center.m_123343_() + (this.f_19796_.m_188500_() * 16 - 8);
            m_21573_().m_26519_(nx, this.m_20186_(), nz, 1.0);
        }
    }

    /**
     * Phase 0 makes the first cycle search for a spot before any cast.
     */
    public void startFishing() {
        if (isTooTiredToWork())
            return;
        this.setWorkerState(WorkerState.WORKING);
        this.activeJob = 4;
        this.fishingState = 0;
        this.fishingTicks = 0;
        this.fishingTargetPos = null;
        updateHeldItem();
    }

    /**
     * Tiredness or a full backpack ends the job. A main hand that is not a rod switches the state
     * to WAITING, leaving activeJob at 4.
     */
    private void performFishingCycle() {
        if (isTooTiredToWork() || isInventoryFull()) {
            stopWorkingAndReturnHome();
            return;
        }
        if (!(this.m_21205_().m_41720_() instanceof FishingRodItem)) {
            this.setWorkerState(WorkerState.WAITING);
            return;
        }

        // Phase 0 scans 9 by 4 by 9 positions around the worker for Blocks.f_49990_. Finding one
        // moves to the cast phase. Finding none switches to WAITING and stops moving.
        if (fishingState == 0) {
            // Buscar agua cerca (Radio 4, margen de profundidad)
            BlockPos bestWater = null;
            BlockPos center = this.m_20183_();
            for (int x = -4; x <= 4; x++) {
                for (int y = -2; y <= 1; y++) {
                    for (int z = -4; z <= 4; z++) {
                        BlockPos pos = center.m_7918_(x, y, z);
                        if (m_9236_().m_8055_(pos)
                                .m_60713_(Blocks.f_49990_)) {
                            bestWater = pos;
                            break;
                        }
                    }
                }
            }

            if (bestWater != null) {
                this.fishingTargetPos = bestWater;
                this.fishingState = 1; // Listo para lanzar
            } else {
                this.setWorkerState(WorkerState.WAITING);
                m_21573_().m_26573_();
            }
        } else if (fishingState == 1) {
            // The worker looks at the spot in phases 1 and 2, so it faces it while casting and
            // waiting.
            m_7618_(EntityAnchorArgument.Anchor.EYES,
                    new Vec3(fishingTargetPos.m_123341_() + 0.5,
                            fishingTargetPos.m_123342_() + 0.5, fishingTargetPos.m_123343_() + 0.5));

            m_6674_(InteractionHand.MAIN_HAND); // Animación lanzar caña
            this.m_5496_(net.minecraft.sounds.SoundEvents.f_11941_, 0.5f,
                    0.4f / (this.m_217043_().m_188501_() * 0.4f + 0.8f));
            fishingTicks = 100 + this.m_217043_().m_188503_(200); // Esperar entre 5 y 15 segundos
            fishingState = 2;
        } else if (fishingState == 2) {
            m_7618_(EntityAnchorArgument.Anchor.EYES,
                    new Vec3(fishingTargetPos.m_123341_() + 0.5,
                            fishingTargetPos.m_123342_() + 0.5, fishingTargetPos.m_123343_() + 0.5));
            fishingTicks--;

            // On average one tick in twenty spawns a small effect above the spot during the wait.
            if (this.m_217043_().m_188503_(20) == 0 && m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123795_, fishingTargetPos.m_123341_() + 0.5,
                        fishingTargetPos.m_123342_() + 1.0, fishingTargetPos.m_123343_() + 0.5, 2, 0.2, 0.0,
                        0.2, 0.0);
            }
            if (fishingTicks <= 0) {
                this.m_5496_(net.minecraft.sounds.SoundEvents.f_11940_, 0.5f, 1.0f);
                if (m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123816_,
                            fishingTargetPos.m_123341_() + 0.5, fishingTargetPos.m_123342_() + 1.0,
                            fishingTargetPos.m_123343_() + 0.5, 10, 0.2, 0.0, 0.2, 0.05);
                }
                // After the wait, a 10-tick reel delay follows before the catch is spawned.
                fishingState = 3;
                fishingTicks = 10; // 0.5s para el jaloneo de recuperación
            }
        } else if (fishingState == 3) {
            fishingTicks--;
            if (fishingTicks <= 0) {
                this.m_6674_(InteractionHand.MAIN_HAND); // Animación de recuperar caña
                this.m_5496_(net.minecraft.sounds.SoundEvents.f_11939_, 0.5f, 1.0f);

                ItemStack loot = generateFishingLoot();
                ItemEntity catchEntity = new ItemEntity(
                        this.m_9236_(), fishingTargetPos.m_123341_() + 0.5, fishingTargetPos.m_123342_() + 1.0,
                        fishingTargetPos.m_123343_() + 0.5, loot);

                // The catch gets 10% of its offset toward the worker plus an upward push of 0.08
                // times the fourth root of the distance. At distance 16 the fourth root is 2,
                // adding 0.16.
                double dx = this.m_20185_() - fishingTargetPos.m_123341_();
                double dy = this.m_20186_() - fishingTargetPos.m_123342_();
                double dz = this.m_20189_() - fishingTargetPos.m_123343_();
                catchEntity.m_20334_(dx * 0.1D, dy * 0.1D + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08D,
                        dz * 0.1D);

                this.m_9236_().m_7967_(catchEntity);

                // The catch goes back to search, so the next cycle rescans for a spot before
                // casting again.
                fishingState = 0;
                farmActionDelay = 40;
                addExperience(2); // +2 XP por pescar
            }
        }
    }

    /**
     * One roll out of 100 picks the category, as the comments state. In the fish branch a second
     * roll splits 60, 25, 13 and 2 out of 100 across the four fish items.
     */
    private ItemStack generateFishingLoot() {
        int roll = this.m_217043_().m_188503_(100);
        if (roll < 5) {
            // 5%: Tesoro
            var treasures = new Item[] {
                    Items.f_42450_,
                    Items.f_42656_,
                    Items.f_42715_
            };
            return new ItemStack(treasures[this.m_217043_().m_188503_(treasures.length)]);
        } else if (roll < 15) {
            // 10%: Basura
            var junk = new Item[] {
                    Items.f_42463_,
                    Items.f_42401_,
                    Items.f_42500_,
                    Items.f_42398_,
                    Items.f_42399_,
                    Items.f_42583_
            };
            return new ItemStack(junk[this.m_217043_().m_188503_(junk.length)]);
        } else {
            // 85%: Peces
            int fishRoll = this.m_217043_().m_188503_(100);
            if (fishRoll < 60) {
                return new ItemStack(Items.f_42526_);
            } else if (fishRoll < 85) {
                return new ItemStack(Items.f_42527_);
            } else if (fishRoll < 98) {
                return new ItemStack(Items.f_42529_);
            } else {
                return new ItemStack(Items.f_42528_);
            }
        }
    }

    /**
     * True when a slot holding either of the two seed items has more than 8, the same test
     * composter insertion uses. Inserting only from such stacks keeps each one at 8 or more.
     */
    private boolean hasExcessSeeds() {
        for (int i = 0; i < 9; i++) {
            ItemStack stack = inventory.m_8020_(i);
            if ((stack.m_150930_(Items.f_42404_)
                    || stack.m_150930_(Items.f_42733_))
                    && stack.m_41613_() > 8)
                return true;
        }
        return false;
    }

    /**
     * Each pass either waits out the delay, picks a target, walks toward it, or acts on it once.
     * After acting it clears the target, so every action is preceded by a fresh scan.
     */
    private void performFarmingCycle() {
        if (isTooTiredToWork() || isInventoryFull()) {
            stopWorkingAndReturnHome();
            return;
        }
        if (farmActionDelay > 0) {
            farmActionDelay--;
            return;
        }
        // Bone meal is found as the first Items.f_42499_ slot, the same item the composter gives
        // back.
        int boneMealSlot = -1;
        for (int i = 0; i < 9; i++) {
            if (inventory
                    .m_8020_(i).m_150930_(Items.f_42499_)) {
                boneMealSlot = i;
                break;
            }
        }

        if (currentFarmTarget == null) {
            BlockPos bestMature = null;
            BlockPos bestUnmature = null;
            BlockPos composterPos = null;

            double distMature = Double.MAX_VALUE;
            double distUnmature = Double.MAX_VALUE;
            BlockPos center = this.m_20183_();

            // Scans 21 by 5 by 21 positions. It keeps the nearest mature crop and the nearest
            // growing crop by m_20275_, and the composter found last in scan order.
            for (int x = -10; x <= 10; x++) {
                for (int y = -2; y <= 2; y++) {
                    for (int z = -10; z <= 10; z++) {
                        BlockPos pos = center.m_7918_(x, y, z);
                        BlockState state = m_9236_().m_8055_(pos);

                        if (state.m_60734_() instanceof net.minecraft.world.level.block.CropBlock crop) {
                            double dist = this.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                                    pos.m_123343_() + 0.5);
                            if (crop.m_52307_(state)) {
                                if (dist < distMature) {
                                    distMature = dist;
                                    bestMature = pos;
                                }
                            } else {
                                if (dist < distUnmature) {
                                    distUnmature = dist;
                                    bestUnmature = pos;
                                }
                            }
                        } else if (state.m_60713_(Blocks.f_50715_)) {
                            composterPos = pos;
                        }
                    }
                }
            }

            // Prioridad 1: Cosechar cultivos maduros
            if (bestMature != null) {
                currentFarmTarget = bestMature;
            } else {
                // Prioridad 2: Extraer o insertar en el Composter cercano
                boolean canExt = false;
                boolean canIns = false;
                if (composterPos != null) {
                    // Level 8 means ready to empty. Below 7 the composter can take seeds when
                    // there are spare ones. Level 7 matches neither, so that composter is skipped.
                    int lvl = m_9236_().m_8055_(composterPos)
                            .m_61143_(ComposterBlock.f_51913_);
                    if (lvl == 8)
                        canExt = true;
                    else if (lvl < 7 && hasExcessSeeds())
                        canIns = true;
                }
                if (canExt) {
                    currentFarmTarget = composterPos;
                } else if (canIns && (boneMealSlot == -1 || isInventoryFull())) {
                    currentFarmTarget = composterPos;
                }
                // Prioridad 3: Usar polvo de hueso en cultivos sin madurar
                else if (bestUnmature != null && boneMealSlot != -1) {
                    currentFarmTarget = bestUnmature;
                } else {
                    setWorkerState(WorkerState.WAITING);
                    m_21573_().m_26573_();
                    return;
                }
            }
            farmStuckTicks = 0;
            lastFarmCheckPos = null;
        }

        if (currentFarmTarget != null) {
            double dist = this.m_20275_(currentFarmTarget.m_123341_() + 0.5, currentFarmTarget.m_123342_() + 0.5,
                    currentFarmTarget.m_123343_() + 0.5);
            // Walks while the m_20275_ value is above 4.0. If the worker's block position stays
            // within 0.5 of the last checked position for more than 40 walking ticks, it drops the
            // target.
            if (dist > 4.0) {
                m_21573_().m_26519_(currentFarmTarget.m_123341_() + 0.5, currentFarmTarget.m_123342_(),
                        currentFarmTarget.m_123343_() + 0.5, 1.0);
                BlockPos cur = this.m_20183_();
                if (lastFarmCheckPos != null && cur.m_123314_(lastFarmCheckPos, 0.5))
                    farmStuckTicks++;
                else {
                    farmStuckTicks = 0;
                    lastFarmCheckPos = cur;
                }
                if (farmStuckTicks > 40) {
                    currentFarmTarget = null;
                    farmStuckTicks = 0;
                    lastFarmCheckPos = null;
                }
                return;
            }

            m_21573_().m_26573_();
            m_7618_(EntityAnchorArgument.Anchor.EYES,
                    new Vec3(currentFarmTarget.m_123341_() + 0.5,
                            currentFarmTarget.m_123342_() + 0.5, currentFarmTarget.m_123343_() + 0.5));
            m_6674_(InteractionHand.MAIN_HAND);

            BlockState targetState = m_9236_().m_8055_(currentFarmTarget);

            if (targetState.m_60734_() instanceof net.minecraft.world.level.block.CropBlock crop) {
                if (crop.m_52307_(targetState)) {
                    Block brokenBlock = targetState.m_60734_();
                    m_9236_().m_46961_(currentFarmTarget, true);

                    // Harvest replants the same crop block. The seed item defaults to
                    // Items.f_42404_, with separate items for three specific crop blocks. Planting
                    // needs that item in slots 0-8 and Blocks.f_50093_ underneath.
                    Item seedItem = Items.f_42404_;
                    if (brokenBlock == Blocks.f_50249_)
                        seedItem = Items.f_42619_;
                    else if (brokenBlock == Blocks.f_50250_)
                        seedItem = Items.f_42620_;
                    else if (brokenBlock == Blocks.f_50444_)
                        seedItem = Items.f_42733_;

                    int seedSlot = -1;
                    for (int i = 0; i < 9; i++) {
                        if (inventory.m_8020_(i).m_150930_(seedItem)) {
                            seedSlot = i;
                            break;
                        }
                    }

                    if (seedSlot != -1 && m_9236_()
                            .m_8055_(currentFarmTarget.m_7495_())
                            .m_60713_(Blocks.f_50093_)) {
                        m_9236_().m_7731_(currentFarmTarget, brokenBlock.m_49966_(), 3);
                        inventory.m_8020_(seedSlot).m_41774_(1);
                        if (inventory.m_8020_(seedSlot).m_41619_())
                            inventory.m_6836_(seedSlot, ItemStack.f_41583_);
                    }
                    // The delay and the 4 XP apply to every harvest, whether or not replanting
                    // happened.
                    farmActionDelay = 15;
                    addExperience(4); // +4 XP por cosechar un cultivo
                } else {
                    if (boneMealSlot != -1) {
                        if (targetState.m_60734_() instanceof net.minecraft.world.level.block.BonemealableBlock b) {
                            if (m_9236_() instanceof net.minecraft.server.level.ServerLevel s) {

                                // The bone-meal item is used up only when both checks pass and
                                // m_214148_ runs. The 2-cycle delay applies either way.
                                if (b.m_7370_(s, currentFarmTarget, targetState, false)
                                        && b.m_214167_(s, this.f_19796_, currentFarmTarget, targetState)) {
                                    b.m_214148_(s, this.f_19796_, currentFarmTarget, targetState);
                                    s.m_46796_(1505, currentFarmTarget, 0);
                                    inventory.m_8020_(boneMealSlot).m_41774_(1);
                                    if (inventory.m_8020_(boneMealSlot).m_41619_())
                                        inventory.m_6836_(boneMealSlot,
                                                ItemStack.f_41583_);
                                }
                            }
                            farmActionDelay = 2;
                        }
                    }
                }
            }

            // --- LÓGICA DEL COMPOSTERO ---
            else if (targetState.m_60713_(Blocks.f_50715_)) {
                // Emptying a full composter sets its level to 0 and adds one Items.f_42499_
                // through addItemToInventory.
                int level = targetState.m_61143_(ComposterBlock.f_51913_);
                if (level == 8) {
                    m_9236_().m_7731_(currentFarmTarget,
                            targetState.m_61124_(ComposterBlock.f_51913_, 0), 3);
                    m_9236_().m_5594_(null, currentFarmTarget, net.minecraft.sounds.SoundEvents.f_11763_,
                            net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                    addItemToInventory(
                            new ItemStack(
                                    Items.f_42499_));
                    farmActionDelay = 10;
                } else if (level < 7) {
                    // One seed is taken from a stack above 8 whether or not the composter level
                    // rises, and the level rises with a 30% chance.
                    int seedSlot = -1;
                    for (int i = 0; i < 9; i++) {
                        ItemStack stack = inventory.m_8020_(i);
                        if ((stack.m_150930_(Items.f_42404_)
                                || stack.m_150930_(Items.f_42733_))
                                && stack.m_41613_() > 8) {
                            seedSlot = i;
                            break;
                        }
                    }
                    if (seedSlot != -1) {
                        inventory.m_8020_(seedSlot).m_41774_(1);
                        if (inventory.m_8020_(seedSlot).m_41619_())
                            inventory.m_6836_(seedSlot, ItemStack.f_41583_);

                        if (this.f_19796_.m_188501_() < 0.3f) { // 30% de probabilidad de éxito
                            // A success at level 6 jumps straight to 8, so the next scan can empty
                            // it without it waiting at 7.
                            int newLevel = level + 1;
                            if (newLevel == 7) {
                                newLevel = 8; // ¡Listo para cosechar!
                                m_9236_().m_5594_(null, currentFarmTarget, net.minecraft.sounds.SoundEvents.f_11766_,
                                        net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                            } else {
                                m_9236_().m_5594_(null, currentFarmTarget, net.minecraft.sounds.SoundEvents.f_11765_,
                                        net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                            }
                            m_9236_().m_7731_(currentFarmTarget,
                                    targetState.m_61124_(ComposterBlock.f_51913_,
                                            newLevel),
                                    3);
                        } else {
                            m_9236_().m_5594_(null, currentFarmTarget, net.minecraft.sounds.SoundEvents.f_11764_,
                                    net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                        }
                        farmActionDelay = 3;
                    }
                }
            }
            // Cleared after every action so the next cycle rescans. A crop that got bone meal but
            // is still growing can come back as the target later.
            currentFarmTarget = null;
        }
    }

    /**
     * Looks for marker blocks Blocks.f_50139_ or f_50140_ in a box 15 blocks out on x and z and 5
     * on y. The quarry needs at least two markers spanning a nonzero width on both x and z.
     */
    public void startMining() {
        if (isTooTiredToWork())
            return;

        Player owner = ownerUUID != null
                ? m_9236_().m_46003_(ownerUUID)
                : null;

        int minX = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        int torchCount = 0;
        BlockPos center = this.m_20183_();

        // Buscar Antorchas de Almas cerca para delimitar el área de la cantera
        for (int x = -15; x <= 15; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -15; z <= 15; z++) {
                    BlockPos p = center.m_7918_(x, y, z);
                    Block b = m_9236_().m_8055_(p).m_60734_();
                    if (b == Blocks.f_50139_
                            || b == Blocks.f_50140_) {
                        minX = Math.min(minX, p.m_123341_());
                        minZ = Math.min(minZ, p.m_123343_());
                        maxX = Math.max(maxX, p.m_123341_());
                        maxZ = Math.max(maxZ, p.m_123343_());
                        torchCount++;
                    }
                }
            }
        }

        // Markers at x 10 and 20 and z 10 and 16, with the worker at Y 64, report 10x6 and start
        // clearing at Y 69. Two markers on the same row fail because one width is zero.
        if (torchCount >= 2 && (maxX - minX) > 0 && (maxZ - minZ) > 0) {
            this.quarryMin = new BlockPos(minX, center.m_123342_(), minZ);
            this.quarryMax = new BlockPos(maxX, center.m_123342_(), maxZ);
            this.currentQuarryY = center.m_123342_() + 5; // Iniciar 5 capas ARRIBA del nivel de las antorchas
            // Encontrar cofre dinámicamente al iniciar
            BlockPos foundChest = findNearbyChest(16);
            if (foundChest != null)
                this.setChestPos(foundChest);

            this.setWorkerState(WorkerState.WORKING);
            this.activeJob = 6; // 6: Minería
            this.currentWorkTarget = null;
            updateHeldItem();

            if (owner != null) {
                owner.m_213846_(Component.m_237113_("§3¡Cantera detectada de "
                        + (maxX - minX) + "x" + (maxZ - minZ) + "! Limpiando terreno superior y descendiendo..."));
            }
        } else {
            this.setWorkerState(WorkerState.WAITING);
            if (owner != null)
                owner.m_213846_(Component
                        .m_237113_("§cError: No encontré Antorchas de Almas. Pon al menos 2 en las esquinas diagonales del área."));
        }
    }

    /**
     * The order of checks is energy, pickaxe, backpack space, layer scan, approach, then breaking.
     * Each cycle returns after the first step that has work to do.
     */
    private void performMiningCycle() {
        if (isTooTiredToWork()) {
            stopWorkingAndReturnHome();
            return;
        }

        Player owner = ownerUUID != null
                ? m_9236_().m_46003_(ownerUUID)
                : null;
        if (!(this.m_21205_().m_41720_() instanceof PickaxeItem)) {
            // Stays WORKING, so the cycle keeps asking and resumes once a pickaxe is in the backpack.
            if (owner != null && this.f_19797_ % 100 == 0)
                owner.m_213846_(
                        Component.m_237113_("§c¡Jefe, necesito un Pico en mi inventario para la cantera!"));
            return;
        }

        // Has space when any slot among 0-8 is empty or below m_41741_. This is looser than
        // isInventoryFull, so mining continues while stacks can still grow.
        boolean hasSpace = false;
        for (int i = 0; i < 9; i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41619_() || stack.m_41613_() < stack.m_41741_()) {
                hasSpace = true;
                break;
            }
        }
        if (!hasSpace) {
            // With a chest, the worker jumps onto it, deposits, and jumps back to its target, or
            // to its old block when it has no target. Items matched by isToolOrEssential stay with
            // the worker. Without a chest, or when the chest frees no slot, the job ends.
            if (hasChest()) {
                BlockPos oldPos = this.m_20183_();
                this.m_6021_(this.chestPos.m_123341_() + 0.5, this.chestPos.m_123342_() + 1.0,
                        this.chestPos.m_123343_() + 0.5);
                if (m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel)
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123760_,
                            this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 30, 0.5, 0.5, 0.5, 0.1);
                this.m_5496_(net.minecraft.sounds.SoundEvents.f_11852_, 1.0f, 1.0f);

                // Teleporting puts the worker on the chest before depositing. When the deposit
                // leaves no empty slot, the job ends with the worker still at the chest.
                depositInventoryToChest();
                if (isInventoryFull()) {
                    stopWorkingAndReturnHome();
                    return;
                }

                if (currentWorkTarget != null) {
                    this.m_6021_(currentWorkTarget.m_123341_() + 0.5, currentWorkTarget.m_123342_() + 1.0,
                            currentWorkTarget.m_123343_() + 0.5);
                } else {
                    this.m_6021_(oldPos.m_123341_(), oldPos.m_123342_(), oldPos.m_123343_());
                }
            } else {
                stopWorkingAndReturnHome();
                if (owner != null)
                    owner.m_213846_(Component
                            .m_237113_("§cInventario lleno y no tengo cofre asignado cerca de la cantera."));
            }
            return;
        }

        if (currentWorkTarget == null) {
            boolean layerFinished = true;
            // Scans the rectangle's columns at currentQuarryY, x then z, both inclusive. The first
            // block that passes every check becomes the target. Blocks that fail stay in place and
            // do not keep the layer open.
            for (int x = quarryMin.m_123341_(); x <= quarryMax.m_123341_(); x++) {
                for (int z = quarryMin.m_123343_(); z <= quarryMax.m_123343_(); z++) {
                    BlockPos checkPos = new BlockPos(x, currentQuarryY, z);
                    BlockState state = m_9236_().m_8055_(checkPos);

                    boolean isTorch = state.m_60713_(Blocks.f_50139_)
                            || state.m_60713_(Blocks.f_50140_) // Antorchas de pared
                            || state.m_60713_(Blocks.f_50081_)
                            || state.m_60713_(
                                    Blocks.f_50082_); // Antorcha estándar
                                                                                      // (por si acaso)

                    if (!state.m_60795_() && state.m_60819_().m_76178_()
                            && state.m_60800_(m_9236_(), checkPos) >= 0.0f
                            && !isTorch
                            && (m_21205_().m_41735_(state) || !state.m_60834_())) {
                        currentWorkTarget = checkPos;
                        layerFinished = false;
                        break;
                    }
                }
                if (currentWorkTarget != null)
                    break;
            }

            // With no eligible block left, the layer drops by one, and the next cycle scans it.
            // Reaching m_141937_ or below ends the job.
            if (layerFinished) {
                currentQuarryY--;
                if (currentQuarryY <= m_9236_().m_141937_()) {
                    if (owner != null)
                        owner.m_213846_(
                                Component.m_237113_("§b¡Cantera terminada hasta la Bedrock!"));
                    stopWorkingAndReturnHome();
                }
                return;
            }
        }

        if (currentWorkTarget != null) {
            double dist = this.m_20275_(currentWorkTarget.m_123341_() + 0.5, currentWorkTarget.m_123342_() + 0.5,
                    currentWorkTarget.m_123343_() + 0.5);
            if (dist > 6.0) {
                boolean canPath = m_21573_().m_26519_(currentWorkTarget.m_123341_() + 0.5,
                        currentWorkTarget.m_123342_() + 1.0, currentWorkTarget.m_123343_() + 0.5, 1.0);
                // workStuckTicks grows on every far tick, whether or not the worker moves. A path
                // failure, or more than 20 far ticks on one target, teleports the worker on top of
                // the target.
                workStuckTicks++;
                if (!canPath || workStuckTicks > 20) { // Teletransporte rápido si se atasca bajo la tierra
                    this.m_6021_(currentWorkTarget.m_123341_() + 0.5,
                            currentWorkTarget.m_123342_() + 1.0,
                            currentWorkTarget.m_123343_() + 0.5);
                    m_21573_().m_26573_();
                    workStuckTicks = 0;
                }
                return;
            }

            m_21573_().m_26573_();
            m_7618_(EntityAnchorArgument.Anchor.EYES,
                    new Vec3(currentWorkTarget.m_123341_() + 0.5,
                            currentWorkTarget.m_123342_() + 0.5,
                            currentWorkTarget.m_123343_() + 0.5));
            if (this.f_19797_ % 5 == 0)
                m_6674_(InteractionHand.MAIN_HAND);

            // Every block takes 15 close ticks, whatever the block, with a swing every 5 ticks.
            breakProgressTicks++;
            if (breakProgressTicks >= 15) {
                m_9236_().m_46961_(currentWorkTarget, true);
                ItemStack pickaxe = this.m_21205_();
                // Wear is added by hand, one damage per block. At m_41776_ the stack shrinks, and
                // the backpack slot holding that same stack object, plus any empty slots, is
                // cleared. updateHeldItem then takes the next pickaxe.
                if (pickaxe.m_41763_()) {
                    pickaxe.m_41721_(pickaxe.m_41773_() + 1);
                    if (pickaxe.m_41773_() >= pickaxe.m_41776_()) {
                        pickaxe.m_41774_(1);
                        this.m_5496_(net.minecraft.sounds.SoundEvents.f_12018_, 1.0F, 1.0F);
                        for (int i = 0; i < 9; i++) {
                            if (inventory.m_8020_(i) == pickaxe || inventory.m_8020_(i).m_41619_())
                                inventory.m_6836_(i, ItemStack.f_41583_);
                        }
                        updateHeldItem();
                    }
                }
                breakProgressTicks = 0;
                currentWorkTarget = null;
                addExperience(3); // +3 XP por cada bloque minado
            }
        }
    }

    /**
     * Clears the state of every job, including the quarry corners, so mining can only resume after
     * a new startMining. With a home, the returning logic in the tick loop takes over; without
     * one, the worker waits.
     */
    public void stopWorkingAndReturnHome() {
        this.currentWorkTarget = null;
        this.workTargets.clear();
        this.leafTargets.clear();
        this.cleaningLeaves = false;
        this.breakProgressTicks = 0;
        this.currentFarmTarget = null;
        this.farmStuckTicks = 0;
        this.farmActionDelay = 0;
        this.quarryMin = null;
        this.quarryMax = null;
        this.fishingState = 0;
        this.fishingTargetPos = null;
        this.activeJob = 0;
        updateHeldItem();

        if (hasHome()) {
            goHome();
        } else {
            this.setWorkerState(WorkerState.WAITING);
        }
    }

    /**
     * Each cycle runs one phase: leaf cleanup, a scan for a new tree, popping the next log,
     * switching to leaves, or walking to and breaking the current log.
     */
    private void performWoodcuttingCycle() {
        if (isTooTiredToWork() || isInventoryFull()) {
            stopWorkingAndReturnHome();
            return;
        }

        if (cleaningLeaves) {
            // After the last leaf and the 40-tick pause, it replants, forgets the tree and
            // switches to WAITING. Each tree therefore needs a new startWoodcutting.
            if (leafTargets.isEmpty()) {
                if (replantCooldown > 0) {
                    replantCooldown--;
                    return;
                }
                cleaningLeaves = false;
                tryReplantTree();
                lastTreeBasePos = null;
                setWorkerState(WorkerState.WAITING);
                m_21573_().m_26573_();
                return;
            }
            BlockPos leafTarget = leafTargets.get(0);
            // A leaf that is already gone is dropped without spending break ticks.
            if (!m_9236_().m_8055_(leafTarget).m_204336_(BlockTags.f_13035_)) {
                leafTargets.remove(0);
                breakProgressTicks = 0;
                return;
            }
            if (breakTargetBlock(leafTarget, 6)) {
                leafTargets.remove(0);
                breakProgressTicks = 0;
                if (leafTargets.isEmpty())
                    replantCooldown = 40;
            }
            return;
        }

        // A new scan happens only when the current target and the queue are empty and no tree is in
        // progress. collectConnectedLogs also sets lastTreeBasePos here.
        if (currentWorkTarget == null && workTargets.isEmpty() && lastTreeBasePos == null) {
            BlockPos firstLog = findNearbyLog(8);
            if (firstLog == null) {
                setWorkerState(WorkerState.WAITING);
                m_21573_().m_26573_();
                return;
            }
            workTargets.clear();
            workTargets.addAll(collectConnectedLogs(firstLog));
        }

        if (currentWorkTarget == null && !workTargets.isEmpty()) {
            currentWorkTarget = workTargets.remove(0);
            breakProgressTicks = 0;
            workStuckTicks = 0;
            lastWorkCheckPos = null;
        }

        // With the log queue empty but a tree base known, the trunk is done and up to 24 leaves
        // within 3 blocks of the base are queued.
        if (currentWorkTarget == null) {
            if (lastTreeBasePos != null) {
                leafTargets.clear();
                leafTargets.addAll(collectNearbyLeaves(lastTreeBasePos, 3));
                cleaningLeaves = true;
            } else {
                setWorkerState(WorkerState.WAITING);
            }
            return;
        }

        // A log that is no longer log-tagged was removed some other way, so the target is dropped
        // without progress.
        if (!m_9236_()
                .m_8055_(currentWorkTarget)
                .m_204336_(BlockTags.f_13106_)) {
            currentWorkTarget = null;
            breakProgressTicks = 0;
            workStuckTicks = 0;
            lastWorkCheckPos = null;
            return;
        }

        if (!isNearTarget(currentWorkTarget)) {
            BlockPos navTarget = (lastTreeBasePos != null) ? lastTreeBasePos : currentWorkTarget;
            m_21573_().m_26519_(currentWorkTarget.m_123341_() + 0.5, navTarget.m_123342_(),
                    currentWorkTarget.m_123343_() + 0.5, 1.0);
            BlockPos cur = this.m_20183_();
            if (lastWorkCheckPos != null && cur.m_123314_(lastWorkCheckPos, 0.5))
                workStuckTicks++;
            else {
                workStuckTicks = 0;
                lastWorkCheckPos = cur;
            }
            // A log that stalls the walk for more than 40 ticks is dropped and not queued again.
            // The next pop takes the following log.
            if (workStuckTicks > 40) {
                currentWorkTarget = null;
                breakProgressTicks = 0;
                workStuckTicks = 0;
                lastWorkCheckPos = null;
            }
            return;
        }

        // Reaching the log resets stall tracking, so time spent breaking never counts as being
        // stuck.
        m_21573_().m_26573_();
        workStuckTicks = 0;
        lastWorkCheckPos = null;
        if (breakTargetBlock(currentWorkTarget, BREAK_TIME_TICKS)) {
            currentWorkTarget = null;
            breakProgressTicks = 0;
        }
    }

    /**
     * Server only. The countdown runs first and closes the tracked door when it reaches zero.
     * After that, doors are opened only while m_26571_ returns false, at the block ahead, the
     * current block, and one above each.
     */
    private void handleDoors() {
        if (this.m_9236_().f_46443_)
            return;
        if (doorCloseCooldown > 0) {
            doorCloseCooldown--;
            if (doorCloseCooldown == 0 && lastOpenedDoorPos != null) {
                BlockState oldDoorState = m_9236_()
                        .m_8055_(lastOpenedDoorPos);
                // Closes only when the block is still a door whose f_52727_ property is true, so a
                // removed or already closed door is just forgotten.
                if (oldDoorState.m_60734_() instanceof DoorBlock
                        && oldDoorState.m_61138_(DoorBlock.f_52727_)
                        && oldDoorState
                                .m_61143_(DoorBlock.f_52727_)) {
                    m_9236_().m_7731_(lastOpenedDoorPos,
                            oldDoorState.m_61124_(
                                    DoorBlock.f_52727_, false),
                            10);
                }
                lastOpenedDoorPos = null;
            }
        }

        if (this.m_21573_().m_26571_())
            return;

        BlockPos currentPos = this.m_20183_();
        BlockPos frontPos = currentPos.m_121945_(this.m_6350_());

        tryOpenDoor(frontPos);
        tryOpenDoor(currentPos);
        tryOpenDoor(frontPos.m_7494_());
        tryOpenDoor(currentPos.m_7494_());
    }

    private void tryOpenDoor(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        // Acts only on a door whose f_52727_ is false. The door at that position becomes the
        // tracked door, which the countdown in handleDoors will close.
        if (state.m_60734_() instanceof DoorBlock
                && state.m_61138_(DoorBlock.f_52727_)
                && !state.m_61143_(DoorBlock.f_52727_)) {
            m_9236_().m_7731_(pos,
                    state.m_61124_(DoorBlock.f_52727_, true), 10);
            lastOpenedDoorPos = pos;
            doorCloseCooldown = 30; // Se cierra sola la puerta después de 1.5 segundos (30 ticks)
        }
    }

    public boolean hasChest() {
        return this.chestPos != null;
    }

    public BlockPos getChestPos() {
        return this.chestPos;
    }

    public void setChestPos(BlockPos pos) {
        this.chestPos = pos;
    }

    /**
     * Within 2.0 by m_123314_. Only then does returning deposit and switch to RESTING.
     */
    private boolean isNearChest() {
        return this.chestPos != null && this.m_20183_().m_123314_(this.chestPos, 2.0);
    }

    /**
     * Returns the first chest block entity in x, y, z scan order, not the nearest. Radius 16
     * covers 35937 positions, and the sneak interaction's radius 4 covers 729.
     */
    private BlockPos findNearbyChest(int radius) {
        BlockPos center = this.m_20183_();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (m_9236_().m_7702_(pos) instanceof net.minecraft.world.level.block.entity.ChestBlockEntity) {
                        return pos;
                    }
                }
            }
        }
        return null;
    }

    private boolean hasAnyItemsInInventory() {
        for (int i = 0; i < 9; i++) {
            if (!inventory.m_8020_(i).m_41619_())
                return true;
        }
        return false;
    }

    /**
     * Items kept by the worker when it deposits: every TieredItem, bows, rods, Items.f_42412_,
     * which the bow code consumes, and the offhand item m_6469_ checks.
     */
    private boolean isToolOrEssential(ItemStack stack) {
        Item item = stack.m_41720_();
        return item instanceof TieredItem
                || item instanceof BowItem
                || item instanceof FishingRodItem
                || stack.m_150930_(Items.f_42412_)
                || stack.m_150930_(Items.f_42740_);
    }

    /**
     * For each non-essential backpack stack, it first tops up matching chest stacks and then puts
     * the rest in the first empty chest slot. What fits nowhere stays in the backpack. m_6596_
     * runs after the last slot.
     */
    private void depositInventoryToChest() {
        if (this.chestPos == null)
            return;
        if (m_9236_()
                .m_7702_(this.chestPos) instanceof net.minecraft.world.Container chest) {
            for (int i = 0; i < 9; i++) {
                ItemStack workerStack = inventory.m_8020_(i);
                if (workerStack.m_41619_() || isToolOrEssential(workerStack))
                    continue;

                for (int j = 0; j < chest.m_6643_(); j++) {
                    ItemStack chestStack = chest.m_8020_(j);
                    if (!chestStack.m_41619_()
                            && ItemStack.m_150942_(chestStack, workerStack)) {
                        // The room per chest stack is the smaller of the container and item
                        // maximums minus the current count. A stack at 60 with a limit of 64 takes
                        // 4 of 10, and the other 6 go to an empty slot.
                        int space = Math.min(chest.m_6893_(), chestStack.m_41741_())
                                - chestStack.m_41613_();
                        if (space > 0) {
                            int move = Math.min(space, workerStack.m_41613_());
                            chestStack.m_41769_(move);
                            workerStack.m_41774_(move);
                            if (workerStack.m_41619_()) {
                                inventory.m_6836_(i,
                                        ItemStack.f_41583_);
                                break;
                            }
                        }
                    }
                }

                if (!workerStack.m_41619_()) {
                    for (int j = 0; j < chest.m_6643_(); j++) {
                        if (chest.m_8020_(j).m_41619_()) {
                            chest.m_6836_(j, workerStack.m_41777_());
                            inventory.m_6836_(i,
                                    ItemStack.f_41583_);
                            break;
                        }
                    }
                }
            }
            chest.m_6596_();
        }
    }

    public boolean hasHome() {
        return this.homePos != null;
    }

    public BlockPos getHomePos() {
        return this.homePos;
    }

    public void setHomePos(BlockPos pos) {
        this.homePos = pos;
    }

    private boolean isNearHome() {
        return this.homePos != null
                && this.m_20183_().m_123314_(this.homePos, HOME_REACHED_DISTANCE);
    }

    /**
     * Only starts the path and sets RETURNING. The tick loop re-issues paths and decides between
     * chest, home and exhaustion.
     */
    private void goHome() {
        if (this.homePos != null) {
            m_21573_().m_26519_(this.homePos.m_123341_() + 0.5, this.homePos.m_123342_(),
                    this.homePos.m_123343_() + 0.5, 1.0);
            this.setWorkerState(WorkerState.RETURNING);
        }
    }

    public int getEnergy() {
        return energy;
    }

    /**
     * Clamped to the current maximum. At level 1, setEnergy(150) stores 100 and setEnergy(-5)
     * stores 0.
     */
    public void setEnergy(int value) {
        this.energy = Math.max(0, Math.min(getMaxEnergy(), value));
    }

    private void changeEnergy(int amount) {
        setEnergy(this.energy + amount);
    }

    /**
     * The limit of 10 is above the 0 that triggers exhaustion, so jobs stop before the worker
     * collapses.
     */
    private boolean isTooTiredToWork() {
        return energy <= 10;
    }

    /**
     * Only the pickup cooldown runs on the client. On the server the order matters: held items are
     * refreshed before the combat goals read them, and energy changes before the state checks that
     * depend on it.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.dropPickupCooldown > 0)
            this.dropPickupCooldown--;

        if (!this.m_9236_().f_46443_) {
            if (this.f_19797_ % 20 == 0)
                updateHeldItem(); // Centralized check every second
            handleAutoHealing();

            if (activeJob == 5)
                this.m_21573_().m_26573_(); // Freeze movement for ArrowTurret

            if (this.m_5448_() != null) {
                lastCombatTarget = this.m_5448_();
            } else if (lastCombatTarget != null) {
                if (lastCombatTarget.m_21224_()) {
                    addExperience(5); // +5 XP por matar a su objetivo
                }
                lastCombatTarget = null;
            }

            if (shieldBlockCooldown > 0) {
                shieldBlockCooldown--;
                if (shieldBlockCooldown == 0)
                    this.m_5810_(); // Deja de activar usar escudo
            }

            energyTickCounter++;
            if (energyTickCounter >= 100) {
                energyTickCounter = 0;
                // Per 100 ticks, FOLLOWING and WORKING cost 1, WAITING gains 1, and RESTING and
                // EXHAUSTED gain 2. Other states are unchanged. A level-1 worker starting at 100
                // becomes too tired after 90 drains, 9000 ticks.
                switch (getWorkerState()) {
                    case FOLLOWING, WORKING -> changeEnergy(-1);
                    case WAITING -> changeEnergy(1);
                    case RESTING, EXHAUSTED -> changeEnergy(2);
                    default -> {
                    }
                }

                // At 0, a worker with a home starts returning, and one without a home collapses
                // into EXHAUSTED and stops.
                if (energy <= 0 && getWorkerState() != WorkerState.EXHAUSTED) {
                    if (hasHome()) {
                        goHome();
                    } else {
                        this.setWorkerState(WorkerState.EXHAUSTED);
                        m_21573_().m_26573_();
                    }
                }
                // Exhaustion ends at 40, which takes 20 updates from 0 at 2 each. Resting ends at
                // the maximum minus 10, which is 90 at level 1.
                if (getWorkerState() == WorkerState.EXHAUSTED && energy >= 40) {
                    this.setWorkerState(WorkerState.WAITING);
                }
                if (getWorkerState() == WorkerState.RESTING && energy >= getMaxEnergy() - 10) {
                    this.setWorkerState(WorkerState.WAITING);
                }
            }

            if (getWorkerState() == WorkerState.RETURNING) {
                // The chest comes before home whenever there is a chest and something in slots
                // 0-8. The worker then rests beside the chest instead of at home. Paths are
                // re-issued on every tick of the trip.
                if (this.hasChest() && hasAnyItemsInInventory()) {
                    if (isNearChest()) {
                        m_21573_().m_26573_();
                        depositInventoryToChest();
                        this.setWorkerState(WorkerState.RESTING);
                    } else {
                        m_21573_().m_26519_(this.chestPos.m_123341_() + 0.5,
                                this.chestPos.m_123342_(), this.chestPos.m_123343_() + 0.5, 1.0);
                    }
                } else if (this.hasHome()) {
                    if (isNearHome()) {
                        m_21573_().m_26573_();
                        this.setWorkerState(WorkerState.RESTING);
                    } else {
                        m_21573_().m_26519_(this.homePos.m_123341_() + 0.5,
                                this.homePos.m_123342_(), this.homePos.m_123343_() + 0.5, 1.0);
                    }
                } else {
                    this.setWorkerState(WorkerState.EXHAUSTED);
                    m_21573_().m_26573_();
                }
            }

            if (ownerUUID != null) {
                Player owner = this.m_9236_().m_46003_(ownerUUID);
                if (owner != null) {
                    // Following runs only without a live target, so combat goals move the worker
                    // during fights. Beyond 3 by m_20270_ it paths to the owner, and closer than
                    // that it stops.
                    if (getWorkerState() == WorkerState.FOLLOWING
                            && (this.m_5448_() == null || !this.m_5448_().m_6084_())) {
                        if (this.m_20270_(owner) > 3.0)
                            m_21573_().m_5624_(owner, 1.1);
                        else
                            m_21573_().m_26573_();
                    }
                    // Idle states stop navigation every tick unless a live target exists. This
                    // needs the owner present in this level.
                    if ((getWorkerState() == WorkerState.WAITING
                            || getWorkerState() == WorkerState.EXHAUSTED
                            || getWorkerState() == WorkerState.RESTING)
                            && (this.m_5448_() == null || !this.m_5448_().m_6084_())) {
                        m_21573_().m_26573_();
                    }
                }
            }

            // La torreta (trabajo 5) se maneja por completo con los objetivos de IA
            if (getWorkerState() == WorkerState.WORKING) {
                if (activeJob == 1) {
                    performWoodcuttingCycle();
                } else if (activeJob == 2) {
                    performFarmingCycle();
                } else if (activeJob == 3) {
                    performGuardCycle();
                } else if (activeJob == 4) {
                    performFishingCycle();
                } else if (activeJob == 6) {
                    performMiningCycle();
                }
            }

            // Item pickup and door handling run in every state, working or not.
            pickupNearbyItems();
            handleDoors();
        }
    }

    /**
     * When the hand holds Items.f_42656_, super handles the interaction before any hiring or owner
     * check. The client side returns SUCCESS without changing anything.
     */
    @Override
    public InteractionResult m_6071_(Player player,
            InteractionHand hand) {
        ItemStack itemInHand = player.m_21120_(hand);

        if (itemInHand.m_150930_(Items.f_42656_)) {
            return super.m_6071_(player, hand);
        }

        if (this.m_9236_().f_46443_)
            return InteractionResult.SUCCESS;

        // The first player to interact becomes the owner and gets a named Items.f_42009_. It is
        // dropped with m_36176_ when m_36054_ fails. The same item later assigns the chest in the
        // sneak branch.
        if (ownerUUID == null) {
            ownerUUID = player.m_20148_();
            this.setWorkerState(WorkerState.FOLLOWING);
            activeJob = 0;
            updateHeldItem();
            ItemStack cofre = new ItemStack(
                    Items.f_42009_);
            cofre.m_41714_(Component.m_237113_("§6Cofre de Empleado"));
            if (!player.m_150109_().m_36054_(cofre))
                player.m_36176_(cofre, false);
            player.m_213846_(Component
                    .m_237113_("§a¡Contratado! §fTe he dado mi cofre personal."));
            return InteractionResult.CONSUME;
        }

        if (!player.m_20148_().equals(ownerUUID)) {
            player.m_213846_(Component.m_237113_("Este empleado ya tiene dueño."));
            return InteractionResult.CONSUME;
        }

        // Sneaking by the owner: Items.f_42570_ sets home to the worker's current block,
        // Items.f_42009_ assigns a chest within 4 blocks, and any other item opens the inventory
        // menu.
        if (player.m_6047_()) {
            if (itemInHand.m_150930_(Items.f_42570_)) {
                this.setHomePos(this.m_20183_());
                player.m_213846_(
                        Component.m_237113_("§a¡Base asignada! §f(X: " + homePos.m_123341_() + ", Y: "
                                + homePos.m_123342_() + ", Z: " + homePos.m_123343_() + ")"));
                return InteractionResult.CONSUME;
            }

            if (itemInHand.m_150930_(Items.f_42009_)) {
                BlockPos foundChest = this.findNearbyChest(4);
                if (foundChest != null) {
                    this.setChestPos(foundChest);
                    player.m_213846_(Component
                            .m_237113_("§a¡Cofre asignado! §f(X: " + chestPos.m_123341_() + ", Y: "
                                    + chestPos.m_123342_() + ", Z: " + chestPos.m_123343_() + ")"));
                } else {
                    player.m_213846_(Component
                            .m_237113_("§cNo encontré ningún cofre cerca. ¡Pon uno en el piso primero!"));
                }
                return InteractionResult.CONSUME;
            }

            if (player instanceof net.minecraft.server.level.ServerPlayer sp) {
                net.minecraftforge.network.NetworkHooks.openScreen(sp,
                        new net.minecraft.world.MenuProvider() {
                            @Override
                            public Component m_5446_() {
                                return Component
                                        .m_237113_("Inventario del Empleado");
                            }

                            @Override
                            public net.minecraft.world.inventory.AbstractContainerMenu m_7208_(
                                    int id, net.minecraft.world.entity.player.Inventory pInv,
                                    Player p) {
                                // The menu gets the live inventory container and m_19879_(), and
                                // the buffer written below carries the same id.
                                return new WorkerMenu(id, pInv, inventory, WorkerNpcEntity.this.m_19879_());
                            }
                        }, (buf) -> buf.writeInt(this.m_19879_()));
            }
            return InteractionResult.CONSUME;
        }

        // During rest, exhaustion and returning, a plain click only reports level and energy, so
        // the owner cannot interrupt recovery this way.
        if (this.getWorkerState() == WorkerState.EXHAUSTED
                || this.getWorkerState() == WorkerState.RETURNING
                || this.getWorkerState() == WorkerState.RESTING) {
            player.m_213846_(Component.m_237113_("Estoy descansando. §b[Nvl: " + this.getWorkerLevel() + "] §fEnergía: "
                    + this.energy + "/" + this.getMaxEnergy()));
            return InteractionResult.CONSUME;
        }

        // A plain click toggles between states. A following worker switches to waiting. Any other
        // remaining state becomes FOLLOWING with activeJob reset to 0, which also ends a running
        // job, unless the worker is too tired.
        if (this.getWorkerState() == WorkerState.FOLLOWING) {
            this.setWorkerState(WorkerState.WAITING);
            m_21573_().m_26573_();
            player.m_213846_(Component
                    .m_237113_("Empleado en espera. §b[Nvl: " + this.getWorkerLevel() + "] §fEnergía: " + this.energy + "/" + this.getMaxEnergy()));
        } else {
            if (isTooTiredToWork()) {
                player.m_213846_(Component
                        .m_237113_("Muy cansado. §b[Nvl: " + this.getWorkerLevel() + "] §fEnergía: " + this.energy + "/" + this.getMaxEnergy()));
                return InteractionResult.CONSUME;
            }
            this.setWorkerState(WorkerState.FOLLOWING);
            activeJob = 0;
            updateHeldItem();
            player.m_213846_(Component
                    .m_237113_("Siguiéndote. §b[Nvl: " + this.getWorkerLevel() + "] §fEnergía: " + this.energy + "/" + this.getMaxEnergy()));
        }

        return InteractionResult.CONSUME;
    }

    /**
     * Runs every server tick unless the cooldown is active. Every live non-empty item within 5 of
     * the bounding box is moved to the worker and merged into the backpack. Leftovers go back on
     * the item entity, which is moved again on the next tick.
     */
    private void pickupNearbyItems() {
        if (this.dropPickupCooldown > 0)
            return;
        List<ItemEntity> nearbyItems = this.m_9236_().m_6443_(ItemEntity.class, this.m_20191_().m_82400_(5.0),
                candidate -> candidate.m_6084_() && !candidate.m_32055_().m_41619_());

        for (ItemEntity ie : nearbyItems) {
            ie.m_6034_(this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_());
            ItemStack remaining = addItemToInventory(ie.m_32055_().m_41777_());
            if (remaining.m_41619_())
                ie.m_146870_();
            else
                ie.m_32045_(remaining);
        }
    }

    /**
     * Merges into matching stacks first, up to the smaller of the item and container limits, and
     * then puts the whole remainder in the first empty slot. For 20 items with a slot at 50 of 64,
     * 14 merge and 6 take an empty slot. Only slots 0-8 are used.
     */
    private ItemStack addItemToInventory(ItemStack stack) {
        ItemStack remaining = stack.m_41777_();
        for (int i = 0; i < 9; i++) {
            ItemStack slotStack = inventory.m_8020_(i);
            if (!slotStack.m_41619_()
                    && ItemStack.m_150942_(slotStack, remaining)) {
                int space = Math.min(slotStack.m_41741_(), inventory.m_6893_())
                        - slotStack.m_41613_();
                if (space > 0) {
                    int toMove = Math.min(space, remaining.m_41613_());
                    slotStack.m_41769_(toMove);
                    remaining.m_41774_(toMove);
                    if (remaining.m_41619_())
                        return ItemStack.f_41583_;
                }
            }
        }
        for (int i = 0; i < 9; i++) {
            if (inventory.m_8020_(i).m_41619_()) {
                inventory.m_6836_(i, remaining.m_41777_());
                return ItemStack.f_41583_;
            }
        }
        return remaining;
    }

    /**
     * An int outside the enum's range would make this index fail. m_7378_ checks the range before
     * setting the state.
     */
    public WorkerState getWorkerState() {
        return WorkerState.values()[this.f_19804_.m_135370_(WORKER_STATE)];
    }

    public void setWorkerState(WorkerState state) {
        this.f_19804_.m_135381_(WORKER_STATE, state.ordinal());
    }

    /**
     * Positions are stored as separate int keys with a Has* flag. The inventory lists only
     * non-empty slots, each tagged with a byte Slot. Fields such as workTargets, leafTargets,
     * lastTreeBasePos and fishingState are not written and restart at their defaults after
     * loading.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("ActiveJob", this.activeJob);
        tag.m_128405_("WorkerLevel", this.getWorkerLevel());
        tag.m_128405_("WorkerExperience", this.experience);
        if (this.currentWorkTarget != null) {
            tag.m_128405_("WorkX", this.currentWorkTarget.m_123341_());
            tag.m_128405_("WorkY", this.currentWorkTarget.m_123342_());
            tag.m_128405_("WorkZ", this.currentWorkTarget.m_123343_());
            tag.m_128379_("HasWorkTarget", true);
        } else {
            tag.m_128379_("HasWorkTarget", false);
        }
        tag.m_128405_("BreakProgressTicks", this.breakProgressTicks);
        tag.m_128405_("Energy", this.energy);
        tag.m_128405_("EnergyTickCounter", this.energyTickCounter);
        tag.m_128405_("WorkerState", this.getWorkerState().ordinal());
        tag.m_128405_("FarmActionDelay", this.farmActionDelay);
        tag.m_128405_("EatCooldown", this.eatCooldown);
        tag.m_128405_("ShieldCooldown", this.shieldBlockCooldown);

        if (this.chestPos != null) {
            tag.m_128405_("ChestX", this.chestPos.m_123341_());
            tag.m_128405_("ChestY", this.chestPos.m_123342_());
            tag.m_128405_("ChestZ", this.chestPos.m_123343_());
            tag.m_128379_("HasChest", true);
        } else {
            tag.m_128379_("HasChest", false);
        }
        if (this.homePos != null) {
            tag.m_128405_("HomeX", this.homePos.m_123341_());
            tag.m_128405_("HomeY", this.homePos.m_123342_());
            tag.m_128405_("HomeZ", this.homePos.m_123343_());
            tag.m_128379_("HasHome", true);
        } else {
            tag.m_128379_("HasHome", false);
        }
        if (ownerUUID != null)
            tag.m_128362_("OwnerUUID", ownerUUID);

        ListTag inventoryTag = new ListTag();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128344_("Slot", (byte) i);
                stack.m_41739_(itemTag);
                inventoryTag.add(itemTag);
            }
        }
        // Corners are written only when set. HasQuarry follows quarryMin alone, and currentQuarryY
        // is written either way.
        if (this.quarryMin != null) {
            tag.m_128405_("QMinX", this.quarryMin.m_123341_());
            tag.m_128405_("QMinY", this.quarryMin.m_123342_());
            tag.m_128405_("QMinZ", this.quarryMin.m_123343_());
            tag.m_128379_("HasQuarry", true);
        } else
            tag.m_128379_("HasQuarry", false);
        if (this.quarryMax != null) {
            tag.m_128405_("QMaxX", this.quarryMax.m_123341_());
            tag.m_128405_("QMaxY", this.quarryMax.m_123342_());
            tag.m_128405_("QMaxZ", this.quarryMax.m_123343_());
        }
        tag.m_128405_("CurrentQuarryY", this.currentQuarryY);

        tag.m_128365_("WorkerInventory", inventoryTag);
        tag.m_128405_("DropPickupCooldown", this.dropPickupCooldown);
    }

    /**
     * Each value is read only when its key exists, so a tag without a key keeps the field's
     * current value. The level is restored before the max-health rebuild that depends on it.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("ActiveJob"))
            this.activeJob = tag.m_128451_("ActiveJob");
        if (tag.m_128441_("WorkerLevel"))
            this.setWorkerLevel(tag.m_128451_("WorkerLevel"));
        if (tag.m_128441_("WorkerExperience"))
            this.experience = tag.m_128451_("WorkerExperience");

        // Recalcular vida máxima basada en nivel al cargar el juego
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_)
                    .m_22100_(20.0 + (this.getWorkerLevel() - 1) * 1.0);
        }

        if (tag.m_128471_("HasQuarry")) {
            this.quarryMin = new BlockPos(tag.m_128451_("QMinX"), tag.m_128451_("QMinY"),
                    tag.m_128451_("QMinZ"));
            this.quarryMax = new BlockPos(tag.m_128451_("QMaxX"), tag.m_128451_("QMaxY"),
                    tag.m_128451_("QMaxZ"));
        } else {
            this.quarryMin = null;
            this.quarryMax = null;
        }
        if (tag.m_128441_("CurrentQuarryY"))
            this.currentQuarryY = tag.m_128451_("CurrentQuarryY");

        // The log queue is emptied while the single work target is restored, so a woodcutter
        // resumes with that log and rescans after it.
        workTargets.clear();
        if (tag.m_128471_("HasWorkTarget")) {
            this.currentWorkTarget = new BlockPos(tag.m_128451_("WorkX"),
                    tag.m_128451_("WorkY"), tag.m_128451_("WorkZ"));
        } else {
            this.currentWorkTarget = null;
        }
        if (tag.m_128441_("BreakProgressTicks"))
            this.breakProgressTicks = tag.m_128451_("BreakProgressTicks");

        if (tag.m_128471_("HasChest"))
            this.chestPos = new BlockPos(tag.m_128451_("ChestX"),
                    tag.m_128451_("ChestY"), tag.m_128451_("ChestZ"));
        if (tag.m_128471_("HasHome"))
            this.homePos = new BlockPos(tag.m_128451_("HomeX"),
                    tag.m_128451_("HomeY"), tag.m_128451_("HomeZ"));

        if (tag.m_128441_("Energy"))
            this.energy = tag.m_128451_("Energy");
        if (tag.m_128441_("EnergyTickCounter"))
            this.energyTickCounter = tag.m_128451_("EnergyTickCounter");
        if (tag.m_128441_("FarmActionDelay"))
            this.farmActionDelay = tag.m_128451_("FarmActionDelay");
        if (tag.m_128441_("EatCooldown"))
            this.eatCooldown = tag.m_128451_("EatCooldown");
        if (tag.m_128441_("ShieldCooldown"))
            this.shieldBlockCooldown = tag.m_128451_("ShieldCooldown");
        if (tag.m_128441_("WorkerState")) {
            int savedState = tag.m_128451_("WorkerState");
            // Out-of-range ordinals are ignored and the synced state keeps its current value.
            if (savedState >= 0 && savedState < WorkerState.values().length)
                this.setWorkerState(WorkerState.values()[savedState]);
        }
        if (tag.m_128441_("DropPickupCooldown"))
            this.dropPickupCooldown = tag.m_128451_("DropPickupCooldown");
        if (tag.m_128403_("OwnerUUID"))
            this.ownerUUID = tag.m_128342_("OwnerUUID");

        // The container is cleared before refilling, so slots missing from the list end up empty.
        inventory.m_6211_();
        if (tag.m_128441_("WorkerInventory")) {
            // 10 is the NBT compound type. Masking the Slot byte with 255 reads it as 0-255, and
            // slots outside the container's size are skipped.
            ListTag inventoryTag = tag.m_128437_("WorkerInventory", 10);
            for (int i = 0; i < inventoryTag.size(); i++) {
                CompoundTag itemTag = inventoryTag.m_128728_(i);
                int slot = itemTag.m_128445_("Slot") & 255;
                if (slot >= 0 && slot < inventory.m_6643_())
                    inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }
}
