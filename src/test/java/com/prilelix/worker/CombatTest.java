/*
 * Combat tests that place workers and monsters in a TestWorld and tick it. They cover which
 * monsters target workers, the guard patrolling near its home and switching from sword to bow, and
 * the turret firing once a second without moving. They also cover a hired follower answering
 * fights that involve its owner, and the item raised when the worker is hit. The mob, fight and xp
 * helpers keep the setup short. The assertions depend on exact tick counts, so timing changes in
 * the entity code show up here.
 */
package com.prilelix.worker;

import static org.junit.jupiter.api.Assertions.*;

import com.prilelix.worker.entity.WorkerNpcEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class CombatTest {
    /**
     * JUnit creates a new instance per test method, so each test gets its own world.
     */
    private final TestWorld w = new TestWorld();

    /**
     * With still set, the mob's Attributes.f_22279_ base value is set to 0. The turret and bow
     * checks use this for targets that must stay where they were placed.
     */
    private Monster mob(EntityType<? extends Monster> type, double x, double z, boolean still) {
        Monster m = type.m_20615_(w.level);
        m.m_6034_(x, 1, z);
        if (still)
            m.m_21051_(Attributes.f_22279_).m_22100_(0);
        w.level.m_7967_(m);
        return m;
    }

    /**
     * Ticks one at a time for up to 600 ticks while the target passes m_6084_. It then adds two
     * ticks before the caller checks results such as XP.
     */
    private void fight(LivingEntity target) {
        for (int i = 0; i < 600 && target.m_6084_(); i++)
            w.tick(1);
        w.tick(2);
    }

    /**
     * XP is read back through the saved tag's "WorkerExperience" value, so the save format is
     * exercised as well.
     */
    private int xp(WorkerNpcEntity worker) {
        return worker.save().m_128451_("WorkerExperience");
    }

    @Test
    void monstersButCreepersHuntWorkersWithinTheirFollowRange() {
        WorkerNpcEntity worker = w.spawnWorker(0.5, 5);
        // The worker is at (0.5, 5). The near zombie is 29.5 blocks away and must target it; the
        // far one at 40.5 must not; the creeper at 3 blocks must not.
        Monster near = mob(EntityType.ZOMBIE, 30, 5, false), far = mob(EntityType.ZOMBIE, -40, 5, false);
        Monster creeper = mob(EntityType.CREEPER, 3, 5, false);
        w.tick(150);
        assertEquals(worker, near.m_5448_());
        assertNull(far.m_5448_());
        assertNull(creeper.m_5448_());
    }

    @Test
    void guardPatrolsByItsHomeSlaysMonstersButNotCreepersAndShootsWhenItHasArrows() {
        WorkerNpcEntity guard = w.hiredWorker(10.5, 10.5, Items.IRON_SWORD);
        w.hold(Items.f_42570_);
        w.rightClick(guard, true); // home at (10, 1, 10)
        w.press(guard, "Guardia");
        mob(EntityType.CREEPER, 12, 12, true);
        double farthest = 0;
        // For 1200 ticks the guard has only a still creeper nearby. It must never target it, yet
        // it must wander more than 1 and at most 8 blocks (on the larger axis) from home.
        for (int i = 0; i < 1200; i++) {
            w.tick(1);
            farthest = Math.max(farthest, Math.max(Math.abs(guard.m_20185_() - 10), Math.abs(guard.m_20189_() - 10)));
            assertNull(guard.m_5448_());
        }
        assertTrue(farthest > 1 && farthest <= 8, "" + farthest);

        Monster zombie = mob(EntityType.ZOMBIE, guard.m_20185_() + 6, guard.m_20189_(), false);
        // With 6 health the zombie dies quickly in melee, and no arrow entity may exist
        // afterwards, proving no bow was used.
        zombie.setHealth(6);
        fight(zombie);
        assertEquals(guard, zombie.m_21188_());
        assertEquals(5, xp(guard));
        assertTrue(w.all(Arrow.class).isEmpty());

        guard.inventory.m_6836_(1, new ItemStack(Items.BOW));
        guard.inventory.m_6836_(2, new ItemStack(Items.f_42412_, 16));
        w.tick(20); // the held item is refreshed each second
        // The new zombie is 8 blocks away and cannot move, so the kill must come from range.
        zombie = mob(EntityType.ZOMBIE, guard.m_20185_() + 8, guard.m_20189_(), true);
        fight(zombie);
        assertEquals(guard, zombie.m_21188_());
        assertTrue(guard.m_20270_(zombie) > 4); // it shot from afar, it never walked up
        // Starting from 16 arrows, at most 11 left means at least five were shot. XP going from 5
        // to 10 shows each kill adds 5.
        assertTrue(w.count(guard, Items.f_42412_) <= 11);
        assertEquals(10, xp(guard));
    }

    @Test
    void turretStandsAndShootsOneArrowASecondWhileItHasArrowsNeverASword() {
        // Three arrows in slot 2 bound the number of shots the test expects.
        WorkerNpcEntity turret = w.hiredWorker(0.5, 5.5, Items.IRON_SWORD, Items.BOW);
        turret.inventory.m_6836_(2, new ItemStack(Items.f_42412_, 3));
        w.press(turret, "Torreta");
        Monster zombie = mob(EntityType.ZOMBIE, 0.5, 11.5, true);
        Set<Integer> arrows = new HashSet<>();
        List<Integer> shotAt = new ArrayList<>();
        // Records the tick at which each new arrow id (m_19879_) first appears, giving the firing
        // times.
        for (int i = 0; i < 150; i++) {
            w.tick(1);
            for (Arrow a : w.all(Arrow.class))
                if (arrows.add(a.m_19879_()))
                    shotAt.add(i);
            // The turret's x and z are checked on every tick, not just at the end.
            assertEquals(5.5, turret.m_20189_(), 1e-9);
            assertEquals(0.5, turret.m_20185_(), 1e-9);
        }
        assertEquals(3, shotAt.size(), "" + shotAt);
        assertEquals(20, shotAt.get(1) - shotAt.get(0));
        assertEquals(20, shotAt.get(2) - shotAt.get(1));
        assertEquals(0, w.count(turret, Items.f_42412_));
        assertEquals(turret, zombie.m_21188_());
        assertEquals(8, zombie.m_21223_()); // three 4-point hits
        // After the arrows run out, the main hand stays empty instead of switching to the sword in
        // the inventory.
        assertTrue(turret.m_21205_().m_41619_());
    }

    @Test
    void followerTakesUpItsOwnersFightsOncePerHitThenFollowsAndOnlyEngagesNearMonsters() {
        WorkerNpcEntity worker = w.hiredWorker(2.5, 0.5, Items.IRON_SWORD);
        // Zombie a is 12 blocks east of the worker and b is 15 blocks west, both beyond the
        // 10-block range noted below.
        Monster a = mob(EntityType.ZOMBIE, 14.5, 0.5, true), b = mob(EntityType.ZOMBIE, -12.5, 0.5, true);
        a.setHealth(4);
        b.setHealth(4);
        w.tick(100);
        assertNull(worker.m_5448_()); // both are over 10 blocks away

        // In the same tick the owner hits a and b hits the owner; the worker picks b.
        a.m_6469_(new DamageSource(w.player), 0.5f); // the owner hits a
        w.player.m_6469_(new DamageSource(b), 0.5f); // b hits the owner
        w.tick(1);
        assertEquals(b, worker.m_5448_());
        fight(b);
        assertEquals(worker, b.m_21188_());
        // After b dies, 150 ticks pass: a is not re-targeted from the old hit, and the worker
        // returns to within 3.1 blocks of its owner.
        w.tick(150);
        assertNull(worker.m_5448_()); // a's old hit is not taken up again
        assertTrue(a.m_6084_());
        assertTrue(worker.m_20270_(w.player) <= 3.1);

        w.tick(5);
        a.m_6469_(new DamageSource(w.player), 0.5f);
        w.tick(1);
        assertEquals(a, worker.m_5448_());
        fight(a);
        assertEquals(worker, a.m_21188_());
        w.tick(150);
        assertTrue(worker.m_20270_(w.player) <= 3.1);

        // Zombie c is 9 blocks away with no owner involvement, so it is engaged on proximity
        // alone.
        Monster c = mob(EntityType.ZOMBIE, worker.m_20185_(), worker.m_20189_() + 9, true);
        w.tick(100);
        assertEquals(c, worker.m_5448_());
    }

    @Test
    void hitWorkerRaisesItsShieldTill60TicksAfterTheLastHitAndTargetsTheHitter() {
        WorkerNpcEntity worker = w.spawnWorker(0.5, 5.5);
        // Slot 13 is where HiringAndScreenTest shows Items.f_42740_ goes first when shift-clicked
        // in.
        worker.inventory.m_6836_(13, new ItemStack(Items.f_42740_));
        Monster zombie = mob(EntityType.ZOMBIE, 0.5, 45, true);
        w.tick(20);
        // A hit with no source entity does not raise the item; a hit from the zombie does.
        worker.m_6469_(new DamageSource(null), 1);
        assertFalse(worker.isUsingItem());
        worker.m_6469_(new DamageSource(zombie), 1);
        assertTrue(worker.isUsingItem());
        w.tick(30);
        // The second hit at tick 30 restarts the 60-tick window: the item is still up 59 ticks
        // later and down at 60.
        worker.m_6469_(new DamageSource(zombie), 1);
        w.tick(59);
        assertTrue(worker.isUsingItem());
        w.tick(1);
        assertFalse(worker.isUsingItem());
        assertEquals(zombie, worker.m_5448_());
    }
}
