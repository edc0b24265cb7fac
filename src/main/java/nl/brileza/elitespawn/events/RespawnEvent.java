/*
 * Sends respawning players to the stored spawn when teleport.onrespawn is true and a spawnlocation
 * exists; otherwise the respawn point the event already carries is kept.
 */
package nl.brileza.elitespawn.events;

import nl.brileza.elitespawn.EliteSpawn;
import nl.brileza.elitespawn.util.Configuration;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnEvent implements Listener {
    private final EliteSpawn plugin;

    public RespawnEvent(EliteSpawn plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Location location = Configuration.getConfig().getLocation("spawnlocation");

        // Does the player need to respawn at the spawn location?
        if(plugin.getConfig().getBoolean("teleport.onrespawn") && location != null) {
            e.setRespawnLocation(location);
        }
    }

}
