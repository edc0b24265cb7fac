/*
 * Runs the plugin end to end on Server. Before each test, the classes in target/classes load into
 * a fresh temporary plugins folder, an operator joins, a spawn is stored at spot and the operator
 * returns to home. Tests then dispatch commands and events and compare the newest chat line with
 * text built from the current lang.yml.
 */
package nl.brileza.elitespawn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;

import nl.brileza.elitespawn.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class EliteSpawnTest {
    final Location spot = new Location("world", 5, 70, -3, 90, 0);
    final CommandSender console = new CommandSender() {};
    @TempDir
    Path dir;
    Server server;
    Player op;
    Location home;

    @BeforeEach
    void start() throws Exception {
        // Set before the plugin is enabled, so an update check it starts reads this file, which
        // holds 1.4.0.
        System.setProperty("elitespawn.update-url", Files.writeString(dir.resolve("v"), "1.4.0").toUri().toString());
        server = new Server(new File("target/classes"), dir.toFile());
        op = server.join("Op", true);
        home = op.getLocation();
        op.teleport(spot);
        run(op, "setspawn");
        op.teleport(home);
    }

    String run(Player player, String command) {
        server.dispatch(player, command);
        // Returns the newest message; for a player with none, get(-1) throws.
        return player.messages.get(player.messages.size() - 1);
    }

    String lang(String key, String... name) {
        // Colours the text, then replaces every {word} placeholder with the joined names. For
        // example, "to {p}" with "Bob" gives "to Bob"; with no names the placeholders vanish.
        return Misc.colorize(Configuration.getLang().getString(key)).replaceAll("\\{\\w+}", String.join("", name));
    }

    void toggle(String path) {
        // A missing option reads false, so the first toggle sets it true; es reload then makes the
        // plugin reread the saved file.
        Configuration.getConfig().set(path, !Configuration.getConfig().getBoolean(path));
        Configuration.saveConfig();
        server.dispatch(console, "es reload");
    }

    @Test
    void enableAddsPermissionsDisableRemovesThem() {
        assertNotNull(server.getPluginManager().getPermission("elitespawn.set"));
        server.stop();
        assertNull(server.getPluginManager().getPermission("elitespawn.set"));
    }

    @Test
    void spawnAfterReload() {
        server.dispatch(console, "es reload");
        assertEquals(lang("Teleport.Yourself"), run(op, "spawn"));
        assertEquals(spot, op.getLocation());
    }

    @Test
    void spawnOtherPlayer() {
        Player bob = server.join("Bob", false);
        assertEquals(lang("Teleport.Other.Player", "Bob"), run(op, "spawn Bob"));
        assertEquals(lang("Teleport.Other.Target", "Op"), bob.messages.get(0));
        assertEquals(lang("Teleport.Other.Not Online", "Ghost"), run(op, "spawn Ghost"));
    }

    @Test
    void delSpawn() {
        assertEquals(lang("Spawn Deleted"), run(op, "delspawn"));
        run(op, "es reload");
        assertEquals(lang("Spawn Not Set"), run(op, "spawn"));
        assertEquals(lang("Spawn Not Set"), run(op, "delspawn"));
    }

    @Test
    void eliteSpawnCommand() throws Exception {
        for (String args : new String[] {"", " info", " help", " x"}) {
            server.dispatch(console, "es" + args);
            server.dispatch(op, "elitespawn" + args);
        }
        // Four op commands with one reply each, plus the Spawn Set reply from start, make 5;
        // console dispatches add none.
        assertEquals(5, op.messages.size());
        Files.writeString(dir.resolve("EliteSpawn/lang.yml"), "Reload: '&aDone'");
        assertEquals("\u00a7aDone", run(op, "es reload"));
    }

    @Test
    void refusals() {
        Player bob = server.join("Bob", false);
        for (String command : new String[] {"setspawn", "delspawn", "spawn", "spawn Op", "es reload"}) {
            assertEquals(lang("No Permission"), run(bob, command));
        }
        server.dispatch(console, "spawn Op");
        assertEquals(home, op.getLocation());
    }

    @Test
    void joinTeleportsToSpawn() {
        assertEquals(spot, server.join("Op", true).getLocation());
        toggle("teleport.firstjoinonly");
        op.teleport(home);
        assertEquals(home, server.join("Op", true).getLocation());
        toggle("teleport.onjoin");
        // home is the server spawn that every new player starts at, so a new Cat still at home
        // shows that no teleport happened with onjoin off.
        assertEquals(home, server.join("Cat", false).getLocation());
    }

    @Test
    void respawnAtSpawn() {
        server.respawn(op);
        assertEquals(spot, op.getLocation());
        toggle("teleport.onrespawn");
        server.respawn(op);
        assertEquals(home, op.getLocation());
    }

    @Test
    void updateNoticeForOperatorsOnly() throws Exception {
        // The async executor has one thread and runs tasks in order, so waiting on an empty task
        // ensures the check queued at enable is done before the file changes.
        server.async.submit(() -> {}).get();
        Files.writeString(dir.resolve("v"), "9.9");
        Player bob = server.join("Bob", false);
        server.join("Op", true);
        server.async.submit(() -> {}).get();
        assertTrue(bob.messages.isEmpty());
        // The Spawn Set reply from start plus one update notice.
        assertEquals(2, op.messages.size());
        assertTrue(op.messages.get(1).contains("v9.9\u00a77, you're on \u00a7av1.4.0"));
    }
}
