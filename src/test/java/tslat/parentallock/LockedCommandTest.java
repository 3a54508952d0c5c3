/*
 * Tests locked commands against a hand-written config.yml: configure writes the file and reloads,
 * and each test types lines and compares the exact console output. The server lives for the whole
 * class, so players and the permissions they were given carry over between tests, which is why
 * each test uses its own player name.
 */
package tslat.parentallock;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * A player's locked command, from a config.yml written for the purpose.
 */
public class LockedCommandTest extends ServerTestBase {

    /**
     * spawn has a confirm message and two commands using <player>; home needs a permission and has
     * its own refusal text; fly needs a permission but has neither message.
     */
    private static void configure(boolean confirm) throws Exception {
        configure("General:", "  ConfirmCommands: " + confirm, "  GracePeriod: 1", "  CancellationMessage: '&cCancelled'",
                "Commands:",
                "  spawn:", "    ConfirmMessage: '&aGo to spawn?'", "    Commands: [spawn <player>, say <player> left]",
                "  home:", "    Permission: plock.home", "    PermissionMessage: No home for you.", "    ConfirmMessage: Go home?",
                "    Commands: [home]",
                "  fly:", "    Permission: plock.fly", "    Commands: [fly]");
    }

    @Before
    public void writeConfig() throws Exception {
        // Runs before each test, so the config starts with ConfirmCommands true even after bypass
        // has switched it off.
        configure(true);
    }

    @Test
    public void confirmWithYesOrNo() throws Exception {
        // The capital S still matches spawn, and &a becomes a section-sign colour code.
        assertEquals("[alice] \u00A7aGo to spawn?\n", type("@alice /Spawn"));
        // yes runs both configured commands with <player> replaced by alice; the expected order is
        // say before spawn, the reverse of the list.
        assertEquals("alice issued server command: /say alice left\nalice issued server command: /spawn alice\n", type("@alice yes"));
        // Nothing is pending any more, so yes is plain chat.
        assertEquals("<alice> yes\n", type("@alice yes"));
        type("@alice /spawn");
        assertEquals("[alice] \u00A7cCancelled\n", type("@alice no"));
        assertEquals("<alice> no\n", type("@alice no"));
    }

    @Test
    public void gracePeriodDropsTheCommand() throws Exception {
        type("@bob /spawn");
        // After 1.5 s, with GracePeriod 1, the pending spawn has been dropped, so yes is plain
        // chat.
        Thread.sleep(1500);
        assertEquals("<bob> yes\n", type("@bob yes"));
    }

    @Test
    public void permission() throws Exception {
        assertEquals("[carol] No home for you.\n", type("@carol /home"));
        // fly has no PermissionMessage, so the refusal is the unknown-command text.
        assertEquals("[carol] Unknown command. Use \"/help\" for help.\n", type("@carol /fly"));
        type("perm carol plock.home");
        assertEquals("[carol] Go home?\n", type("@carol /home"));
        type("perm carol plock.fly");
        // With no ConfirmMessage nothing is printed, yet the command still waits for yes.
        assertEquals("", type("@carol /fly"));
        assertEquals("carol issued server command: /fly\n", type("@carol yes"));
    }

    @Test
    public void bypass() throws Exception {
        type("perm dave plock.bypass.spawn");
        assertEquals("dave issued server command: /say dave left\ndave issued server command: /spawn dave\n", type("@dave /spawn"));
        // With ConfirmCommands false, a player without the bypass permission also runs spawn at
        // once.
        configure(false);
        assertEquals("erin issued server command: /say erin left\nerin issued server command: /spawn erin\n", type("@erin /spawn"));
    }

    @Test
    public void notLockedPassesThrough() throws Exception {
        assertEquals("frank issued server command: /help\n", type("@frank /help"));
        // With an extra argument, /spawn is not held.
        assertEquals("frank issued server command: /spawn now\n", type("@frank /spawn now"));
    }
}
