// Bukkit API stand-in
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    /**
     * Argument ignored; Bukkit stores it.
     */
    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) { return this; }

    public YamlConfigurationOptions header(String header) { return this; }
}
