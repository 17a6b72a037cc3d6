/*
 * Runs a reload countdown plugin. On enable it schedules TimerHandler and registers MenuListener.
 * The /reloadcountdown command then either opens a GeneralMenu for a player or sets the countdown
 * directly. The static timer (milliseconds left) and paused flag are state shared by the command,
 * the menu and TimerHandler, which decrements the timer. The announce methods send colour-coded
 * chat to every online player.
 */
package me.finn.reloadcountdown;

import java.util.HashMap;
import java.util.logging.Level;

import me.finn.reloadcountdown.menusystem.MenuListener;
import me.finn.reloadcountdown.menusystem.PlayerMenuUtility;
import me.finn.reloadcountdown.menusystem.menus.GeneralMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class ReloadCountdown extends JavaPlugin implements CommandExecutor {

    /**
     * Holds one PlayerMenuUtility per player, created on the first request by getPlayerMenuUtility
     * and reused afterwards.
     */
    private static final HashMap<Player, PlayerMenuUtility> playerMenuUtilityMap = new HashMap<>();
    /**
     * Milliseconds left before the reload, where 0 means no countdown. TimerHandler takes 50 off
     * per tick, so 20000 lasts 400 ticks.
     */
    public static int timer = 0;
    public static boolean paused = false;
    public static String prefix = "&l[!] ";

    @Override
    public void onEnable() {
        //countdown handler
        new TimerHandler().runTaskTimer(this, 0, 1);
        // Plugin startup logic
        getServer().getPluginManager().registerEvents(new MenuListener(), this);

        Bukkit.getLogger().log(Level.INFO, "ReloadCountdown loaded.");
        // Reaches the players online when the plugin is enabled, which includes re-enabling after
        // the server reload that TimerHandler starts.
        sendRawAnnounce("&a" + prefix + "&rReload complete!");
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        Bukkit.getLogger().log(Level.INFO, "ReloadCountdown disabled.");
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("reloadcountdown")) {
            // Senders without the permission get no message, and returning true keeps Bukkit from
            // printing the usage text.
            if (!sender.hasPermission("reloadcountdown.use")) {
                return true;
            }
            else if (args.length == 0) {
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    new GeneralMenu(getPlayerMenuUtility(p)).open();
                } else {
                    sender.sendMessage("The console cannot use the gui!");
                }
                return true;
            }
            else if (args[0].equalsIgnoreCase("start") && args.length > 1) {
                if (args[1].equalsIgnoreCase("20")) {
                    timer = 20000;
                    sender.sendMessage("Started 20 second timer. (please use GUI where applicable)");
                }
                else if (args[1].equalsIgnoreCase("40")) {
                    timer = 40000;
                    sender.sendMessage("Started 40 second timer. (please use GUI where applicable)");
                }
                else if (args[1].equalsIgnoreCase("60")) {
                    timer = 60000;
                    sender.sendMessage("Started 60 second timer. (please use GUI where applicable)");
                }

            }
        }
       return true;
    }

    public static void sendReloadAnnounce(Integer seconds, ChatColor color, Boolean bold) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // When bold is set, BOLD follows the colour before the number, so (3, DARK_RED, true)
            // gives a dark red bold "3s". The '&r' resets the bold from the prefix.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', color + prefix + "&rServer reloading in " + (bold ? color + "" + ChatColor.BOLD : color) + seconds + "s"));
        }
    }

    public static void sendRawAnnounce(String s) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
        }
    }

    public static PlayerMenuUtility getPlayerMenuUtility(Player p) {
        PlayerMenuUtility playerMenuUtility;

        if (playerMenuUtilityMap.containsKey(p)) { //See if the player has a playermenuutility "saved" for them
            return playerMenuUtilityMap.get(p); //Return the object by using the provided player
        } else {
            playerMenuUtility = new PlayerMenuUtility(p);
            playerMenuUtilityMap.put(p, playerMenuUtility); //Add the player and their playerMenuUtility to the hashmap

            return playerMenuUtility;
        }
    }
}
