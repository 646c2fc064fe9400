/*
 * Fits the recipe step of a data run: the nested Runner is the DataProvider, and when its
 * registries future completes it builds a RecipeGen through createRecipeProvider and calls
 * buildRecipes, which adds nothing.
 */
package ixlelio.mcmod.cauldronitementities.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;

/**
 * Recipes of the data run. The mod adds no items or blocks, so it builds no recipe.
 */
final class RecipeGen extends RecipeProvider {
    RecipeGen(HolderLookup.Provider registries, RecipeOutput output) {
        super(registries, output);
    }
    @Override
    protected void buildRecipes() {
    }
    static final class Runner extends RecipeProvider.Runner {
        Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            super(output, registries);
        }
        @Override
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
            // A new generator for each run, given the resolved registries and the output the
            // Runner supplies.
            return new RecipeGen(registries, output);
        }
    }
}
