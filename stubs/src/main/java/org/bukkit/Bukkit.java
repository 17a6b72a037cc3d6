// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    static Server server;
    // Log lines go to standard output as "[LEVEL] message".
    private static final Logger logger = new Logger("Minecraft", null) {
        @Override
        public void log(LogRecord r) {
            System.out.println("[" + r.getLevel() + "] " + r.getMessage());
        }
    };

    public static Server getServer() {
        return server;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    /**
     * Bukkit throws unless size is a multiple of 9; this stub accepts any size.
     */
    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }
}
