// Stand-in of Minecraft's RecipeOutput: where a recipe provider puts its recipes.
package net.minecraft.data.recipes;

public interface RecipeOutput {
}
