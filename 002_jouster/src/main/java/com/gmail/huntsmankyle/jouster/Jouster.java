/*
 * Plugin entry point. On enable it publishes the static instance, registers the listener and
 * command executor, and merges the config defaults. It then starts the updater only if AutoUpdate
 * is set, and registers the lance crafting recipe. Its config accessors are shared by the command,
 * the listener and PlayerManager, and each setter saves to disk immediately.
 */
package com.gmail.huntsmankyle.jouster;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import net.gravitydevelopment.updater.Updater;

public class Jouster extends JavaPlugin
{
	
	/**
	 * Set in onEnable and cleared in onDisable; PlayerManager reads the config through it, so it
	 * is null outside that window.
	 */
	public static Jouster instance;
	
	public void onEnable()
	{
		instance = this;
		
		new JoustListener(this);
		new JoustExecutor(this);
		
		// Defaults fill in any missing keys, and saving writes them to the file, so later reads
		// and edits see every key.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		if(getAutoUpdate())
			new Updater(this, 61986, this.getFile(), Updater.UpdateType.DEFAULT, false);
		
		recipeLance(); // Needs the LanceLore from the config.
	}
	
	/**
	 * Called when the plugin is disabled.
	 */
	@Override
    public void onDisable()
	{
		super.onDisable();
        instance = null;
        // Reloading from disk before saving is harmless here because every setter has already
        // saved its change.
        this.reloadConfig();
        this.saveConfig();
    }
	
	/**
	 * Gets the static instance of the Jouster plugin
	 * @return The instance of Jouster
	 */
	public static Jouster getInstance()
	{
		return instance;
	}
	
	public boolean getAllowJousting()
	{
		return this.getConfig().getBoolean("AllowJousting");
	}
	
	public void setAllowJousting(boolean argState)
	{
		this.getConfig().set("AllowJousting", argState);
		this.saveConfig();
	}
	
	public List<String> getJousters()
	{
		// getStringList returns an empty list when the key is absent, so toggling works on a fresh
		// config.
		return this.getConfig().getStringList("ToggledJousters");
	}
	
	public void setJousters(List<String> argJousters)
	{
		this.getConfig().set("ToggledJousters", argJousters);
		this.saveConfig();
	}

	public String getLanceLore()
	{
		return this.getConfig().getString("LanceLore");
	}
	
	public void setLanceLore(String argLore)
	{
		this.getConfig().set("LanceLore", argLore);
		this.saveConfig();
	}
	
	public boolean getAutoUpdate()
	{
		return this.getConfig().getBoolean("AutoUpdate");
	}
	
	public void setAutoUpdate(boolean argState)
	{
		this.getConfig().set("AutoUpdate", argState);
		this.saveConfig();
	}
	
	public void recipeLance()
	{
		// Builds one stick enchanted with Unbreaking I, named "Lance" so JoustListener recognises
		// it, and carrying the configured lore.
		ItemStack lance = new ItemStack(Material.STICK, 1);
		ItemMeta item = lance.getItemMeta();
		// The false argument keeps the enchantment's normal level limit.
		item.addEnchant(Enchantment.DURABILITY, 1, false);
		item.setDisplayName("Lance");
		item.setLore(Arrays.asList(getLanceLore()));
		lance.setItemMeta(item);
		ShapedRecipe recipeLance = new ShapedRecipe(lance);
		// Diagonal pattern: iron top-left and sticks in the centre and bottom-right, with spaces
		// as empty slots.
		recipeLance.shape("I  "," S ","  S");
		recipeLance.setIngredient('S', Material.STICK);
		recipeLance.setIngredient('I', Material.IRON_INGOT);
		getServer().addRecipe(recipeLance);
	}
}
