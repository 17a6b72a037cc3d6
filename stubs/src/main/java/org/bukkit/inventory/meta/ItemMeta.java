// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    // Lore and flags only change a tooltip, and no tooltip is shown here.
    public void setLore(List<String> lore) {
    }

    public void addItemFlags(ItemFlag... itemFlags) {
    }
}
