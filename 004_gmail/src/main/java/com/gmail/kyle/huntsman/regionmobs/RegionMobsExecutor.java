/*
 * Handles the "rm" command. After a permission check, the first argument picks enable, disable,
 * list or help. Each of these reads the region list from the plugin, and enable and disable write
 * the changed list back. Names are stored lowercased, so the case a user types does not matter.
 */
package com.gmail.kyle.huntsman.regionmobs;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RegionMobsExecutor implements CommandExecutor
{
	private RegionMobs plugin;
	
	public RegionMobsExecutor(RegionMobs instance)
	{
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (command.getName().equalsIgnoreCase("rm"))
		{
			//Check permissions
			if (!sender.hasPermission("regionmobs.command.rm"))
			{
				// A denied sender gets no chat reply; the denial only goes to the server log.
				this.plugin.getLogger().info(sender.getName() + " does not have permission to perform this command!");
				return true;
			}
			
			//Check for argument amount
			if (args.length == 0)
			{
				sender.sendMessage("Type " + ChatColor.YELLOW + "/rm help " + ChatColor.RESET + "for a list of commands");
				return true;
			}
			// The subcommand checks are separate ifs rather than else-ifs, and enable does not
			// return on success. Control falls through to the later checks, which cannot match the
			// same word.
			if (args[0].equalsIgnoreCase("enable"))
			{
				if (args.length != 2)
				{
					sender.sendMessage("/rm enable <RegionName>");
					return true;
				}
				String regionName = args[1];
				// The region is looked up in the player's world, so the console gets a reply
				// instead.
				if (!(sender instanceof Player))
				{
					sender.sendMessage("Can only be used if you are a player!");
					return true;
				}
				// Validates the name against WorldGuard regions in the player's current world
				// only, so a region defined in another world is reported as undefined.
				RegionManager regionManager = WGBukkit.getPlugin().getRegionManager(((Player)sender).getWorld());
				if (!regionManager.hasRegion(regionName))
				{
					sender.sendMessage("Region " + ChatColor.YELLOW + regionName + ChatColor.RESET + " hasn't been defined!");
					return true;
				}
				// After the list is changed it is passed back through setRegionList, so the config
				// holds the new contents.
				List<String> regionList = this.plugin.getRegionList();
				
				// For example, "Spawn" is stored as "spawn", so a later "/rm enable SPAWN" reports
				// that it is already neutralized.
				if (!regionList.contains(regionName.toLowerCase()))
				{
					regionList.add(regionName.toLowerCase());
					this.plugin.setRegionList(regionList);
					sender.sendMessage(ChatColor.YELLOW + regionName + ChatColor.RESET + " was neutralized!");
				}
				else
				{
					sender.sendMessage(ChatColor.YELLOW + regionName + ChatColor.RESET + " is already neutralized!");
				}
			}
			
			if (args[0].equalsIgnoreCase("disable"))
			{
				if (args.length != 2)
				{
					sender.sendMessage("/rm disable <RegionName>");
					return true;
				}
				// Unlike enable, disable needs no player and no existing region. The console can
				// use it, and it can remove a stored name whose region no longer exists.
				String regionName = args[1];
				List<String> regionList = this.plugin.getRegionList();
				
				if (regionList.contains(regionName.toLowerCase()))
				{
					regionList.remove(regionName.toLowerCase());
					this.plugin.setRegionList(regionList);
					
					sender.sendMessage(ChatColor.YELLOW + regionName + ChatColor.RESET + " was un-neutralized!");
				}
				else
				{
					sender.sendMessage(ChatColor.YELLOW + regionName + ChatColor.RESET + " is already un-neutralized!");
				}
			}
			if (args[0].equalsIgnoreCase("list"))
			{
				List<String> regionList = this.plugin.getRegionList();
				// An empty list gets a single notice instead of a heading with no entries.
				if (regionList.size() > 0)
				{
					sender.sendMessage(ChatColor.YELLOW + "Currently neutralized regions:");
					for (String region : regionList)
					{
						sender.sendMessage("  - " + region);
					}
				}
				else
				{
					sender.sendMessage(ChatColor.YELLOW + "There are currently no neutralized regions");
				}
			}
			if (args[0].equalsIgnoreCase("help"))
			{
				sender.sendMessage(ChatColor.YELLOW + "/rm help - Shows the help menu");
				sender.sendMessage(ChatColor.YELLOW + "/rm enable <RegionName> - Neutralizes mobs for a region");
				sender.sendMessage(ChatColor.YELLOW + "/rm disable <RegionName> - Un-neutralizes mobs for a region");
				sender.sendMessage(ChatColor.YELLOW + "/rm list - Shows a list of currently neutralized regions");
			}
		}
		// Every path returns true, including unknown subcommands, which get no reply. Bukkit
		// therefore never prints the command's usage text.
		return true;
	}
}
