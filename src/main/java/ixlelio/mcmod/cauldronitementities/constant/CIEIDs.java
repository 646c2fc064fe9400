/*
 * Builds identifiers in the mod's namespace, so of("x") gives cauldronitementities:x.
 */
package ixlelio.mcmod.cauldronitementities.constant;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.ApiStatus;

import ixlelio.mcmod.cauldronitementities.CauldronItemEntities;

@ApiStatus.NonExtendable
public interface CIEIDs {
    @ApiStatus.Internal
    static Identifier of(String path) {
        return Identifier.fromNamespaceAndPath(CauldronItemEntities.ID, path);
    }
}
