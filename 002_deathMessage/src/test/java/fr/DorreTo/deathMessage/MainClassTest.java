/*
 * Runs the deathMessage plug-in in the stub server with English defaults, checking the config.yml
 * written on first enable, the rewritten messages for several kinds of death, and that an existing
 * config.yml is kept byte for byte and used.
 */
package fr.DorreTo.deathMessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class MainClassTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private Server enable() throws Exception {
		Server server = new Server();
		server.load(new File("target/classes"), plugins.getRoot());
		return server;
	}

	@Test
	public void firstEnableWritesDefaultMessages() throws Exception {
		enable();
		// The deathMessage folder name comes from the name in plugin.yml, which Server.load uses
		// as the data folder.
		byte[] written = Files.readAllBytes(new File(plugins.getRoot(), "deathMessage/config.yml").toPath());
		Map<String, Object> config = new Yaml().load(new String(written, "UTF-8"));
		assertEquals(true, config.get("AllPlayers"));
		assertEquals(": §2thought he could fly but it will never be the same error.", config.get("fell"));
	}

	@Test
	public void deathMessagesAreReplaced() throws Exception {
		Server server = enable();
		assertEquals("Steve: §2thought he could fly but it will never be the same error.", server.death("Steve fell from a high place"));
		assertEquals("Alex: §bwas taken for a fish.", server.death("Alex drowned"));
		assertEquals("Steve: §9you will not fall down.", server.death("Steve fell out of the world"));
		assertEquals("Alex: no message available for a demise as ridiculous ...", server.death("Alex was squashed by a falling anvil"));
		assertEquals("Steve: too looking for trouble", server.death("Steve was slain by Zombie"));
		// Being killed by magic has no replacement, so the line passes through unchanged.
		assertEquals("Steve was killed by magic", server.death("Steve was killed by magic"));
	}

	@Test
	public void editedConfigIsKeptAndUsed() throws Exception {
		// Creating the data folder and file before enable makes the plug-in find a config.yml
		// already present.
		File config = new File(plugins.newFolder("deathMessage"), "config.yml");
		byte[] edited = "fell: ' slipped'\n".getBytes("UTF-8");
		Files.write(config.toPath(), edited);
		Server server = enable();
		// Identical bytes show that enable neither rewrote the file nor added default keys to it.
		assertArrayEquals(edited, Files.readAllBytes(config.toPath()));
		// With only fell set, the value is appended right after the name: "Steve" plus " slipped".
		assertEquals("Steve slipped", server.death("Steve fell from a high place"));
	}
}
