/*
 * Replaces vanilla player death messages with custom texts kept in the plugin config. On enable,
 * the plugin registers itself as a listener and, only if no config.yml exists, writes a set of
 * default messages keyed by a word from the vanilla text. On each player death, the handler tests
 * the current message for those words in a fixed order and rebuilds it as the player's name
 * followed by the configured text.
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

public class MainClass  extends JavaPlugin implements Listener{
	@Override
	public void onEnable(){
		final PluginManager pm = Bukkit.getServer().getPluginManager();
		// The plugin is both the listener and its owner; without this call onPlayerDeath never
		// fires.
		pm.registerEvents(this, this);

		// Write the default messages only when no config file exists yet
		File f = new File(getDataFolder(), "config.yml");
		// An existing file is left as it is, so messages edited by hand survive restarts.
		if (!f.exists()){
			try {
				getConfig().set("AllPlayers", true);
			
				// Creating the section and then setting the key replaces it with a plain string,
				// which is what getString reads in the handler.
				getConfig().createSection("fell");
				// Each value starts with ": " because the handler puts it straight after the
				// player name.
				getConfig().set("fell", ": §2thought he could fly but it will never be the same error.");
				
				getConfig().createSection("drowned");
				getConfig().set("drowned", ": §bwas taken for a fish.");
				
				getConfig().createSection("lava");            
				getConfig().set("lava", ": §4The sona is next to.");
				
				getConfig().createSection("died");
				getConfig().set("died", ": §euncovered the électrécité.");
				
				getConfig().createSection("blown");            
				getConfig().set("blown", ": it burst the face");
				
				getConfig().createSection("burned");
				getConfig().set("burned", ": §cdo not know how to use a matchbox");
				
				getConfig().createSection("anvil");
				getConfig().set("anvil", ": no message available for a demise as ridiculous ...");
				
				getConfig().createSection("starved");
				getConfig().set("starved", ": §7eat instead of giving.");
				
				getConfig().createSection("suffocated");
				getConfig().set("suffocated", ": §6you are seriously the managed popped in a hat wall.");
				
				getConfig().createSection("world");
				getConfig().set("world", ": §9you will not fall down.");
				
				getConfig().createSection("mort");
				getConfig().set("mort", ": too looking for trouble");
				
				getConfig().createSection("shot");
				getConfig().set("shot", ": is a hole in your head is a");
				
				getConfig().createSection("went");
				getConfig().set("went", ": §4§lfinished in grilled sausage.");
				
				getConfig().createSection("death");
				getConfig().set("death", ": (in exchange for the config file: /)");
  
				saveDefaultConfig();
				// Writes the values set above to config.yml, so the next start finds the file and
				// skips this block.
				saveConfig();
			} catch (Exception e){
				// On failure the trace is printed and the plugin keeps running with its listener
				// registered.
				e.printStackTrace();
			}		
		}
	}

	@Override
	public void onDisable(){

	}  

	@EventHandler
	public void onPlayerDeath(final PlayerDeathEvent e)
	{
		// Used only for its name, which prefixes every rewritten message.
		Player p = e.getEntity().getPlayer();


		// "world" is excluded so that "fell out of the world" is left for the world branch below.
		if(e.getDeathMessage().contains("fell") && !e.getDeathMessage().contains("world")){
			e.setDeathMessage(p.getName() + getConfig().getString("fell"));
		}

		// Each test reads the message as left by earlier branches, so when several words match,
		// the last matching branch sets the final text.
		if(e.getDeathMessage().contains("drowned")){
			e.setDeathMessage(p.getName() + getConfig().getString("drowned"));         	
		}

		if(e.getDeathMessage().contains("lava")){
			e.setDeathMessage(p.getName() + getConfig().getString("lava"));         	
		} 

		if(e.getDeathMessage().contains("died")){
			e.setDeathMessage(p.getName() + getConfig().getString("died"));         	
		} 

		if(e.getDeathMessage().contains("blown")){
			e.setDeathMessage(p.getName() + getConfig().getString("blown"));         	
		}  

		if(e.getDeathMessage().contains("burned")){
			e.setDeathMessage(p.getName() + getConfig().getString("burned"));         	
		}


		if(e.getDeathMessage().contains("anvil")){
			e.setDeathMessage(p.getName() + getConfig().getString("anvil"));         	
		}

		if(e.getDeathMessage().contains("starved")){
			e.setDeathMessage(p.getName() + getConfig().getString("starved"));         	
		}

		if(e.getDeathMessage().contains("suffocated")){
			e.setDeathMessage(p.getName() + getConfig().getString("suffocated"));         	
		} 

		if(e.getDeathMessage().contains("world")){
			e.setDeathMessage(p.getName() + getConfig().getString("world"));         	
		} 

		// The slain message is stored under the "mort" key
		if(e.getDeathMessage().contains("slain")){
			e.setDeathMessage(p.getName() +getConfig().getString("mort"));         	
		}

		// Example: "Steve was shot by Skeleton" contains "shot" and becomes "Steve: is a hole in
		// your head is a".
		if(e.getDeathMessage().contains("shot")){
			e.setDeathMessage(p.getName() + getConfig().getString("shot")); 
			
		}
		
		if(e.getDeathMessage().contains("went")){
			e.setDeathMessage(p.getName() + getConfig().getString("went"));         	
		}
		// As the last test, any message still containing "death" at this point ends with the
		// "death" text.
		if(e.getDeathMessage().contains("death")){
			e.setDeathMessage(p.getName() + getConfig().getString("death"));         	
		}
	} 
}
