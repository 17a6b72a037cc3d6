package me.finn.reloadcountdown.menusystem;

import org.bukkit.entity.Player;

/**
 * Holds the player a menu belongs to.
 */
public class PlayerMenuUtility {
    private final Player owner;

    public PlayerMenuUtility(Player owner) {
        this.owner = owner;
    }

    public Player getOwner() {
        return owner;
    }
}
