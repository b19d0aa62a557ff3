/*
 * Handles the "/rm" command, which edits the list of neutral regions the listener reads from the
 * plugin config. After a permission check, the first argument picks a subcommand: enable and
 * disable check that the named region exists in the player's world through WorldGuard, then add or
 * remove its lower-cased name and save the config. List prints the stored names and help prints
 * usage. Unknown subcommands get no reply.
 */
package com.gmail.huntsmankyle.regionmobs;

import com.sk89q.worldguard.bukkit.WGBukkit;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RegionMobsExecutor implements CommandExecutor {
    private RegionMobs plugin;

    public RegionMobsExecutor(RegionMobs argPlugin) {
        plugin = argPlugin;
        // getCommand returns null when "rm" is not declared in the plugin description, so the
        // command must be declared there for this to work.
        plugin.getCommand("rm").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Check if the command is "rm"
        if (command.getName().equalsIgnoreCase("rm")) {
            // Check if the sender has permission to use the command
            if (!sender.hasPermission("regionmobs.command.rm")) {
                // The denied sender gets no chat message; only the server log records the attempt.
                plugin.getLogger().info(sender.getName() + " does not have permission to perform this command!");
                return true;
            }

            if (args.length == 0) {
                sender.sendMessage("Type " + ChatColor.YELLOW + "/rm help " + ChatColor.RESET + "for a list of commands");
                return true;
            }

            if (args[0].equalsIgnoreCase("enable")) {
                // Exactly one region name must follow; "/rm enable a b" prints the usage line
                // instead.
                if (args.length != 2) {
                    sender.sendMessage("/rm enable <RegionName>");
                    return true;
                }

                String regionName = args[1];

                // The region is looked up in the player's world, so the console gets a reply
                // instead.
                if (!(sender instanceof Player)) {
                    sender.sendMessage("Can only be used if you are a player!");
                    return true;
                }

                // The region must exist in the sender's current world, so a region defined only in
                // another world is reported as undefined.
                if (!WGBukkit.getPlugin().getRegionManager(((Player) sender).getWorld()).hasRegion(regionName)) {
                    sender.sendMessage("Region " + ChatColor.YELLOW + regionName + ChatColor.RESET + " hasn't been defined!");
                    return true;
                }

                List<String> regionList = plugin.getRegionList();

                // Names are stored lower-cased, so "/rm enable Spawn" stores "spawn" and a later
                // "/rm enable SPAWN" reports it as already neutralized.
                if (!regionList.contains(regionName.toLowerCase())) {
                    regionList.add(regionName.toLowerCase());
                    // setRegionList writes the edited list back into the config and saves it to
                    // disk.
                    plugin.setRegionList(regionList);
                    sender.sendMessage(ChatColor.YELLOW + regionName + ChatColor.RESET + " was neutralized!");
                } else {
                    sender.sendMessage(ChatColor.YELLOW + regionName + ChatColor.RESET + " is already neutralized!");
                }
            }

            // Subcommands are separate if blocks rather than else-if, but their names differ, so
            // at most one runs per call.
            if (args[0].equalsIgnoreCase("disable")) {
                if (args.length != 2) {
                    sender.sendMessage("/rm disable <RegionName>");
                    return true;
                }

                String regionName = args[1];

                if (!(sender instanceof Player)) {
                    sender.sendMessage("Can only be used if you are a player!");
                    return true;
                }

                if (!WGBukkit.getPlugin().getRegionManager(((Player) sender).getWorld()).hasRegion(regionName)) {
                    sender.sendMessage(ChatColor.YELLOW + "Region " + regionName + " hasn't been defined!");
                    return true;
                }

                List<String> regionList = plugin.getRegionList();

                // Removal uses the lower-cased name, matching how enable stored it.
                if (regionList.contains(regionName.toLowerCase())) {
                    regionList.remove(regionName.toLowerCase());
                    plugin.setRegionList(regionList);
                    sender.sendMessage(ChatColor.YELLOW + regionName + ChatColor.RESET + " was un-neutralized!");
                } else {
                    sender.sendMessage(ChatColor.YELLOW + regionName + ChatColor.RESET + " is already un-neutralized!");
                }
            }

            if (args[0].equalsIgnoreCase("list")) {
                List<String> regionList = plugin.getRegionList();

                // An empty list gets a single message instead of an empty header.
                if (regionList.size() > 0) {
                    sender.sendMessage(ChatColor.YELLOW + "Currently neutralized regions:");
                    for (String region : regionList) {
                        sender.sendMessage("  - " + region);
                    }
                } else {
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
        // Returning true on every path, including unknown subcommands, keeps Bukkit from printing
        // the command's usage text.
        return true;
    }

}
