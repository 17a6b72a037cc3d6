/*
 * Advances the shared reload countdown once per tick, announcing fixed milestones and reloading
 * the server when it runs out. Nothing changes while the countdown is paused or at 0.
 */
package me.finn.reloadcountdown;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

public class TimerHandler extends BukkitRunnable {
    @Override
    public void run() {
        if (ReloadCountdown.timer > 0 && !ReloadCountdown.paused) {
            if (ReloadCountdown.timer == 60000) {
                ReloadCountdown.sendReloadAnnounce(60, ChatColor.DARK_PURPLE, false);
            }
            if (ReloadCountdown.timer == 40000) {
                ReloadCountdown.sendReloadAnnounce(40, ChatColor.LIGHT_PURPLE, false);
            }
            if (ReloadCountdown.timer == 30000) {
                ReloadCountdown.sendReloadAnnounce(30, ChatColor.AQUA, false);
            }
            if (ReloadCountdown.timer == 20000) {
                ReloadCountdown.sendReloadAnnounce(20, ChatColor.GREEN, false);
            }
            if (ReloadCountdown.timer == 10000) {
                ReloadCountdown.sendReloadAnnounce(10, ChatColor.GOLD, false);
            }
            // Covers 5 and 4 seconds only, because from 3000 down the bold dark-red branch takes
            // over. The % 1000 check fires once per whole second, since the timer drops by 50 each
            // tick.
            if (ReloadCountdown.timer <= 5000 && ReloadCountdown.timer > 3000 && ReloadCountdown.timer % 1000 == 0) {
                ReloadCountdown.sendReloadAnnounce(ReloadCountdown.timer / 1000, ChatColor.RED, false);
            }
            if (ReloadCountdown.timer <= 3000 && ReloadCountdown.timer % 1000 == 0) {
                ReloadCountdown.sendReloadAnnounce(ReloadCountdown.timer / 1000, ChatColor.DARK_RED, true);
            }
            // 50 is the last positive value reached from a multiple of 50, so the reload fires on
            // the final tick and the timer then lands on 0.
            if (ReloadCountdown.timer == 50) {
                ReloadCountdown.sendRawAnnounce("&7" + ReloadCountdown.prefix + "&rServer reloading &7now!");
                Bukkit.getServer().reload();
            }
            ReloadCountdown.timer -= 50;
        }
    }
}
