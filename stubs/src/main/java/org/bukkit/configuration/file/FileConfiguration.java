// Stand-in for Bukkit's FileConfiguration: a config.yml's top-level values, read and written as UTF-8 YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public FileConfiguration(File file) throws IOException {
		this.file = file;
		if (file.exists()) {
			Map<String, Object> read = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			if (read != null) {
				values = read;
			}
		}
	}

	/**
	 * Unlike Bukkit, which treats dots in a path as nested sections, this stub stores the whole
	 * path as one top-level key.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void createSection(String path) {
		values.put(path, new LinkedHashMap<String, Object>());
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public void save() throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes("UTF-8"));
	}
}
