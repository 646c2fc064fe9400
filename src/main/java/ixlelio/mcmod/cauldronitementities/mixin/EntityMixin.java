package ixlelio.mcmod.cauldronitementities.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import org.jetbrains.annotations.NotNullByDefault;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixlelio.mcmod.cauldronitementities.CIEConfigs;
import ixlelio.mcmod.cauldronitementities.misc.ItemEntitiesWrapper;

/**
 * Tracks item entities as they move. The hook runs before the position is written, so trackPos
 * still finds the entity under its old block position.
 */
@NotNullByDefault
@Mixin(Entity.class)
public abstract class EntityMixin {
    @Inject(method = "setPosRaw(DDD)V", at = @At("HEAD"))
    private void cauldronitementities$trackPos(double x, double y, double z, CallbackInfo ci) {
        // STARTUP is loaded when the mod registers it, so the switch is read here and not when the
        // mixin is applied.
        if (CIEConfigs.STARTUP.mixin.get() && (Object) this instanceof ItemEntity drop) {
            BlockPos newPos = BlockPos.containing(x, y, z);
            if (!newPos.equals(drop.blockPosition())) {
                ItemEntitiesWrapper.trackPos(drop.level(), newPos, drop);
            }
        }
    }
}
