package nl.brileza.elitespawn.util;

import org.bukkit.ChatColor;

public class Misc {
    // Turn '&' colour codes into chat colours
    public static String colorize(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
