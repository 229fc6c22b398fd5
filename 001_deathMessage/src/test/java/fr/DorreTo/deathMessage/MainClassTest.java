/*
 * Runs the deathMessage plug-in in the stub server and checks three things: a first enable writes
 * default French messages, a death line becomes the player's name plus the configured text, and an
 * existing config.yml is left untouched and used.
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

	/**
	 * The build output directory serves as the jar, because URLClassLoader reads plugin.yml and
	 * config.yml from a directory too; the fresh temporary root means no config.yml exists unless
	 * the test writes one.
	 */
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
		assertEquals(true, config.get("TousLesJoueurs"));
		assertEquals(": à trop chercher les ennuis", config.get("mort"));
		assertEquals(": (a change depuis le dossier config:/)", config.get("death"));
	}

	@Test
	public void deathMessagesAreReplaced() throws Exception {
		Server server = enable();
		assertEquals("Steve: §2croyais qu'il pouvait voler mais il ne fera plus jamais la meme erreur.", server.death("Steve fell from a high place"));
		assertEquals("Alex: §bs'est prit pour un poisson.", server.death("Alex drowned"));
		assertEquals("Steve: §9tu ne tombera pas plus bas .", server.death("Steve fell out of the world"));
		assertEquals("Steve: à trop chercher les ennuis", server.death("Steve was slain by Zombie"));
		assertEquals("Alex: (a change depuis le dossier config:/)", server.death("Alex was pricked to death"));
		// A death with no configured match comes back unchanged.
		assertEquals("Steve was killed by magic", server.death("Steve was killed by magic"));
	}

	@Test
	public void editedConfigIsKeptAndUsed() throws Exception {
		File config = new File(plugins.newFolder("deathMessage"), "config.yml");
		byte[] edited = "TombeDeHaut: ' a glissé'\n".getBytes("UTF-8");
		Files.write(config.toPath(), edited);
		Server server = enable();
		// Identical bytes show that enable neither rewrote the existing file nor merged defaults
		// into it.
		assertArrayEquals(edited, Files.readAllBytes(config.toPath()));
		// The text is appended right after the name, so the value's leading space gives "Steve a
		// glissé"; the colon in the defaults is part of each value.
		assertEquals("Steve a glissé", server.death("Steve fell from a high place"));
	}
}
