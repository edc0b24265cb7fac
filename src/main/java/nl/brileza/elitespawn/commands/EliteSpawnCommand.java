package nl.brileza.elitespawn.commands;

import nl.brileza.elitespawn.EliteSpawn;
import nl.brileza.elitespawn.util.Configuration;
import nl.brileza.elitespawn.util.Misc;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/*
Handles the main /elitespawn command (info, help, reload)
 */
public class EliteSpawnCommand implements CommandExecutor {
    /**
     * This is used only for reloadConfig in the reload branch.
     */
    private final EliteSpawn plugin;

    public EliteSpawnCommand(EliteSpawn plugin) {
        this.plugin = plugin;
    }

    /**
     * This always returns true, so Bukkit never prints the usage text from plugin.yml. Every reply
     * is sent from here, and "info" is caught by the first branch before the one-argument checks.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Code when the command has no arguments or is the info command
        if (args.length == 0 || args.length == 1 && args[0].equalsIgnoreCase("info")) {
            // Show the plugin info
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // The version and author here are literals and do not follow plugin.yml, unlike
                // the update check in EliteSpawn.
                p.sendMessage(Misc.colorize("&e\n&e&lElite&2&lSpawn &7&l| &7Version &av1.4.0 &7by &aPluginAuthor\n&7    Use &a/es help &7for a list of commands\n&6"));
            } else {
                Bukkit.getLogger().info(Misc.colorize("\nEliteSpawn | Version v1.4.0 by PluginAuthor\n   Use /es help for a list of commands"));
            }
        } // Is the command using exactly 1 argument?
        else if (args.length == 1) {
            // Which argument was given?
            if (args[0].equalsIgnoreCase("reload")) { // Reload command
                // Only players are permission-checked. The console branch below reloads without
                // any check.
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    // Does the player have permission?
                    if (p.hasPermission("elitespawn.admin")) {
                        // Yes, fetch config and lang and tell player if task was successful
                        plugin.reloadConfig();
                        // Both reloads are needed. JoinEvent reads its teleport flags through
                        // plugin.getConfig(), while the spawn location and messages are read
                        // through Configuration.
                        Configuration.reloadConfig();
                        p.sendMessage(Misc.colorize(Configuration.getLang().getString("Reload")));
                    } else {
                        // No permission permitted
                        p.sendMessage(Misc.colorize(Configuration.getLang().getString("No Permission")));
                    }
                } else {
                    // Console can always perform a /elitespawn reload
                    plugin.reloadConfig();
                    Configuration.reloadConfig();
                    Bukkit.getLogger().info(Misc.colorize("\nEliteSpawn | The configuration has been successfully reloaded"));
                }
            } else if (args[0].equalsIgnoreCase("help")) { // Help command
                // Does the Player/console need help?
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    p.sendMessage(Misc.colorize("\n&e&lElite&2&lSpawn &7&l| &7List of commands\n" +
                            "  &a/elitespawn &o[help, info, reload] &7- Main plugin command\n" +
                            "  &a/spawn &o[player] &7- Teleport yourself or the given player to the spawn location\n" +
                            "  &a/setspawn &7- Set the spawn location to your current location\n" +
                            "  &a/delspawn &7- Delete the spawn location\n"));
                } else {
                    // Console wants help
                    Bukkit.getLogger().info(Misc.colorize("\nEliteSpawn | List of commands\n" +
                            "  /elitespawn [help, info, reload] - Main plugin command\n" +
                            "  /spawn [player] - Teleport yourself or the given player to the spawn location\n" +
                            "  /setspawn - Set the spawn location to your current location\n" +
                            "  /delspawn - Delete the spawn location"));
                }
            } else { // One argument but does not match any of the required
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    p.sendMessage(Misc.colorize("&e&lElite&2&lSpawn &7&l| &cInvalid argument provided"));
                } else {
                    // This is not passed through colorize, because the text has no colour codes.
                    Bukkit.getLogger().info("\nEliteSpawn | Invalid argument provided");
                }
            }
        }
        // Two or more arguments match no branch and get no reply.
        return true;
    }
}
