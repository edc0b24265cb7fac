// Bukkit API stand-in
package org.bukkit;

import java.util.Map;

/**
 * World is a name here, not a Bukkit World.
 */
public record Location(String world, double x, double y, double z, double yaw, double pitch) {
    public Map<String, Object> serialize() {
        return Map.of("world", world, "x", x, "y", y, "z", z, "yaw", yaw, "pitch", pitch);
    }

    public static Location deserialize(Map<?, ?> map) {
        return new Location((String) map.get("world"), number(map, "x"), number(map, "y"), number(map, "z"), number(map, "yaw"), number(map, "pitch"));
    }

    private static double number(Map<?, ?> map, String key) { return ((Number) map.get(key)).doubleValue(); }
}
