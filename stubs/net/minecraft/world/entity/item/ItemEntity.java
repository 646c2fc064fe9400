// Stand-in of Minecraft's ItemEntity: an item stack lying in a level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    /** The velocity is not kept: the stand-in moves nothing. */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item, double dx, double dy, double dz) {
        super(level);
        setPosRaw(x, y, z);
        this.item = item;
    }
    public ItemStack getItem() {
        return item;
    }
    public void setItem(ItemStack item) {
        this.item = item;
    }
    @Override
    public String toString() {
        return "ItemEntity[%s] at (%s, %s, %s)".formatted(item, getX(), getY(), getZ());
    }
}
