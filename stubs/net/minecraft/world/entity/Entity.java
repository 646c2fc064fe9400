// Stand-in of Minecraft's Entity: an id, a level and a position; no physics.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private boolean removed;
    protected Entity(Level level) {
        this.level = level;
    }
    public int getId() {
        return id;
    }
    public Level level() {
        return level;
    }
    /**
     * Only stores coordinates; Minecraft's setPosRaw also caches the block position and tells the
     * level the entity moved.
     */
    public void setPosRaw(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public double getX() {
        return x;
    }
    public double getY() {
        return y;
    }
    public double getZ() {
        return z;
    }
    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }
    public boolean isAlive() {
        return !removed;
    }
    /** Removes the entity from its level, which posts EntityLeaveLevelEvent. */
    public void discard() {
        removed = true;
        level.removeEntity(this);
        NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(this, level));
    }
}
