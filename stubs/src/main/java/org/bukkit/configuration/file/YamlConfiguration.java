// Bukkit API stand-in: YAML as nested maps, by dotted paths
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.bukkit.Location;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            config.root = Objects.requireNonNullElse(new Yaml().load(reader), config.root);
        } catch (IOException e) {
            // No file: an empty configuration
        }
        return config;
    }

    // Defaults are copied at once
    public void addDefault(String path, Object value) {
        if (!isSet(path)) {
            set(path, value);
        }
    }

    /**
     * A fresh options object on each call; Bukkit keeps one per configuration.
     */
    public YamlConfigurationOptions options() { return new YamlConfigurationOptions(); }

    public boolean isSet(String path) { return get(path) != null; }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    /**
     * Any map here is read as a Location, throwing if a key is missing; Bukkit gives null for a
     * value that is not a Location.
     */
    public Location getLocation(String path) { return get(path) instanceof Map<?, ?> map ? Location.deserialize(map) : null; }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    // null removes the value
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = root;
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        map.compute(keys[keys.length - 1], (key, old) -> value instanceof Location location ? location.serialize() : value);
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            new Yaml().dump(root, writer);
        }
    }
}
