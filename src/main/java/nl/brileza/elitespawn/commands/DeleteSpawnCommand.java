/*
 * Deletes the stored spawn on a player's command. With elitespawn.delete and a spawnlocation
 * present, the entry is removed from the shared Configuration and the file is saved. The reply is
 * a lang.yml key that starts at "No Permission" and moves on as each check passes, so the furthest
 * step reached picks the one message the player gets. Console senders get only a log line.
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

public class DeleteSpawnCommand implements CommandExecutor {
    private final EliteSpawn plugin;

    public DeleteSpawnCommand(EliteSpawn plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Check if command was ran by a Player
        if (sender instanceof Player) {
            Player p = (Player) sender;
            String message = "No Permission";

            // Check permission and the spawn location
            if (p.hasPermission("elitespawn.delete")) {
                message = "Spawn Not Set";
                // Without a stored spawn nothing is saved and the reply stays "Spawn Not Set".
                if (Configuration.getConfig().getLocation("spawnlocation") != null) {
                    Configuration.getConfig().set("spawnlocation", null);
                    Configuration.saveConfig();
                    message = "Spawn Deleted";
                }
            }
            p.sendMessage(Misc.colorize(Configuration.getLang().getString(message)));
        } else {
            // Command was ran by console
            Bukkit.getLogger().info("[EliteSpawn] This command can only be ran by players.");
        }

        return true;
    }
}
