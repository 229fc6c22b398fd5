// Stand-in for Bukkit's JavaPlugin: the plug-in's lifecycle, its data folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private File dataFolder;
	private URLClassLoader loader;
	private FileConfiguration config;

	// Called by the server before onEnable()
	public final void init(File dataFolder, URLClassLoader loader) {
		this.dataFolder = dataFolder;
		this.loader = loader;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				// Unlike Bukkit, the jar's config.yml is not set as defaults, so missing keys read
				// null.
				config = new FileConfiguration(new File(dataFolder, "config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	// Copies the config.yml packed in the plug-in's jar when the data folder has none
	public void saveDefaultConfig() throws IOException {
		File f = new File(dataFolder, "config.yml");
		if (f.exists()) {
			return;
		}
		URL resource = loader.findResource("config.yml");
		if (resource == null) {
			throw new IllegalArgumentException("The plug-in's jar holds no config.yml");
		}
		dataFolder.mkdirs();
		try (InputStream in = resource.openStream()) {
			Files.copy(in, f.toPath());
		}
	}

	public void saveConfig() throws IOException {
		getConfig().save();
	}
}
