// Stand-in of Minecraft's ItemStack: an item and a count; the stand-in's stacks are immutable.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item("minecraft:air", 64), 0);
    private final Item item;
    private final int count;
    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }
    public Item getItem() {
        return item;
    }
    public int getCount() {
        return count;
    }
    public boolean isEmpty() {
        return count <= 0 || item.equals(EMPTY.item);
    }
    public int getMaxStackSize() {
        return item.maxStackSize();
    }
    public ItemStack copyWithCount(int count) {
        return new ItemStack(item, count);
    }
    /**
     * Compares only the items; Minecraft's method also compares the two stacks' data components.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item.equals(b.item);
    }
    @Override
    public String toString() {
        return count + " " + item;
    }
}
