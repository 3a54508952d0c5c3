// Stand-in for the server API: loads plug-ins and holds their commands and listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

    private final File pluginFolder;
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    public PluginManager(File pluginFolder) {
        this.pluginFolder = pluginFolder;
    }

    /**
     * Loads a plug-in from a jar or a classes folder, and enables it.
     */
    public void loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(Bukkit.getServer(), name, new File(pluginFolder, name));
        plugins.put(name, plugin);
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        for (Object command : declared.keySet())
            commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString(), plugin));
        plugin.onEnable();
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    /**
     * Unlike Bukkit, onDisable is never called here; the plug-in's listeners and commands are
     * dropped, so its commands then print as issued.
     */
    public void disablePlugin(Plugin plugin) {
        listeners.values().removeIf(plugin::equals);
        commands.values().removeIf(command -> command.getPlugin() == plugin);
    }

    public void callEvent(PlayerEvent event) {
        for (Listener listener : new ArrayList<>(listeners.keySet()))
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler == null || !method.getParameterTypes()[0].isInstance(event)
                        || (handler.ignoreCancelled() && event.isCancelled()))
                    continue;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
    }
}
