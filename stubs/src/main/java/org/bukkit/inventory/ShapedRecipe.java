// Stand-in for the Bukkit server API: a crafting recipe laid out in rows of ingredient keys.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * shape() accepts any rows, without Bukkit's checks on row count and lengths.
 */
public class ShapedRecipe {
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<Character, Material>();
    private String[] rows = {};

    public ShapedRecipe(ItemStack result) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result;
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public String[] getShape() {
        return rows;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public Map<Character, Material> getIngredientMap() {
        return ingredients;
    }
}
