/*
 * Builds the 27-slot reload menu and acts on clicks in it. setMenuItems places three start
 * buttons, a pause/resume toggle and a stop button in the middle row. handleMenu identifies the
 * clicked button by its material alone, so each button must keep a distinct material. Clicks write
 * ReloadCountdown.timer and paused directly, and TimerHandler acts on them on the next tick. Each
 * button closes the inventory after acting.
 */
package me.finn.reloadcountdown.menusystem.menus;

import java.util.Arrays;
import java.util.List;

import me.finn.reloadcountdown.ReloadCountdown;
import me.finn.reloadcountdown.menusystem.Menu;
import me.finn.reloadcountdown.menusystem.PlayerMenuUtility;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GeneralMenu extends Menu {
    public GeneralMenu(PlayerMenuUtility playerMenuUtility) {
        super(playerMenuUtility);
    }

    @Override
    public String getMenuName() {
        return "Reload Menu";
    }

    @Override
    public int getSlots() {
        // Three rows of nine slots, so slots 10 to 16 sit in the middle row.
        return 9*3;
    }

    @Override
    public void setMenuItems() {
        //20 second timer
        inv.setItem(12, makeItem("20s", Material.RED_CONCRETE, ChatColor.RED, Arrays.asList(ChatColor.WHITE + "Click to " + ChatColor.RED + "start a 20s countdown.")));
        //40 second timer
        inv.setItem(13, makeItem("40s", Material.YELLOW_CONCRETE, ChatColor.YELLOW, Arrays.asList(ChatColor.WHITE + "Click to " + ChatColor.YELLOW + "start a 40s countdown.")));
        //60 second timer
        inv.setItem(14, makeItem("60s", Material.LIME_CONCRETE, ChatColor.GREEN, Arrays.asList(ChatColor.WHITE + "Click to " + ChatColor.GREEN + "start a 60s countdown.")));

        // The toggle is chosen from paused when the menu is built, so it shows the state at
        // opening time. It swaps between the two powder materials that handleMenu tells apart.
        if (ReloadCountdown.paused) {
            inv.setItem(10, makeItem("Resume Countdown", Material.WHITE_CONCRETE_POWDER, ChatColor.GRAY, Arrays.asList(ChatColor.WHITE + "Click to " + ChatColor.GRAY + "resume the countdown!")));
        }
        else {
            inv.setItem(10, makeItem("Pause Countdown", Material.GRAY_CONCRETE_POWDER, ChatColor.DARK_GRAY, Arrays.asList(ChatColor.WHITE + "Click to " + ChatColor.DARK_GRAY + "pause the countdown!")));
        }
        //stop countdown
        inv.setItem(16, makeItem("Stop", Material.COBBLESTONE, ChatColor.BLUE, Arrays.asList(ChatColor.WHITE + "Click to " + ChatColor.BLUE + "stop/reset the timer.")));
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {
        // Clicks on items other than the six button materials fall to default and do nothing.
        switch(e.getCurrentItem().getType()) {
            case LIME_CONCRETE:
                // Any running or paused countdown is replaced. paused itself is not reset, so a
                // timer started while paused waits for a resume.
                if (ReloadCountdown.timer != 0) {
                    playerMenuUtility.getOwner().sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "- Cancelled existing timer.");
                }
                //start a 60s countdown.
                ReloadCountdown.timer = 60000;
                // Sent to the clicking player only, unlike pause, resume and stop, which announce
                // to everyone.
                playerMenuUtility.getOwner().sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "+ Started 60 second timer!");
                playerMenuUtility.getOwner().closeInventory();
                break;
            case YELLOW_CONCRETE:
                if (ReloadCountdown.timer != 0) {
                    playerMenuUtility.getOwner().sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "- Cancelled existing timer.");
                }
                //start a 40s countdown.
                ReloadCountdown.timer = 40000;
                playerMenuUtility.getOwner().sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "+ Started 40 second timer!");
                playerMenuUtility.getOwner().closeInventory();
                break;
            case RED_CONCRETE:
                if (ReloadCountdown.timer != 0) {
                    playerMenuUtility.getOwner().sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "- Cancelled existing timer.");
                }
                //start a 20s countdown.
                ReloadCountdown.timer = 20000;
                playerMenuUtility.getOwner().sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "+ Started 20 second timer!");
                playerMenuUtility.getOwner().closeInventory();
                break;
            case WHITE_CONCRETE_POWDER:
                // resume the countdown
                ReloadCountdown.paused = false;
                ReloadCountdown.sendRawAnnounce("&7" + ReloadCountdown.prefix + "&rCountdown &7resumed!");
                playerMenuUtility.getOwner().closeInventory();
                break;
            case GRAY_CONCRETE_POWDER:
                // pause the countdown
                ReloadCountdown.paused = true;
                ReloadCountdown.sendRawAnnounce("&7" + ReloadCountdown.prefix + "&rCountdown &7paused!");
                playerMenuUtility.getOwner().closeInventory();
                break;
            case COBBLESTONE:
                // Setting 0 stops TimerHandler's countdown. paused keeps its value, so the next
                // timer started may begin paused.
                ReloadCountdown.timer = 0;
                ReloadCountdown.sendRawAnnounce("&7" + ReloadCountdown.prefix + "&rCountdown &7stopped!");
                playerMenuUtility.getOwner().closeInventory();
                break;
            default: break;
        }
    }


    /**
     * Names the item in the given colour in bold and adds the HIDE_ATTRIBUTES flag so attribute
     * lines stay out of the tooltip.
     */
    private ItemStack makeItem(String name, Material material, ChatColor color, List<String> lore) {
        ItemStack item = new ItemStack(material, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(color + "" + ChatColor.BOLD + name);
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        item.setItemMeta(meta);

        return item;
    }
}
