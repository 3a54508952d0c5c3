/*
 * Checks that plock reload rereads config.yml: after plock disable, a reload locks spawn with the
 * edited message but not creative, and a file with no Commands section leaves spawn unlocked.
 */
package tslat.parentallock;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReloadTest extends ServerTestBase {

    @Test
    public void reloadReadsTheFileAgainAndABrokenOneDisablesThePlugin() throws Exception {
        type("plock disable");
        configure("Commands:", "  spawn:", "    ConfirmMessage: Edited", "    Commands: [spawn]");
        assertEquals("[alice] Edited\n", type("@alice /spawn"));
        assertEquals("alice issued server command: /creative\n", type("@alice /creative"));
        configure("General:", "  GracePeriod: 5");
        assertEquals("alice issued server command: /spawn\n", type("@alice /spawn"));
    }
}
