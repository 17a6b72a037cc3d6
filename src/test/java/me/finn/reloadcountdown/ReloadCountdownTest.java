/*
 * Drives the plugin through the stub server and checks what it prints. Each test starts with the
 * static timer and pause flag reset, Alex joined as op and Bob as a plain player, and the plugin
 * enabled; it then sends console lines, clicks and ticks. Every helper drains the capture buffer,
 * so each assertion sees only output since the previous helper call.
 */
package me.finn.reloadcountdown;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs the plugin in the stand-in server, as its console does, and reads what the server prints.
class ReloadCountdownTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() {
        // Captured as UTF-8, matching said(), so the section signs of colour codes read back
        // intact.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // These static fields outlive a test, so they are reset before the plugin starts.
        ReloadCountdown.timer = 0;
        ReloadCountdown.paused = false;
        server = new Server();
        // Joining first lets the reload-complete message at enable reach both players, as
        // enableAndDisable expects.
        run("join Alex op", "join Bob");
        server.enable(() -> getClass().getClassLoader());
        said();
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    private String said() {
        String s = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return s;
    }

    /**
     * Each line is a Server.execute console line: join, as NAME command, click NAME SLOT, or a
     * console command.
     */
    private String run(String... lines) {
        for (String line : lines) {
            server.execute(line);
        }
        return said();
    }

    /**
     * At 20 ticks a second, the 60 second countdown takes 1200 ticks.
     */
    private String ticks(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
        }
        return said();
    }

    @Test
    void enableAndDisable() {
        // Reload disables before it enables, so the disable line comes first.
        server.reload();
        assertEquals("[INFO] ReloadCountdown disabled.\n[INFO] ReloadCountdown loaded.\n[Alex] §a§l[!] §rReload complete!\n[Bob] §a§l[!] §rReload complete!\n", said());
    }

    @Test
    void commandFromConsoleAndWithoutPermission() {
        assertEquals("The console cannot use the gui!\n", run("reloadcountdown"));
        // Bob is not op, so both commands print nothing and no timer starts.
        assertEquals("", run("as Bob reloadcountdown start 20", "as Bob reloadcountdown"));
        assertEquals(0, ReloadCountdown.timer);
    }

    @Test
    void startCommandTakesOnlyKnownLengths() {
        assertEquals("[Alex] Started 40 second timer. (please use GUI where applicable)\n", run("as Alex reloadcountdown start 40"));
        // 30 is not an offered length and a bare start does nothing, so timer keeps 40000.
        assertEquals("", run("reloadcountdown start 30", "reloadcountdown start"));
        assertEquals(40000, ReloadCountdown.timer);
    }

    @Test
    void countdownAnnouncesThenReloads() {
        run("reloadcountdown START 60");
        // 1199 ticks stop one short of 60 seconds, leaving only the reload itself for the next
        // tick.
        String said = ticks(1199);
        assertTrue(said.contains("[Bob] §4§l[!] §rServer reloading in §4§l3s\n"));
        assertEquals(Stream.of(60, 40, 30, 20, 10, 5, 4, 3, 2, 1).map(n -> "[Alex] [!] Server reloading in " + n + "s\n[Bob] [!] Server reloading in " + n + "s\n").collect(Collectors.joining()), said.replaceAll("§.", ""));
        assertTrue(ticks(1).replaceAll("§.", "").startsWith("[Alex] [!] Server reloading now!\n[Bob] [!] Server reloading now!\n[INFO] ReloadCountdown disabled.\n[INFO] ReloadCountdown loaded."));
        // The reload drops the countdown task, so later ticks print nothing.
        assertEquals("", ticks(100));
    }

    @Test
    void commandOpensMenu() {
        assertEquals("""
                [Alex] opens "Reload Menu" (27 slots)
                  10 GRAY_CONCRETE_POWDER §8§lPause Countdown
                  12 RED_CONCRETE §c§l20s
                  13 YELLOW_CONCRETE §e§l40s
                  14 LIME_CONCRETE §a§l60s
                  16 COBBLESTONE §9§lStop
                """, run("as Alex reloadcountdown"));
    }

    @Test
    void startButtonsReplaceTimer() {
        // Only the tail after the menu's Stop line is checked.
        assertTrue(run("as Alex reloadcountdown", "click Alex 13").endsWith("Stop\n[Alex] §7§o+ Started 40 second timer!\n[Alex] closes the inventory\n"));
        assertTrue(run("as Alex reloadcountdown", "click Alex 14").endsWith("Stop\n[Alex] §7§o- Cancelled existing timer.\n[Alex] §7§o+ Started 60 second timer!\n[Alex] closes the inventory\n"));
        assertEquals(60000, ReloadCountdown.timer);
    }

    @Test
    void pauseHoldsCountdownUntilResumed() {
        run("reloadcountdown start 20");
        assertTrue(run("as Alex reloadcountdown", "click Alex 10").endsWith("[Bob] §7§l[!] §rCountdown §7paused!\n[Alex] closes the inventory\n"));
        assertEquals("", ticks(100));
        assertTrue(run("as Alex reloadcountdown").contains("  10 WHITE_CONCRETE_POWDER §7§lResume Countdown\n"));
        assertTrue(run("click Alex 10").startsWith("[Alex] §7§l[!] §rCountdown §7resumed!\n"));
        // No tick passed before pausing, so the first tick after resuming still announces 20s.
        assertTrue(ticks(1).contains("reloading in §a20s"));
    }

    @Test
    void stopButtonClearsCountdown() {
        run("reloadcountdown start 20", "as Alex reloadcountdown");
        assertTrue(run("click Alex 16").endsWith("[Bob] §7§l[!] §rCountdown §7stopped!\n[Alex] closes the inventory\n"));
        // 400 ticks outlast the 20 second countdown, yet nothing is announced.
        assertEquals("", ticks(400));
    }

    @Test
    void menuClicksAreCancelledOtherInventoriesLeftAlone() {
        run("as Alex reloadcountdown");
        Player alex = server.getPlayer("Alex");
        Inventory menu = alex.getOpenInventory();
        // Slot 0 is empty, so the listener cancels the click and returns without calling
        // handleMenu.
        assertEquals("", run("click Alex 0"));
        run("click Alex 16");
        // The click was cancelled, so the server left the Stop item in its slot.
        assertNotNull(menu.getItem(16));
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.COBBLESTONE, 1));
        alex.openInventory(chest);
        run("click Alex 0");
        // The chest's holder is null, not a Menu, so the click stays uncancelled and the server
        // empties the slot.
        assertNull(chest.getItem(0));
    }

    @Test
    void menuUtilityMadeOncePerPlayer() {
        Player alex = server.getPlayer("Alex");
        assertSame(alex, ReloadCountdown.getPlayerMenuUtility(alex).getOwner());
        assertSame(ReloadCountdown.getPlayerMenuUtility(alex), ReloadCountdown.getPlayerMenuUtility(alex));
    }
}
