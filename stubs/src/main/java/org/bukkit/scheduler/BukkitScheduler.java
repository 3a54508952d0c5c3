// Stand-in for the server API: runs tasks later, 20 ticks a second, one at a time with console lines.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final Timer timer = new Timer(true);

    // At once, as all events here come on the server's one thread.
    public void runTask(Plugin plugin, Runnable task) {
        task.run();
    }

    public void runTaskLater(Plugin plugin, final Runnable task, long delayTicks) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (Bukkit.getServer()) {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, delayTicks * 50);
    }
}
