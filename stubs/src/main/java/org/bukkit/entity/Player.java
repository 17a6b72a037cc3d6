// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// What a player is sent or shown is printed as "[NAME] ...".
public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private Inventory open;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    // An op has every permission, anyone else none.
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    /**
     * Bukkit returns an InventoryView here; this stub returns the Inventory itself, null before
     * any opens or after closing.
     */
    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        System.out.println("[" + name + "] opens \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("  " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName());
            }
        }
    }

    public void closeInventory() {
        open = null;
        System.out.println("[" + name + "] closes the inventory");
    }
}
