// Stand-in of Minecraft's Item: a name and how many fit in one stack.
package net.minecraft.world.item;

public record Item(String name, int maxStackSize) {
    @Override
    public String toString() {
        return name;
    }
}
