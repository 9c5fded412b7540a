// Stands in for the Bukkit server, also its plugin manager and loader.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final Map<String, Object> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Server getPluginManager() { return this; }
    public Object getPlugin(String name) { return plugins.get(name); }
    /**
     * Unlike Bukkit, this only drops the plugin from the map: onDisable is not called and its
     * listeners stay registered.
     */
    public void disablePlugin(JavaPlugin plugin) { plugins.values().remove(plugin); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    // args: the plugins folder, then placeholder plugins (PlotMe).
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for(int i = 1; i < args.length; i++) {
            server.plugins.put(args[i], args[i]);
        }

        JavaPlugin.Config description = new JavaPlugin.Config(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
        plugin.server = server;
        plugin.description = description;
        plugin.dataFolder = new File(args[0], description.getString("name"));
        server.plugins.put(description.getString("name"), plugin);
        plugin.onEnable();

        Scanner console = new Scanner(System.in);
        // Only lines that begin with / are commands.
        for(String line; (line = console.findWithinHorizon("(?m)^/.*", 0)) != null; ) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(line);
            for(Listener listener : server.listeners) {
                for(java.lang.reflect.Method method : listener.getClass().getMethods()) {
                    if(method.isAnnotationPresent(EventHandler.class)) {
                        // Unlike Bukkit, each handler gets every event, whatever its parameter
                        // type.
                        method.invoke(listener, event);
                    }
                }
            }
        }
    }
}
