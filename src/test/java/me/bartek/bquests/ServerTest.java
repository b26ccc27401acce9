package me.bartek.bquests;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.yaml.snakeyaml.Yaml;
import standin.Console;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One stand-in server for the whole run, with the plug-in loaded from its own plugin.yml: the plug-in keeps
 * static state for the life of the JVM, as on a real server. Each test uses players of its own.
 */
abstract class ServerTest {
    static final Path CONFIG;
    static final Server SERVER;
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final Console CONSOLE;

    static {
        try {
            Path root = Files.createTempDirectory("bquests");
            CONFIG = root.resolve("plugins/BQuests/config.yml");
            SERVER = new Server(root.toFile(), new PrintStream(OUT, true, StandardCharsets.UTF_8));
            SERVER.load(ServerTest.class.getClassLoader());
            CONSOLE = new Console(SERVER);
        } catch (IOException | ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @BeforeEach
    void everyoneLeaves() {
        SERVER.getOnlinePlayers().forEach(player -> run("quit " + player.getName()));
    }

    /** Runs console lines and returns what they printed. */
    static String run(String... lines) {
        OUT.reset();
        for (String line : lines) {
            CONSOLE.run(line);
        }
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** The value at a dotted path of config.yml as it is on disk. */
    static Object disk(String path) throws IOException {
        Object node = new Yaml().load(Files.readString(CONFIG));
        for (String key : path.split("\\.")) {
            node = node == null ? null : ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    static Object data(String player, String key) throws IOException {
        return disk("data." + SERVER.player(player).getUniqueId() + "." + key);
    }

    /** The number of the first villager the text names. */
    static int villager(String text) {
        Matcher matcher = Pattern.compile("VILLAGER #(\\d+)").matcher(text);
        assertTrue(matcher.find(), text);
        return Integer.parseInt(matcher.group(1));
    }
}
