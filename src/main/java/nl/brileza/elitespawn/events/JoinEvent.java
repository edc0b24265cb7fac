package nl.brileza.elitespawn.events;

import nl.brileza.elitespawn.EliteSpawn;
import nl.brileza.elitespawn.util.Configuration;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
    private final EliteSpawn plugin;

    public JoinEvent(EliteSpawn plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // This is read on each join, so a spawn set later applies at once. Missing teleport flags
        // read as false, and firstjoinonly only matters when teleport.onjoin is true.
        Location location = Configuration.getConfig().getLocation("spawnlocation");
        Player p = e.getPlayer();

        // Teleport the player to the spawn location
        // Does the spawn need to teleport on join?
        if(plugin.getConfig().getBoolean("teleport.onjoin") && location != null) {
            // Does the spawn need to teleport on player's first ever join only?
            if(plugin.getConfig().getBoolean("teleport.firstjoinonly")) {
                // Has the player played before?
                if(!(p.hasPlayedBefore())) {
                    // First join
                    p.teleport(location);
                }
            } else {
                // Every join
                p.teleport(location);
            }
        }
    }

}
