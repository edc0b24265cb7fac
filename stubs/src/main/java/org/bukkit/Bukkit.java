// Bukkit API stand-in
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static BukkitScheduler getScheduler() { return server; }

    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }

    /**
     * Fixed here; Bukkit reports the server's setting.
     */
    public static boolean getOnlineMode() { return false; }

    public static String getName() { return "Stand-in"; }

    public static String getVersion() { return "stand-in"; }
}
