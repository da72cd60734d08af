// Stand-in for the game's EntityType: a factory, size and attributes for one kind of entity.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>((t, l) -> new Player(l, "Player"), 0.6f, 1.8f,
            "player", monsterAttributes(20, 0.1, 1));
    public static final EntityType<Monster> ZOMBIE = new EntityType<>(Monster::new, 0.6f,
            1.95f, "zombie", monsterAttributes(20, 0.23, 3));
    public static final EntityType<Creeper> CREEPER = new EntityType<>(Creeper::new, 0.6f,
            1.7f, "creeper", monsterAttributes(20, 0.25, 2));
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity::new, 0.25f,
            0.25f, "item", null);
    public static final EntityType<Arrow> ARROW = new EntityType<>(Arrow::new, 0.5f, 0.5f,
            "arrow", null);

    private final EntityFactory<T> factory;
    private final float width, height;
    private final String name;
    /**
     * The game's EntityType holds no attributes; this stub keeps them here, null for item and
     * arrow kinds.
     */
    private AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, float width, float height, String name,
            AttributeSupplier attributes) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
        this.attributes = attributes;
    }

    private static AttributeSupplier monsterAttributes(double health, double speed, double damage) {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, speed).m_22268_(Attributes.f_22281_, damage)
                .m_22268_(Attributes.f_22277_, 35.0).m_22265_();
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public AttributeSupplier getAttributes() { return attributes; }
    public void setAttributes(AttributeSupplier attributes) { this.attributes = attributes; }

    @Override
    public String toString() { return "EntityType[" + name + "]"; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped; the game's builder keeps it on the built type.
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, width, height, name, null);
        }
    }
}
