/*
 * Teleports the sending player, or a named online player, to the spawn location stored in the
 * config, replying with messages from the language file. The location is read on every call, so
 * setting, deleting or reloading the spawn takes effect at once. Console senders are refused, and
 * an unset spawn is reported before any permission is checked. Teleporting oneself and teleporting
 * others need separate permissions.
 */
package nl.brileza.elitespawn.commands;

import nl.brileza.elitespawn.EliteSpawn;
import nl.brileza.elitespawn.util.Configuration;
import nl.brileza.elitespawn.util.Misc;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {
    private final EliteSpawn plugin;

    public SpawnCommand(EliteSpawn plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Check if command was ran by a Player
        if (sender instanceof Player) {

            Player p = (Player) sender;
            // getLocation yields null when the key is absent or holds no location, which is the
            // state the unset-spawn branch reports.
            Location location = Configuration.getConfig().getLocation("spawnlocation");

            // Is the spawn location set?
            if(location != null) {
                // Teleport the player themselves or another player to the spawn location
                if (args.length == 0) {
                    // Check permission
                    if (p.hasPermission("elitespawn.teleport")) {
                        p.teleport(location);
                        p.sendMessage(Misc.colorize(Configuration.getLang().getString("Teleport.Yourself")));
                    } else {
                        p.sendMessage(Misc.colorize(Configuration.getLang().getString("No Permission")));
                    }
                } else {
                    // Check permission
                    if (p.hasPermission("elitespawn.others")) {
                        // Only a whole player name matches, so a partial name such as Ste for a
                        // player named Steve falls through to the not-online message. Any
                        // arguments after the first are ignored.
                        Player target = Bukkit.getServer().getPlayerExact(args[0]);
                        // Is target player online?
                        if (target != null) {
                            target.teleport(location);

                            // Notify both the sender and the target
                            String strPlayer = Configuration.getLang().getString("Teleport.Other.Player");
                            // The placeholder takes the target's display name, which can differ
                            // from the name that was typed.
                            strPlayer = strPlayer.replace("{target}", target.getDisplayName());
                            p.sendMessage(Misc.colorize(strPlayer));

                            String strTarget = Configuration.getLang().getString("Teleport.Other.Target");
                            strTarget = strTarget.replace("{player}", p.getDisplayName());
                            target.sendMessage(Misc.colorize(strTarget));

                        } else {
                            String strNotOnline = Configuration.getLang().getString("Teleport.Other.Not Online");
                            // The raw argument is used here because no player object exists to
                            // supply a display name.
                            strNotOnline = strNotOnline.replace("{target}", args[0]);
                            p.sendMessage(Misc.colorize(strNotOnline));
                        }
                    } else {
                        p.sendMessage(Misc.colorize(Configuration.getLang().getString("No Permission")));
                    }
                }

            } else {
                p.sendMessage(Misc.colorize(Configuration.getLang().getString("Spawn Not Set")));
            }
        } else {
            // Command was ran by console
            Bukkit.getLogger().info("[EliteSpawn] This command can only be ran by players.");
        }

        // Returning true on every path keeps Bukkit from also printing the command's usage text.
        return true;
    }
}
