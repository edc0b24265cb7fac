/*
 * Fetches the newest version text for a resource id on a scheduler background thread and passes
 * it, with surrounding whitespace trimmed, to the caller's consumer. On an I/O error a warning is
 * logged and the consumer is not called at all. The consumer itself runs on that background
 * thread, not on the server's main thread.
 */
package nl.brileza.elitespawn.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;

import nl.brileza.elitespawn.EliteSpawn;

import org.bukkit.Bukkit;

public class UpdateChecker {
    private final EliteSpawn plugin;
    private final int resourceId;

    public UpdateChecker(EliteSpawn plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getLatestVersion(Consumer<String> consumer) {
        // Off the main thread; elitespawn.update-url may replace the address
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String url = System.getProperty("elitespawn.update-url", "https://api.spigotmc.org/legacy/update.php?resource=" + resourceId);
            try (InputStream in = new URL(url).openStream()) {
                // The answer is the bare version text
                consumer.accept(new String(in.readAllBytes()).trim());
            } catch (IOException e) {
                plugin.getLogger().warning("Unable to check for updates: " + e.getMessage());
            }
        });
    }
}
