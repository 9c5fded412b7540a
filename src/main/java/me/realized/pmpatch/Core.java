/*
 * Cancels plot teleport commands whose plot id lies outside a configured square around the origin,
 * but only when PlotMe is installed. onEnable reads the limits and the warning text from
 * config.yml and registers this same instance as the listener. onPlotTeleport then checks every
 * command against those fields, calling isValid before it parses the id.
 */
package me.realized.pmpatch;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {

    /**
     * These defaults stay in force when the config holds no integer for a key.
     */
    private int maxX = 1500, maxZ = 1500;
    private String warning = ChatColor.translateAlternateColorCodes('&', "&cThat plot is too far away! :(");

    private static final List<String> plotCommands = Arrays.asList("plotme", "p", "plot", "plotme:plotme", "plotme:p", "plotme:plot");

    public void onEnable() {
        if(getServer().getPluginManager().getPlugin("PlotMe") == null) {
            getLogger().warning("PlotMe is required for this plugin to load, but it was not found!");
            getLogger().warning("Disabling...");
            // The return keeps the listener from being registered after the plugin is disabled.
            getPluginLoader().disablePlugin(this);
            return;
        }

        if(!new File(getDataFolder(), "config.yml").exists()) {
            // Passing false never overwrites a config the server owner has edited.
            saveResource("config.yml", false);
        }

        if(getConfig().isInt("maxX")) {
            this.maxX = getConfig().getInt("maxX");
        }

        if(getConfig().isInt("maxZ")) {
            this.maxZ = getConfig().getInt("maxZ");
        }

        if(getConfig().isString("on-cancel")) {
            this.warning = ChatColor.translateAlternateColorCodes('&', getConfig().getString("on-cancel"));
        }

        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info(getDescription().getFullName() + " is now enabled.");
    }

    @EventHandler
    public void onPlotTeleport(PlayerCommandPreprocessEvent e) {
        // This drops the leading slash, so "/p tp 3;-2" becomes "p tp 3;-2".
        String command = e.getMessage().substring(1);
        String args[] = command.split("\\s+");

        // The name is lowercased, so "/P" and "/PlotMe" match as well.
        if(!plotCommands.contains(args[0].toLowerCase())) {
            return;
        }

        // <command> <sub-command> <id>
        if(args.length > 2) {
            // tp <id>
            String sub = args[1];

            // Sub-commands other than "tp" pass through untouched.
            if(!sub.toLowerCase().equals("tp")) {
                return;
            }

            // plot id in the form [x][;][z], e.g. 1;1
            String id = args[2];

            // Malformed ids are left for PlotMe to handle, so the command is not cancelled here.
            if(!isValid(id)) {
                return;
            }

            int x = Integer.parseInt(id.split(";")[0]);
            int z = Integer.parseInt(id.split(";")[1]);

            // The bounds are inclusive: with maxX 1500, x of 1500 or -1500 passes, while 1501 is
            // cancelled.
            if(x > maxX || x < -maxX || z > maxZ || z < -maxZ) {
                e.getPlayer().sendMessage(warning);
                e.setCancelled(true);
            }
        }
    }

    // checks that a plot id consists of two integers separated by ';'
    private boolean isValid(String input) {
        String[] coords = input.split(";");

        // "1;2;3" fails here, and so does "1;", because split drops the trailing empty string.
        if(coords.length != 2) {
            return false;
        }

        try {
            Integer.parseInt(coords[0]);
            Integer.parseInt(coords[1]);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }

}
