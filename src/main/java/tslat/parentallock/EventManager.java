/*
 * Intercepts typed commands that match a configured alias and either refuses them, runs their
 * mapped commands at once, or holds them until the player answers yes or no in chat. Pending
 * confirmations sit in ParentalLock.playerConfirms, keyed by player: a delayed task drops an entry
 * after the grace period, a yes takes it and dispatches the commands on the main thread, and a no
 * discards it with the cancel message. Both handlers do nothing while ParentalLock.enabled is
 * false.
 */
package tslat.parentallock;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventManager implements Listener {

    @EventHandler(ignoreCancelled = true)
	public void playerCommand(final PlayerCommandPreprocessEvent e)
	{
		if (ParentalLock.enabled)
		{
			// Every slash is removed, so "/Spawn" looks up "spawn"; the whole message must equal a
			// key, so "/spawn now" matches only a key that includes the argument.
			final String command = e.getMessage().toLowerCase().replace("/", "");
			
			if (ParentalLock.cmds.containsKey(command)) {
				final Player pl = e.getPlayer();
				CommandLocker cmdLocker = ParentalLock.cmds.get(command);

				// A null permission skips the check; a player without the node gets permMsg, and
				// the command is still cancelled below.
				if (cmdLocker.getPermission() != null && !pl.hasPermission(cmdLocker.getPermission())) {
					pl.sendMessage(cmdLocker.permMsg);
				} else if (!ParentalLock.confirming || pl.hasPermission("plock.bypass." + cmdLocker.getName().toLowerCase())) {
					for (String cmd : cmdLocker.getCmds()) {
						Bukkit.dispatchCommand(pl, cmd.replace("<player>", pl.getName()));
					}
				} else {
					if (cmdLocker.getFeedback() != null)
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', cmdLocker.getFeedback()));
					// Replaces any earlier pending alias for this player.
					ParentalLock.playerConfirms.put(pl, command);
					// The delay is in ticks, 20 per second, so the default grace of 5 gives 100
					// ticks.
					Bukkit.getScheduler().runTaskLater(ParentalLock.plugin, new Runnable() {
						public void run() {
							// By identity: a newer command typed since stays pending.
							if (ParentalLock.playerConfirms.get(pl) == command)
								ParentalLock.playerConfirms.remove(pl);
						}
					}, ParentalLock.graceTime * 20);
					
					if (ParentalLock.debugging) 
					    ParentalLock.logger.info(pl.getName() + " attempting command " + command);
				}
				
				// Cancelled in all three branches, so the typed alias itself never reaches the
				// server.
				e.setCancelled(true);
			}
		}
	}
    @EventHandler
	public void playerTalk(final AsyncPlayerChatEvent e)
	{
		if (ParentalLock.enabled)
		{
			final Player pl = e.getPlayer();
			
			// Only a message that is exactly yes or no, ignoring case, counts as an answer; other
			// chat, or an answer with nothing pending, is left alone.
			switch (e.getMessage().toLowerCase())
			{
				case "yes":
					// Chat comes off the main thread: taken in one step, run on the main thread.
					final String command = ParentalLock.playerConfirms.remove(pl);
					if (command != null)
					{
						Bukkit.getScheduler().runTask(ParentalLock.plugin, new Runnable() {
							public void run() {
								CommandLocker cmdLocker = ParentalLock.cmds.get(command);

								if(ParentalLock.debugging)
									ParentalLock.logger.info(pl + " confirmed command " + cmdLocker.getName());

								for(String cmd : cmdLocker.getCmds())
									Bukkit.dispatchCommand(pl, cmd.replace("<player>", pl.getName()));
							}
						});
						
						e.setCancelled(true);
					}
					break;
				case "no":
					if (ParentalLock.playerConfirms.containsKey(pl))
					{
						if (ParentalLock.debugging)
						    ParentalLock.logger.info(e.getPlayer() + " rejected a command");
						
						e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ParentalLock.cancelMsg));
						ParentalLock.playerConfirms.remove(e.getPlayer());
						e.setCancelled(true);
					}
					break;
			}
		}
	}
}
