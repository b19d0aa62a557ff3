// Stand-in for the server that runs the plug-ins: loads and enables each plug-in file named on the
// command line (data under ./plugins), runs each line of standard input as a console command, and
// disables the plug-ins at the end of input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginManager;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        Server server = new Server(new File("plugins"));
        PluginManager pluginManager = server.getPluginManager();
        for (String file : args)
            pluginManager.enablePlugin(pluginManager.loadPlugin(new File(file)));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank())
                continue;
            System.out.println("> " + line);
            try {
                server.dispatchCommand(server.getConsoleSender(), line);
            } catch (RuntimeException e) {
                System.out.println("An internal error occurred while performing this command: " + e);
            }
        }
        pluginManager.disablePlugins();
    }
}
