// Bukkit API stand-in
package org.bukkit.event.player;

import org.bukkit.Location;

public class PlayerRespawnEvent {
    private Location respawnLocation;

    public PlayerRespawnEvent(Location respawnLocation) { this.respawnLocation = respawnLocation; }

    public Location getRespawnLocation() { return respawnLocation; }

    /**
     * No null check, unlike Bukkit.
     */
    public void setRespawnLocation(Location respawnLocation) { this.respawnLocation = respawnLocation; }
}
