/*
 * Bootstraps the plugin: on enable it writes default config and language files, registers the join
 * and respawn listeners plus itself, binds the four commands to their executors, registers five
 * permissions and starts metrics. On disable it removes those same five permissions. Settings and
 * messages live in the static Configuration holders, which the commands and listeners read each
 * time they run, so the files are set up before any handler can fire. The class also handles
 * player joins itself, telling players with the admin permission when the published version string
 * differs from the installed one.
 */
package nl.brileza.elitespawn;

import java.util.Objects;

import nl.brileza.elitespawn.commands.DeleteSpawnCommand;
import nl.brileza.elitespawn.commands.EliteSpawnCommand;
import nl.brileza.elitespawn.commands.SetSpawnCommand;
import nl.brileza.elitespawn.commands.SpawnCommand;
import nl.brileza.elitespawn.events.JoinEvent;
import nl.brileza.elitespawn.events.RespawnEvent;
import nl.brileza.elitespawn.util.Configuration;
import nl.brileza.elitespawn.util.Misc;
import nl.brileza.elitespawn.util.UpdateChecker;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Welcome to the main class of the EliteSpawn plugin!
 * This class contains all interactions
 * between the plugin and Bukkit/Spigot
 */
public final class EliteSpawn extends JavaPlugin implements Listener {

    /* CODE THAT GETS RAN WHEN PLUGIN ENABLES... */
    @Override
    public void onEnable() {
        // Save 'config.yml' file
        saveDefaultConfig();

        // Setup config.yml
        Configuration.configSetup();
        // The spawn location is stored under this key and read back by the spawn command and the
        // join listener. Copying defaults then adds any keys missing from the file without
        // overwriting values already there.
        Configuration.getConfig().addDefault("spawnlocation", null);
        Configuration.getConfig().options().copyDefaults(true);
        Configuration.saveConfig();

        // Setup lang.yml
        Configuration.langSetup();
        // Dotted keys such as Teleport.Other.Player become nested sections. Each default only
        // fills a missing key, so edited messages in lang.yml survive a restart while newly added
        // keys still appear.
        Configuration.getLang().addDefault("Reload", "&e&lElite&2&lSpawn &7&l| &7The configuration has been &asuccessfully &7reloaded");
        Configuration.getLang().addDefault("No Permission", "&e&lElite&2&lSpawn &7&l| &cYou don't have the correct permissions to perform this action.");
        Configuration.getLang().addDefault("Spawn Not Set", "&e&lElite&2&lSpawn &7&l| &cThe spawn location has not been set yet.");
        Configuration.getLang().addDefault("Spawn Set", "&e&lElite&2&lSpawn &7&l| &7The spawn location has been &aSuccessfully &7set to your current location.");
        Configuration.getLang().addDefault("Spawn Deleted", "&e&lElite&2&lSpawn &7&l| &7The spawn location has been &aSuccessfully &7removed.");
        Configuration.getLang().addDefault("Teleport.Yourself", "&e&lElite&2&lSpawn &7&l| &7You have been &aSuccessfully &7teleported to the spawn location.");
        Configuration.getLang().addDefault("Teleport.Other.Player", "&e&lElite&2&lSpawn &7&l| &7You have &aSuccessfully &7teleported &a{target} &7to the spawn location.");
        Configuration.getLang().addDefault("Teleport.Other.Target", "&e&lElite&2&lSpawn &7&l| &a{player} &7teleported you to the spawn location.");
        Configuration.getLang().addDefault("Teleport.Other.Not Online", "&e&lElite&2&lSpawn &7&l| &4{target} &cis not online or does not exist.");
        // Without copyDefaults the defaults would only be used in memory and never written, so
        // users would find no keys to edit.
        Configuration.getLang().options().copyDefaults(true);
        Configuration.saveLang();

        // Create permissions for each command
        Permission pmset = new Permission("elitespawn.set");
        Permission pmteleport = new Permission("elitespawn.teleport");
        Permission pmothers = new Permission("elitespawn.others");
        Permission pmdelete = new Permission("elitespawn.delete");
        Permission pmadmin = new Permission("elitespawn.admin");

        // Setup PluginManager & permissions
        PluginManager pm = getServer().getPluginManager();

        // Register event listeners
        pm.registerEvents(new JoinEvent(this), this);
        pm.registerEvents(new RespawnEvent(this), this);
        // Registering the plugin itself is what lets isUpToDate receive join events; it runs
        // alongside JoinEvent's own join handler.
        pm.registerEvents(this, this);

        // Set executors for each command
        Objects.requireNonNull(getCommand("setspawn")).setExecutor(new SetSpawnCommand(this));
        // getCommand returns null when the name is missing from plugin.yml, so requireNonNull
        // turns that into an immediate exception during enable rather than a command that silently
        // does nothing.
        Objects.requireNonNull(getCommand("spawn")).setExecutor(new SpawnCommand(this));
        Objects.requireNonNull(getCommand("delspawn")).setExecutor(new DeleteSpawnCommand(this));
        Objects.requireNonNull(getCommand("elitespawn")).setExecutor(new EliteSpawnCommand(this));

        // Add all permissions to PluginManager
        pm.addPermission(pmset);
        pm.addPermission(pmteleport);
        pm.addPermission(pmothers);
        pm.addPermission(pmdelete);
        pm.addPermission(pmadmin);

        // Initiate Bstats connection with the plugin id
        int pluginId = 18757;
        // Metrics is constructed with the plugin's bStats id, and the instance is not kept.
        new Metrics(this, pluginId);


        // Tell console plugin started successfully
        Bukkit.getLogger().info("[EliteSpawn] The plugin has been enabled.");
    }





    /* CODE THAT GETS RAN WHEN PLUGIN DISABLES... */
    @Override
    public void onDisable() {
        // Create permissions
        Permission pmset = new Permission("elitespawn.set");
        // New Permission objects with the same names are enough here because removal is matched by
        // name, undoing the registration made in onEnable.
        Permission pmteleport = new Permission("elitespawn.teleport");
        Permission pmothers = new Permission("elitespawn.others");
        Permission pmdelete = new Permission("elitespawn.delete");
        Permission pmadmin = new Permission("elitespawn.admin");

        // Setup PluginManager & permissions
        PluginManager pm = getServer().getPluginManager();

        // Remove permissions
        pm.removePermission(pmset);
        pm.removePermission(pmteleport);
        pm.removePermission(pmothers);
        pm.removePermission(pmdelete);
        pm.removePermission(pmadmin);

        // Tell console plugin disabled
        Bukkit.getLogger().info("[EliteSpawn] The plugin has been disabled.");
    }





    /* IS PLUGIN UPDATED? */

    @EventHandler
    public void isUpToDate(PlayerJoinEvent e) {
        // Only admins are checked, so ordinary players never trigger a version lookup.
        if(!(e.getPlayer().hasPermission("elitespawn.admin"))) {
            return;
        } else {
            new UpdateChecker(this, 110495).getLatestVersion(version -> {
                // Versions are compared as plain strings ignoring case, so any difference triggers
                // the notice. An installed 1.4.0 against a fetched 1.4.1 does, and so would an
                // installed version that is newer than the fetched one.
                if (!this.getDescription().getVersion().equalsIgnoreCase(version)) {
                    e.getPlayer().sendMessage(Misc.colorize("\n&e&lElite&2&lSpawn &7&l| &7An update for &aEliteSpawn &7is available.\n" +
                            "  The newest version is &av"+ version + "&7, you're on &av"+
                            this.getDescription().getVersion() + "" +
                            "\n\n&7Download it here: \n  &ahttps://www.spigotmc.org/resources/elitespawn.110495/\n"));
                }
            });
        }
    }

}
