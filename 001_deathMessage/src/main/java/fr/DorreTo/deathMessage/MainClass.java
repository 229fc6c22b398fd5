/*
 * Registers itself as a Bukkit plugin and listener, and writes a config file of per-cause death
 * message suffixes the first time it starts. On each player death, onPlayerDeath matches keywords
 * in the server's death message and replaces it with the player's name followed by the matching
 * suffix from the config.
 */
package fr.DorreTo.deathMessage;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {

		final PluginManager pm = Bukkit.getServer().getPluginManager();
		// The same object is both plugin and listener, so onPlayerDeath receives events while the
		// plugin is enabled.
		pm.registerEvents(this, this);
		File f = new File(this.getDataFolder(), "config.yml");

		// Defaults are written only when config.yml is absent, so on later starts any edited
		// values in the file are kept and read.
		if (!f.exists()) {
			try {
				// The values are set in the in-memory config, then written to disk by saveConfig
				// below.
				getConfig().set("TousLesJoueurs", true);
				getConfig().createSection("TombeDeHaut");
				getConfig().set("TombeDeHaut", ": §2croyais qu'il pouvait voler mais il ne fera plus jamais la meme erreur.");
				getConfig().createSection("coule");
				getConfig().set("coule", ": §bs'est prit pour un poisson.");
				getConfig().createSection("NageDansLaLave");
				getConfig().set("NageDansLaLave", ": §4Le sona c'est a coté.");
				getConfig().createSection("electrocution");
				getConfig().set("electrocution", ": §eà découvert l'électrécité.");
				getConfig().createSection("boom");
				getConfig().set("boom", ": c'est fait éclaté la tronche");
				getConfig().createSection("PrendFeu");
				getConfig().set("PrendFeu", ": §cne sait pas se servir d'une boite d'allumette");
				getConfig().createSection("enclume");
				getConfig().set("enclume", ": aucun message disponible pour une mort aussi ridicule...");
				getConfig().createSection("faim");
				getConfig().set("faim", ": §7mange a la place de donner .");
				getConfig().createSection("DansLeMur");
				getConfig().set("DansLeMur", ": §6tu es sérieux la, t'a réussi a creuvé dans un mur chapeaux .");
				getConfig().createSection("SousLaMap");
				getConfig().set("SousLaMap", ": §9tu ne tombera pas plus bas .");
				getConfig().createSection("mort");
				getConfig().set("mort", ": à trop chercher les ennuis");
				getConfig().createSection("shot");
				getConfig().set("shot", ": est un trou dans ta tête est un");
				getConfig().createSection("flamme");
				getConfig().set("flamme", ": §4§la fini en saucisson grillié .");
				getConfig().createSection("death");
				getConfig().set("death", ": (a change depuis le dossier config:/)");
				saveDefaultConfig();
				saveConfig();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDisable() {

	}

	// Replaces the vanilla death message based on keywords found in it
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		// Every suffix is appended to this name, and each stored value starts with ": ". A key
		// missing from the config gives a null string, so the message would end in "null".
		Player p = e.getEntity().getPlayer();

		// A message containing both "fell" and "world" skips this branch and is handled by the
		// "world" check further down.
		if (e.getDeathMessage().contains("fell") && !e.getDeathMessage().contains("world")) {
			e.setDeathMessage(p.getName() + getConfig().getString("TombeDeHaut"));
		}
		// The checks are independent ifs, not else-ifs. Each one reads the message as already
		// replaced by an earlier branch, so a stored suffix that contains a later keyword is
		// replaced again, and the last match wins.
		if (e.getDeathMessage().contains("drowned")) {
			e.setDeathMessage(p.getName() + getConfig().getString("coule"));
		}
		if (e.getDeathMessage().contains("lava")) {
			e.setDeathMessage(p.getName() + getConfig().getString("NageDansLaLave"));
		}
		if (e.getDeathMessage().contains("died")) {
			e.setDeathMessage(p.getName() + getConfig().getString("electrocution"));
		}
		if (e.getDeathMessage().contains("blown")) {
			e.setDeathMessage(p.getName() + getConfig().getString("boom"));
		}
		if (e.getDeathMessage().contains("burned")) {
			e.setDeathMessage(p.getName() + getConfig().getString("PrendFeu"));
		}
		if (e.getDeathMessage().contains("anvil")) {
			e.setDeathMessage(p.getName() + getConfig().getString("enclume"));
		}
		if (e.getDeathMessage().contains("starved")) {
			e.setDeathMessage(p.getName() + getConfig().getString("faim"));
		}
		if (e.getDeathMessage().contains("suffocated")) {
			e.setDeathMessage(p.getName() + getConfig().getString("DansLeMur"));
		}
		if (e.getDeathMessage().contains("world")) {
			e.setDeathMessage(p.getName() + getConfig().getString("SousLaMap"));
		}
		if (e.getDeathMessage().contains("slain")) {
			e.setDeathMessage(p.getName() + getConfig().getString("mort"));
		}
		if (e.getDeathMessage().contains("shot")) {
			e.setDeathMessage(p.getName() + getConfig().getString("shot"));
		}
		if (e.getDeathMessage().contains("went")) {
			e.setDeathMessage(p.getName() + getConfig().getString("flamme"));
		}
		// As the last check, this overrides any earlier replacement whose message still contains
		// "death".
		if (e.getDeathMessage().contains("death")) {
			e.setDeathMessage(p.getName() + getConfig().getString("death"));
		}
	}
}
