/*
 * Copies the bundled config.yml into the plugin's data folder if it is not there yet, then reads
 * it into ParentalLock's static settings and its alias map. init does extraction, load and import
 * in that order, and reload re-runs only the import with the plugin flagged disabled. Any import
 * failure, including a missing Commands section, is logged and the plugin is disabled.
 */
package tslat.parentallock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.SortedSet;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigurationManager {

    private static FileConfiguration config;
    private static File configFile;
    /**
     * Resolved when the class first loads, by looking up a plugin with this name, so that plugin
     * must already be loaded or getDataFolder throws.
     */
    private static final File serverConfigFolder = Bukkit.getServer().getPluginManager().getPlugin("ParentalLock").getDataFolder();

    public static boolean init() {
        if (!serverConfigFolder.exists())
            serverConfigFolder.mkdir();

        configFile = new File(serverConfigFolder, "config.yml");

        // Extraction must come first so the load below finds a file on a fresh install; the return
        // value reports only extraction, not import.
        boolean result = extractConfig();
        config = YamlConfiguration.loadConfiguration(configFile);
        importConfig();

        return result;
    }

    protected static void importConfig() {
        try {
            config.load(configFile);
            // Cleared first so aliases removed from the file disappear on reload; if the load
            // above throws, the old map is kept.
            ParentalLock.cmds.clear();
            ParentalLock.debugging = config.getBoolean("General.DebugEnabled", false);
            ParentalLock.confirming = config.getBoolean("General.ConfirmCommands", true);
            ParentalLock.graceTime = config.getInt("General.GracePeriod", 5);
            ParentalLock.cancelMsg = config.getString("General.CancellationMessage", "Unknown command. Use \"/help\" for help.");

            // A missing Commands section makes getConfigurationSection return null, and the
            // resulting exception lands in the catch below.
            for(String key : config.getConfigurationSection("Commands").getKeys(false))
            {
                String perm = config.getString("Commands." + key + ".Permission", null);
                String feedback = config.getString("Commands." + key + ".ConfirmMessage");
                String permMsg = config.getString("Commands." + key + ".PermissionMessage");
                // A TreeSet sorts the commands and drops duplicates, so they run in alphabetical
                // order, not file order.
                SortedSet<String> subCmds = new TreeSet<String>(config.getStringList("Commands." + key + ".Commands"));
                // Keys are lowercased so the lowercased typed command in EventManager can find
                // them.
                CommandLocker cmd = new CommandLocker(key.toLowerCase(), perm, subCmds, feedback, permMsg);

                ParentalLock.cmds.put(key.toLowerCase(), cmd);
            }
        } catch (Exception e) {
            ParentalLock.logger.info("ParentalLock has found an error trying to import from config, shutting down");
            e.printStackTrace();
            Bukkit.getPluginManager().disablePlugin(ParentalLock.plugin);
        }
    }

    private static final boolean extractConfig() {
        boolean result = true;

        InputStream st = null;
        OutputStream outSt = null;

        try {
            // An existing file is never overwritten, so user edits survive restarts.
            if (!configFile.exists()) {
                st = ParentalLock.class.getResourceAsStream("/config.yml");
                int readBytes;
                byte[] buff = new byte[4096];

                outSt = new FileOutputStream(configFile);

                // Copies in 4096-byte chunks until read reports end of stream.
                while ((readBytes = st.read(buff)) > 0) {
                    outSt.write(buff, 0, readBytes);
                }

                st.close();
                outSt.close();
            }
        } catch (Exception e) {
            ParentalLock.logger.info("Error while extracting configuration file.");
            result = false;
        }

        return result;
    }

    protected static void reload() {
        ParentalLock.logger.info("ParentalLock disabling while it reloads itself from configuration...");
        // Blocks alias interception while the map is cleared and rebuilt.
        ParentalLock.enabled = false;
        importConfig();
        ParentalLock.enabled = true;
        ParentalLock.logger.info("ParentalLock reload complete");
    }

}
