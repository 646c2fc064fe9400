// Stand-in of Minecraft's AbstractCauldronBlock.
package net.minecraft.world.level.block;

public abstract class AbstractCauldronBlock extends Block {
}
