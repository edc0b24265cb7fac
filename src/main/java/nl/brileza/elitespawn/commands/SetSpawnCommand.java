/*
 * Makes the sending player's current location the spawn. With elitespawn.set, the location is
 * written under spawnlocation in the shared Configuration, where the respawn listener and the
 * delete command read it. The reply key starts at "No Permission" and becomes "Spawn Set" only
 * after the write; console senders get a log line instead.
 */
package nl.brileza.elitespawn.commands;

import nl.brileza.elitespawn.EliteSpawn;
import nl.brileza.elitespawn.util.Configuration;
import nl.brileza.elitespawn.util.Misc;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {
    private final EliteSpawn plugin;

    public SetSpawnCommand(EliteSpawn plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Check if command was ran by a Player
        if (sender instanceof Player) {
            Player p = (Player) sender;
            String message = "No Permission";

            // Check permission
            if (p.hasPermission("elitespawn.set")) {
                // The player's location becomes the spawn
                Configuration.getConfig().set("spawnlocation", p.getLocation());
                // Saving now matters because Configuration.reloadConfig rereads the file and would
                // otherwise drop the new spawn.
                Configuration.saveConfig();
                message = "Spawn Set";
            }
            p.sendMessage(Misc.colorize(Configuration.getLang().getString(message)));
        } else {
            // Command was ran by console
            Bukkit.getLogger().info("[EliteSpawn] This command can only be ran by players.");
        }

        return true;
    }
}
