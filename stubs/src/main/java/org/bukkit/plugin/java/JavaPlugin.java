// Stands in for Bukkit's JavaPlugin; Server sets its fields.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    public Server server;
    public Config description;
    public File dataFolder;
    private Config config;

    public void onEnable() {}
    public Server getServer() { return server; }
    public Server getPluginLoader() { return server; }
    public Config getDescription() { return description; }
    public Logger getLogger() { return Logger.getLogger(description.getString("name")); }
    public File getDataFolder() { return dataFolder; }

    public void saveResource(String path, boolean replace) {
        dataFolder.mkdirs();
        try(InputStream in = getClass().getResourceAsStream("/" + path)) {
            // replace is ignored: an existing file makes Files.copy throw, where Bukkit keeps it
            // and logs a warning.
            Files.copy(in, dataFolder.toPath().resolve(path));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Config getConfig() {
        if(config == null) {
            // A missing file throws here; Bukkit falls back to the jar's defaults.
            try(InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
                config = new Config(in);
            } catch(IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    // config.yml, or plugin.yml as the description.
    public static class Config {
        private final Map<String, Object> values;

        public Config(InputStream in) { values = new Yaml().load(in); }
        public boolean isInt(String key) { return values.get(key) instanceof Integer; }
        public int getInt(String key) { return (Integer) values.get(key); }
        public boolean isString(String key) { return values.get(key) instanceof String; }
        public String getString(String key) { return (String) values.get(key); }
        public String getFullName() { return values.get("name") + " v" + values.get("version"); }
    }
}
