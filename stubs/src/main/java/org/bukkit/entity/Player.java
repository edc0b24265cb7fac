// Bukkit API stand-in
package org.bukkit.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    public final List<String> messages = new CopyOnWriteArrayList<>();
    public boolean playedBefore;
    private final String name;
    private final boolean op;
    private Location location;

    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.op = op;
        this.location = location;
    }

    public String getDisplayName() { return name; }

    // An operator has every permission
    public boolean hasPermission(String permission) { return op; }

    public boolean hasPlayedBefore() { return playedBefore; }

    public Location getLocation() { return location; }

    /**
     * Returns nothing here; Bukkit's returns whether the teleport succeeded.
     */
    public void teleport(Location location) {
        this.location = location;
        System.out.println("[teleport " + name + "] " + location);
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }
}
