/*
 * Plugin entry point that keeps all shared state in static fields read and written by the other
 * classes: the enabled, debug and confirm flags, grace period, cancel message, alias map and
 * pending confirmations. onEnable wires the command handler and listener, then loads the
 * configuration.
 */
package tslat.parentallock;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ParentalLock extends JavaPlugin {
	
	protected static final String version = "V1.1";
	
	protected static Plugin plugin;
    protected static boolean enabled = true;
	protected static boolean debugging = false;
	protected static boolean confirming = true;
	protected static int graceTime = 5;
	protected static String cancelMsg = "&6Command Cancelled";
	protected static Logger logger;
	
	/**
	 * Keyed by lowercased alias name; rebuilt by each config import.
	 */
	protected static HashMap<String, CommandLocker> cmds = new HashMap<String, CommandLocker>();
	/**
	 * Concurrent because the chat handler reads and removes entries off the main thread.
	 */
	protected static ConcurrentHashMap<Player, String> playerConfirms = new ConcurrentHashMap<Player, String>();

	@Override
	public void onEnable()
	{
		logger = getLogger();
		// Set before init, since a failed import uses it to disable the plugin.
		plugin = this;
		getCommand("plock").setExecutor(new PLockCommandHandler());
	    getServer().getPluginManager().registerEvents(new EventManager(), this);
	    ConfigurationManager.init();
	}
}
