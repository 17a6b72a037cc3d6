// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    RED_CONCRETE, YELLOW_CONCRETE, LIME_CONCRETE, WHITE_CONCRETE_POWDER, GRAY_CONCRETE_POWDER, COBBLESTONE
}
