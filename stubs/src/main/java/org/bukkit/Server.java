// Stand-in for Bukkit's Server and for the Minecraft server: loads one plug-in jar and feeds it death messages.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();

	public Server() {
		// Each new Server replaces the last one; Bukkit refuses to set a second server.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Reads the jar's plugin.yml, creates its main class with the data folder plugins/<name>/, then enables it
	public JavaPlugin load(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
		plugin.init(new File(pluginsFolder, description.get("name")), loader);
		// onLoad() is never called here, unlike in Bukkit.
		plugin.onEnable();
		return plugin;
	}

	// Fires the death of the player named by the line's first word; returns the message to broadcast
	public String death(String line) throws Exception {
		PlayerDeathEvent e = new PlayerDeathEvent(new Player(line.split(" ")[0]), line);
		pluginManager.callEvent(e);
		return e.getDeathMessage();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load(new File(args[0]), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			out.println(server.death(line));
		}
		plugin.onDisable();
	}
}
