// Stand-in for the Bukkit server API: the host that holds the worlds, the plug-ins, the console and
// the recipes.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager;
    private final List<World> worlds = new ArrayList<World>();
    private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public void sendMessage(String message) {
            // The console shows no colours.
            System.out.println(message.replaceAll("\u00A7.", ""));
        }
    };

    /**
     * Each plug-in keeps its data in a folder of its own name under pluginsFolder.
     */
    public Server(File pluginsFolder) {
        pluginManager = new PluginManager(this, pluginsFolder);
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * Only a full name matches here; Bukkit also takes the closest name that starts with it.
     */
    public Player getPlayer(String name) {
        for (World world : worlds)
            for (Player player : world.getEntitiesByClass(Player.class))
                if (player.getName().equalsIgnoreCase(name))
                    return player;
        return null;
    }

    public OfflinePlayer getOfflinePlayer(final String name) {
        return () -> getPlayer(name) != null;
    }

    public boolean addRecipe(ShapedRecipe recipe) {
        return recipes.add(recipe);
    }

    public Iterator<ShapedRecipe> recipeIterator() {
        return recipes.iterator();
    }

    /**
     * Runs a command line, with or without its leading slash, through the enabled plug-in that
     * declares the command.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        String label = words[0];
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(label.toLowerCase());
            if (plugin.isEnabled() && command != null)
                return command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
        sender.sendMessage("Unknown command. Type \"help\" for help.");
        return false;
    }
}
