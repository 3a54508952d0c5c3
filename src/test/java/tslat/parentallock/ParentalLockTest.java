/*
 * Starts the plug-in with the config.yml it ships and checks the /plock subcommands, typed from
 * the console and by players. No test here rewrites the config, so every test sees the bundled
 * one. The paths read here are relative, so the tests must run from the project root.
 */
package tslat.parentallock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * The plug-in as it starts, with its bundled config.yml, and its /plock command.
 */
public class ParentalLockTest extends ServerTestBase {

    /**
     * Console messages print bare, so this is the help text with no [name] prefix; the
     * section-sign 7 and e codes are grey and yellow.
     */
    private static final String HELP = "\u00A77ParentalLock V1.1 by ExampleDev (enabled)\n"
            + "\u00A77Available Commands: \u00A7ereload, enable, disable, help, debug\n"
            + "\u00A77For help on a specific command, type: \"/plock help [command]\"\n";

    @Test
    public void startWritesTheBundledConfigAndLocksItsCommands() throws Exception {
        assertEquals(HELP, type("plock"));
        // The config the plug-in wrote on start must match the bundled resource byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(configFile().toPath()));
        assertEquals("[alice] \u00A7eGo to spawn? Type yes or no.\n", type("@alice /spawn"));
    }

    @Test
    public void help() throws Exception {
        // Asking for help on help gives the general text.
        assertEquals(HELP, type("plock help help"));
        assertEquals("[bob] \u00A77/plock reload - Reload ParentalLock from configuration\n", type("@bob /plock help reload"));
        // An unknown subcommand gives the usage line.
        assertEquals("Usage: /plock [reload|enable|disable|help|debug]\n", type("plock foo"));
    }

    @Test
    public void disableAndEnable() throws Exception {
        assertEquals("\u00A77ParentalLock disabled.\n", type("plock disable"));
        assertEquals("\u00A77ParentalLock is already disabled.\n", type("plock disable"));
        // While the plug-in is disabled, spawn runs without asking.
        assertEquals("carol issued server command: /spawn\n", type("@carol /spawn"));
        // A player can enable it again, and the reply carries that player's prefix.
        assertEquals("[carol] \u00A77ParentalLock enabled.\n", type("@carol /plock enable"));
        assertEquals("\u00A77ParentalLock is already enabled.\n", type("plock enable"));
        assertEquals("[carol] \u00A7eGo to spawn? Type yes or no.\n", type("@carol /spawn"));
    }

    @Test
    public void debugLogsAttemptsConfirmationsAndRejections() throws Exception {
        final List<String> logged = new ArrayList<String>();
        // Records the unformatted message of each record logged to the ParentalLock logger.
        Logger.getLogger("ParentalLock").addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        });
        assertEquals("\u00A77ParentalLock Debugging enabled\n", type("plock debug"));
        for (String line : new String[] {"@dave /spawn", "@dave yes", "@dave /spawn", "@dave no"})
            type(line);
        // A no is logged without the command's name.
        assertEquals(Arrays.asList("dave attempting command spawn", "dave confirmed command spawn",
                "dave attempting command spawn", "dave rejected a command"), logged);
        assertEquals("\u00A77ParentalLock Debugging disabled\n", type("plock debug"));
        type("@dave /spawn");
        // With debugging off, the further attempt logs nothing.
        assertEquals(4, logged.size());
    }
}
