// Stand-in for the Bukkit server API: an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * addEnchant ignores ignoreLevelRestriction, and getEnchants returns the live map where Bukkit
 * returns an unmodifiable copy.
 */
public class ItemMeta {
    private final Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
    private String displayName = null;
    private List<String> lore = null;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return enchants.put(enchantment, level) == null;
    }
}
