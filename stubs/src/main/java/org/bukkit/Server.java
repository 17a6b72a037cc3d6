// Stand-in for a Minecraft server: hosts one plugin from its plugin.yml, ticks its tasks, routes
// its commands and fires clicks; main() is its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// The console has every permission; what it is sent is printed as it is.
public class Server implements CommandSender {
    private Callable<ClassLoader> source;
    private JavaPlugin plugin;
    private Map<?, ?> commands = Map.of();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private PluginManager pluginManager = new PluginManager();
    private long currentTick;

    private record Task(Runnable runnable, long first, long period) {
    }

    public Server() {
        Bukkit.server = this;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    // Reads plugin.yml from the class loader, creates the main class and enables it.
    public void enable(Callable<ClassLoader> source) {
        try {
            ClassLoader loader = source.call();
            Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
            plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
            commands = (Map<?, ?>) yml.get("commands");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        this.source = source;
        plugin.onEnable();
    }

    // Its tasks, listeners and commands go with it.
    public void stop() {
        plugin.onDisable();
        tasks.clear();
        pluginManager = new PluginManager();
        commands = Map.of();
    }

    // A task may call it.
    public void reload() {
        stop();
        enable(source);
    }

    public void schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + 1 + delay, period));
    }

    // A task added or removed during a tick counts from the next one.
    public void tick() {
        currentTick++;
        for (Task t : new ArrayList<>(tasks)) {
            if (tasks.contains(t) && currentTick >= t.first() && (currentTick - t.first()) % t.period() == 0) {
                t.runnable().run();
            }
        }
    }

    // One console line, as README lists them.
    public void execute(String line) {
        String[] w = line.trim().split(" +");
        switch (w[0]) {
            case "join" -> {
                players.put(w[1], new Player(w[1], w.length > 2 && w[2].equals("op")));
                System.out.println(w[1] + " joined the game");
            }
            case "as" -> dispatch(getPlayer(w[1]), line.trim().split(" +", 3)[2]);
            case "click" -> click(getPlayer(w[1]), Integer.parseInt(w[2]));
            default -> dispatch(this, line.trim());
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] w = line.split(" +");
        if (!commands.containsKey(w[0].toLowerCase())) {
            sender.sendMessage("Unknown command.");
        } else {
            ((CommandExecutor) plugin).onCommand(sender, new Command(w[0].toLowerCase()), w[0], Arrays.copyOfRange(w, 1, w.length));
        }
    }

    // A click that no listener cancels takes the item out of the slot.
    private void click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(inventory, slot);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            inventory.setItem(slot, null);
        }
    }

    // Usage: Server PLUGIN.jar; lines on standard input run on the tick thread until stop.
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URL jar = new File(args[0]).toURI().toURL();
        server.enable(() -> new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()));
        ScheduledExecutorService tickThread = Executors.newSingleThreadScheduledExecutor();
        tickThread.scheduleAtFixedRate(() -> printErrors(server::tick), 0, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String command = line;
            tickThread.execute(() -> printErrors(() -> server.execute(command)));
        }
        tickThread.execute(server::stop);
        tickThread.shutdown();
        tickThread.awaitTermination(1, TimeUnit.DAYS);
    }

    private static void printErrors(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }
}
