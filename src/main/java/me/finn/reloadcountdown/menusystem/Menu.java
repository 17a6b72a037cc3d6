/*
 * Gives each player-owned menu a common open step: a subclass supplies title, slot count, items
 * and click handling, and open() creates the inventory with the menu as its holder, fills it and
 * shows it to the owner.
 */
package me.finn.reloadcountdown.menusystem;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Base of every menu. A menu holds its own inventory, which is how MenuListener knows it.
 */
public abstract class Menu implements InventoryHolder {
    protected Inventory inv;
    protected PlayerMenuUtility playerMenuUtility;

    public Menu(PlayerMenuUtility playerMenuUtility) {
        this.playerMenuUtility = playerMenuUtility;
    }

    public abstract String getMenuName();

    public abstract int getSlots();

    public abstract void setMenuItems();

    public abstract void handleMenu(InventoryClickEvent e);

    public void open() {
        inv = Bukkit.createInventory(this, getSlots(), getMenuName());
        this.setMenuItems();
        playerMenuUtility.getOwner().openInventory(inv);
    }

    @Override
    public Inventory getInventory() {
        // Null until open() has run once; each open() replaces it.
        return inv;
    }
}
