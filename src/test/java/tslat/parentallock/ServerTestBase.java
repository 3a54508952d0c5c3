/*
 * Gives each test class one stub server in a new temporary folder, with the plug-in loaded from
 * target/classes, and lets tests type console lines and read back what was printed. The server and
 * folder are static, so every test in a class shares them.
 */
package tslat.parentallock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.BeforeClass;

/**
 * The stand-in server with the plug-in from target/classes, one for each test class.
 */
public abstract class ServerTestBase {

    protected static File folder;
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        folder = Files.createTempDirectory("server").toFile();
        server = new Server(folder);
        server.getPluginManager().loadPlugin(new File("target/classes"));
    }

    /**
     * Types one console line and gives what the server printed.
     */
    protected static String type(String line) throws UnsupportedEncodingException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output goes to a buffer while the line runs, and System.out is restored even if it
        // throws; anything timer tasks print after this returns goes to the real System.out.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            server.handleLine(line);
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    protected static File configFile() {
        return new File(folder, "plugins/ParentalLock/config.yml");
    }

    protected static void configure(String... lines) throws IOException {
        // Overwrites config.yml with the given lines, then reloads the plug-in; the ParentalLock
        // folder must already exist, as Files.write does not create it.
        Files.write(configFile().toPath(), Arrays.asList(lines));
        type("plock reload");
    }
}
