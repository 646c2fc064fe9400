// Stand-in of Minecraft's Level: the blocks and entities of one world.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    protected final Int2ObjectMap<Entity> entities = new Int2ObjectLinkedOpenHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new Object2ObjectOpenHashMap<>();
    public @Nullable Entity getEntity(int id) {
        return entities.get(id);
    }
    /**
     * Always true here; the game's addFreshEntity can fail and return false.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }
    public void removeEntity(Entity entity) {
        entities.remove(entity.getId());
    }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }
    /**
     * Unset positions give null here; Minecraft returns a state such as air.
     */
    public @Nullable BlockState getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }
    /** NeoForge's block capability lookup, as a hopper makes it. */
    public <T, C> @Nullable T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) {
        return cap.getCapability(this, pos, getBlockState(pos), null, context);
    }
}
