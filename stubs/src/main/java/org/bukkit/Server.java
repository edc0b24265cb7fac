// Minecraft server stand-in: one plugin jar, console lines
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class Server implements BukkitScheduler {
    /**
     * One thread, so async tasks run one at a time in order; Bukkit uses a pool.
     */
    public final ExecutorService async = Executors.newSingleThreadExecutor();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Location spawn = new Location("world", 0, 64, 0, 0, 0);
    private final JavaPlugin plugin;

    public Server(File jar, File pluginsFolder) throws Exception {
        Bukkit.server = this;
        plugin = JavaPlugin.load(jar, pluginsFolder);
        plugin.setEnabled(true);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Case-sensitive here; Bukkit ignores case.
     */
    public Player getPlayerExact(String name) { return players.get(name); }

    public Collection<Player> getOnlinePlayers() { return players.values(); }

    /**
     * Runs the task at once on the calling thread; Bukkit runs it on the main thread at a later
     * tick.
     */
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        task.run();
        return new BukkitTask() {};
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        async.execute(task);
        return new BukkitTask() {};
    }

    public Player join(String name, boolean op) {
        Player player = players.computeIfAbsent(name, key -> new Player(key, op, spawn));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        player.playedBefore = true;
        return player;
    }

    public void respawn(Player player) {
        PlayerRespawnEvent event = new PlayerRespawnEvent(spawn);
        pluginManager.callEvent(event);
        player.teleport(event.getRespawnLocation());
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() { plugin.setEnabled(false); }

    // The console (see README.md)
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), new File("plugins"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "join" -> server.join(words[1], line.endsWith(" op"));
                    case "move" -> server.getPlayerExact(words[1]).teleport(new Location(words[2], Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0));
                    case "respawn" -> server.respawn(server.getPlayerExact(words[1]));
                    default -> server.dispatch(words[0].startsWith("/") ? new CommandSender() {} : Objects.requireNonNull(server.getPlayerExact(words[0])),
                            line.substring(line.indexOf('/') + 1));
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
        System.exit(0);
    }
}
