/*
 * Dispatches the cluckcluckboom command on its first argument: none points to help, "autoupdate"
 * with exactly one value stores AutoUpdate through the plugin for permitted senders, and "help"
 * lists commands, showing the autoupdate entry only to permitted senders. Every path returns true,
 * so Bukkit never prints the command's usage text.
 */
package com.gmail.huntsmankyle.cluckcluckboom;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BoomExecutor implements CommandExecutor {
	private CluckCluckBoom plugin;

	public BoomExecutor(CluckCluckBoom argPlugin) {
		this.plugin = argPlugin;
		plugin.getCommand("cluckcluckboom").setExecutor(this);
		
	}
	
	public boolean onCommand(CommandSender sender, 
			Command command, String label, String[] args) {

		if(label.equalsIgnoreCase("cluckcluckboom")) {
			
			if (args.length == 0) {
				sender.sendMessage("Type \"/cluckcluckboom help\" for a list of commands");
				return true;
			}
			
			if(args[0].equalsIgnoreCase("autoupdate")) {
				if (args.length != 2) {
					sender.sendMessage("/cluckcluckboom autoupdate <True/False>");
					return true;
				}
				if(sender.hasPermission("cluckcluckboom.autoupdate")) {
					// parseBoolean yields true only for "true" in any letter case; any other text,
					// such as "yes", sets AutoUpdate to FALSE.
					boolean state = Boolean.parseBoolean(args[1]);
					plugin.setAutoUpdate(state);
					if(state) sender.sendMessage("AutoUpdate was set to TRUE");
					else sender.sendMessage("AutoUpdate was set to FALSE");
				}
			} 
			
			if(args[0].equalsIgnoreCase("help")) {
				sender.sendMessage("/cluckcluckboom help - Shows this list...");
				if(sender.hasPermission("cluckcluckboom.autoupdate")) {
					sender.sendMessage("/cluckcluckboom autoupdate <True/False> - Sets the config's AutoUpdate value");
				}
			}
			
		}
		
		return true;
	}
}
