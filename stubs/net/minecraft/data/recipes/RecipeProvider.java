// Stand-in of Minecraft's RecipeProvider: its Runner builds the recipes once the registries are there.
package net.minecraft.data.recipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;
    protected final RecipeOutput output;
    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.registries = registries;
        this.output = output;
    }
    protected abstract void buildRecipes();
    public abstract static class Runner implements DataProvider {
        private final CompletableFuture<HolderLookup.Provider> registries;
        protected Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            this.registries = registries;
        }
        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);
        @Override
        public CompletableFuture<?> run() {
            // Recipes are dropped and no file written; Minecraft's Runner saves them under the
            // pack output.
            return registries.thenAccept(r -> createRecipeProvider(r, new RecipeOutput() {}).buildRecipes());
        }
    }
}
