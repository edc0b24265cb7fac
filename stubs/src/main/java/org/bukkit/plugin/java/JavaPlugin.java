// Bukkit API stand-in: a plugin and its loading
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private static JavaPlugin loaded;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private PluginDescriptionFile description;
    private File dataFolder;
    private boolean enabled;
    private YamlConfiguration config;

    // Load plugin.yml and the main class
    public static JavaPlugin load(File jar, File pluginsFolder) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        loaded = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        loaded.description = new PluginDescriptionFile((String) yml.get("name"), (String) yml.get("version"));
        loaded.dataFolder = new File(pluginsFolder, loaded.description.getName());
        ((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, properties) -> {
            // Starts with no executor; Bukkit's uses the owning plugin until one is set.
            PluginCommand command = new PluginCommand();
            loaded.commands.put(name, command);
            properties.getOrDefault("aliases", List.of()).forEach(alias -> loaded.commands.put(alias, command));
        });
        return loaded;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(loaded); }

    public abstract void onEnable();

    public abstract void onDisable();

    /**
     * Calls onEnable or onDisable on every call; Bukkit calls them only when the state changes.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public boolean isEnabled() { return enabled; }

    public Server getServer() { return Bukkit.getServer(); }

    public PluginDescriptionFile getDescription() { return description; }

    public Logger getLogger() { return Logger.getLogger(description.getName()); }

    public File getDataFolder() { return dataFolder; }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    /**
     * Null until reloadConfig or saveDefaultConfig runs; Bukkit loads it on the first call.
     */
    public YamlConfiguration getConfig() { return config; }

    /**
     * Loads no jar defaults, unlike Bukkit.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    // Copy the jar's config.yml if absent
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (!file.exists()) {
                Files.copy(in, file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        reloadConfig();
    }
}
