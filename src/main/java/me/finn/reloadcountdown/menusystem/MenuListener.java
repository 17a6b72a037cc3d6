package me.finn.reloadcountdown.menusystem;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class MenuListener implements Listener {
    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        InventoryHolder holder = e.getInventory().getHolder();
        // Only menus are handled; clicks in other inventories are left alone.
        if (holder instanceof Menu) {
            // Cancelled so no item can be taken out of a menu.
            e.setCancelled(true);
            if (e.getCurrentItem() == null) {
                return;
            }
            ((Menu) holder).handleMenu(e);
        }
    }
}
