/*
 * Keeps config.yml and lang.yml from the plugin's data folder as two YAML objects in static
 * fields, shared by the commands, the listener and the tests. The getters return null until
 * configSetup and langSetup have run. reloadConfig rereads both files into new objects, so a
 * reference kept from before a reload no longer sees later changes, and edits made through it are
 * not saved.
 */
package nl.brileza.elitespawn.util;

import java.io.File;
import java.io.IOException;

import nl.brileza.elitespawn.EliteSpawn;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Configuration {
    private static YamlConfiguration config;
    private static YamlConfiguration lang;

    public static void configSetup() {
        config = YamlConfiguration.loadConfiguration(file("config.yml"));
    }

    public static void langSetup() {
        lang = YamlConfiguration.loadConfiguration(file("lang.yml"));
    }

    public static YamlConfiguration getConfig() {
        return config;
    }

    public static YamlConfiguration getLang() {
        return lang;
    }

    public static void saveConfig() {
        save(config, "config.yml");
    }

    public static void saveLang() {
        save(lang, "lang.yml");
    }

    public static void reloadConfig() {
        // Read both files again from disk
        configSetup();
        langSetup();
    }

    private static File file(String name) {
        return new File(JavaPlugin.getPlugin(EliteSpawn.class).getDataFolder(), name);
    }

    private static void save(YamlConfiguration yml, String name) {
        try {
            yml.save(file(name));
        } catch (IOException e) {
            // A failed write is only logged, so callers carry on as if it had been saved.
            Bukkit.getLogger().warning("[EliteSpawn] Could not save " + name);
        }
    }
}
