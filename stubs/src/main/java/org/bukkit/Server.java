// Stand-in server, not a game server: loads the jars in <folder>/plugins, then reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE");

    public Server(File folder) throws Exception {
        Bukkit.server = this;
        File pluginFolder = new File(folder, "plugins");
        pluginFolder.mkdirs();
        pluginManager = new PluginManager(pluginFolder);
        for (File file : pluginFolder.listFiles())
            if (file.getName().endsWith(".jar"))
                pluginManager.loadPlugin(file);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null)
            server.handleLine(line);
    }

    public synchronized void handleLine(String line) {
        try {
            if (line.startsWith("@")) {
                int space = line.indexOf(' ');
                Player player = players.computeIfAbsent(line.substring(1, space), Player::new);
                String text = line.substring(space + 1);
                boolean command = text.startsWith("/");
                PlayerEvent event = command ? new PlayerCommandPreprocessEvent(player, text) : new AsyncPlayerChatEvent(player, text);
                pluginManager.callEvent(event);
                if (event.isCancelled())
                    return;
                if (command)
                    dispatchCommand(player, text.substring(1));
                else
                    System.out.println("<" + player.getName() + "> " + text);
            } else if (line.startsWith("perm ")) {
                String[] words = line.split(" ");
                players.computeIfAbsent(words[1], Player::new).addPermission(words[2]);
            } else if (!line.isEmpty()) {
                dispatchCommand(console, line);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike Bukkit, which answers an unknown command with an error, a command no plug-in
     * registered is only printed as issued.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null)
            System.out.println(sender.getName() + " issued server command: /" + commandLine);
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
