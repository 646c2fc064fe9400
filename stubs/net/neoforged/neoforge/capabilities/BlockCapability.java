// Stand-in of NeoForge's BlockCapability: the providers registered per block.
package net.neoforged.neoforge.capabilities;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.Reference2ObjectOpenHashMap;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
    final Map<Block, List<IBlockCapabilityProvider<T, C>>> providers = new Reference2ObjectOpenHashMap<>();
    /** The first provider of the block that answers non-null gives the capability. */
    public @Nullable T getCapability(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
        // A null state gives null here; NeoForge first fetches a missing state, and block entity,
        // from the level.
        if (state != null) {
            for (IBlockCapabilityProvider<T, C> provider : providers.getOrDefault(state.getBlock(), List.of())) {
                T cap = provider.getCapability(level, pos, state, blockEntity, context);
                if (cap != null) {
                    return cap;
                }
            }
        }
        return null;
    }
    void register(IBlockCapabilityProvider<T, C> provider, Block block) {
        providers.computeIfAbsent(block, b -> new ObjectArrayList<>()).add(provider);
    }
}
