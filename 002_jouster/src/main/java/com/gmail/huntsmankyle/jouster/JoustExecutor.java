/*
 * Handles the /jouster command by routing on the first argument to subcommands, each gated by a
 * "jouster.<subcommand>" permission, that change the plugin's config through Jouster's setters,
 * which save at once. The toggle subcommand goes through toggleJouster, which flips a lower-cased
 * name in the ToggledJousters list. Per PlayerManager, a player on that list can joust only when
 * AllowJousting is false, and an unlisted player only when it is true.
 */
package com.gmail.huntsmankyle.jouster;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JoustExecutor implements CommandExecutor
{
	
	private Jouster plugin;
	
	public JoustExecutor(Jouster argPlugin)
	{
		this.plugin = argPlugin;
		// Binding here means constructing this class is all that is needed to route the command to
		// onCommand.
		plugin.getCommand("jouster").setExecutor(this);
	}
	
	/**
	 * Adds the name if absent and removes it if present, returning true only when it was added.
	 * Names are lower-cased so "Steve" and "steve" share one entry, matching the lower-case lookup
	 * in PlayerManager.
	 */
	public boolean toggleJouster(String argPlayerName)
	{
		boolean added = false;
		
		List<String> jousters = plugin.getJousters();
		if(jousters.contains(argPlayerName.toLowerCase()))
			jousters.remove(argPlayerName.toLowerCase());
		else
		{
			jousters.add(argPlayerName.toLowerCase());
			added = true;
		}
		
		// Writing the list back through setJousters stores it under ToggledJousters and saves the
		// config to disk.
		plugin.setJousters(jousters);
		
		return added;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if(label.equalsIgnoreCase("jouster"))
		{
			if(args.length == 0)
			{
				sender.sendMessage("Type \"/jouster help\" for a list of commands");
				return true;
			}
			
			// These are separate ifs rather than else-ifs, but each compares args[0] to a
			// different word, so at most one branch runs per call.
			if(args[0].equalsIgnoreCase("allowjousting"))
			{
				if(args.length != 2)
				{
					sender.sendMessage("/jouster allowjousting <True/False>");
					return false;
				}
				
				if(sender.hasPermission("jouster.allowjousting"))
				{
					// parseBoolean yields true only for "true" in any case, so any other text,
					// such as "yes", sets the value to false.
					boolean state = Boolean.parseBoolean(args[1]);
					plugin.setAllowJousting(state);
					if(state)
						sender.sendMessage("AllowJousting was set to TRUE");
					else
						sender.sendMessage("AllowJousting was set to FALSE");
				}
			}
			
			if(args[0].equalsIgnoreCase("toggle"))
			{
				if(sender.hasPermission("jouster.toggle"))
				{
					String playerName = "";
					if(args.length == 1)
					{
						if(sender instanceof Player)
						{
							Player player = (Player)sender;
							playerName = player.getName();
						}
						else
						{
							sender.sendMessage("Can only be specified without [PlayerName] if you are a player!");
							return true;
						}
					}
					else if(args.length == 2)
						playerName = args[1];
					else
					{
						sender.sendMessage("/jouster toggle [PlayerName]");
						return true;
					}
					
					// The list holds exceptions to the default, so the message depends on both
					// values. With AllowJousting true, a newly added name gets "no longer allowed
					// to joust!"; with it false, the same addition gets "now allowed to joust!".
					boolean jousterAddedToList = toggleJouster(playerName);
					boolean joustingDefault = plugin.getAllowJousting();
					String defaultTrue = jousterAddedToList ? "no longer allowed to joust!" : "now allowed to joust!";
					String defaultFalse = jousterAddedToList ? "now allowed to joust!" : "no longer allowed to joust!";
					String message = joustingDefault ? defaultTrue : defaultFalse;
					
					// By this point args.length is 1 or 2, because every other count returned
					// above.
					if(args.length == 1)
						sender.sendMessage("You are " + message);
					else if(args.length == 2)
					{
						sender.sendMessage(playerName + " is " + message);
						if(plugin.getServer().getOfflinePlayer(playerName).isOnline()) // Only notify the player if they are online.
							Bukkit.getPlayer(playerName).sendMessage("You are " + message);
					}
				}
			}
			
			if(args[0].equalsIgnoreCase("lancelore"))
			{
				// Only a single-word lore fits in args[1]; "/jouster lancelore Sharp Point" has
				// three arguments and gets the usage message.
				if(args.length != 2)
				{
					sender.sendMessage("/jouster lancelore <Lore>");
					return true;
				}
				
				if(sender.hasPermission("jouster.lancelore"))
				{
					String lore = args[1];
					// The lance recipe registered in onEnable read the lore then, so it keeps the
					// earlier lore unless recipeLance runs again.
					plugin.setLanceLore(lore);
					sender.sendMessage("LanceLore was set to \"" + lore + "\"");
				}
			}
			
			if(args[0].equalsIgnoreCase("autoupdate"))
			{
				if(args.length != 2)
				{
					sender.sendMessage("/jouster autoupdate <True/False>");
					return true;
				}
				
				if(sender.hasPermission("jouster.autoupdate"))
				{
					boolean state = Boolean.parseBoolean(args[1]);
					// AutoUpdate is read only in onEnable, so a change takes effect at the next
					// enable.
					plugin.setAutoUpdate(state);
					if(state)
						sender.sendMessage("AutoUpdate was set to TRUE");
					else
						sender.sendMessage("AutoUpdate was set to FALSE");
				}
			}
			
			// Lists only the subcommands the sender has permission for.
			if(args[0].equalsIgnoreCase("help"))
			{
				sender.sendMessage("/jouster help - Shows this list...");
				if(sender.hasPermission("jouster.allowjousting"))
					sender.sendMessage("/jouster allowjousting <True/False> - Sets the config's AllowJousting value");
				if(sender.hasPermission("jouster.toggle"))
					sender.sendMessage("/jouster toggle [PlayerName] - Toggles the player's ability to joust");
				if(sender.hasPermission("jouster.lancelore"))
					sender.sendMessage("/jouster lancelore <Lore> - Sets the config's LanceLore value");
				if(sender.hasPermission("jouster.autoupdate"))
					sender.sendMessage("/jouster autoupdate <True/False> - Sets the config's AutoUpdate value");
			}
		}
		
		// Returning true stops Bukkit from printing the command's usage, so unknown subcommands
		// and denied permissions end here with no message.
		return true;
	}
}
