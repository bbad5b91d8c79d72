// Stand-in for the Bukkit API and the Minecraft server, with one world; main reads console lines.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Bukkit {

    public static final List<String> log = new ArrayList<>();
    public static final List<BukkitRunnable> tasks = new ArrayList<>();
    public static long now;
    private static final List<Player> players = new ArrayList<>();
    private static final List<World> worlds = List.of(new World());
    private static PluginManager pluginManager;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static List<World> getWorlds() {
        return worlds;
    }

    public static List<Player> getOnlinePlayers() {
        return players;
    }

    /**
     * Unlike Bukkit, which returns null when no online player matches, this stub throws from
     * Optional.get.
     */
    public static Player getPlayer(String name) {
        return players.stream().filter(p -> p.name().equals(name)).findFirst().get();
    }

    public static void out(String line) {
        System.out.println(line);
        log.add(line);
    }

    public static JavaPlugin start() throws Exception {
        log.clear();
        tasks.clear();
        players.clear();
        now = 0;
        pluginManager = new PluginManager();
        Properties yml = new Properties();
        yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static void command(String line) throws Exception {
        String[] a = line.split(" ");
        switch (a[0]) {
            case "join" -> players.add(new Player(a[1],
                    new Location(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]))));
            case "bed" -> pluginManager.callEvent(new PlayerBedEnterEvent(getPlayer(a[1]), a.length > 2));
            case "tick" -> {
                for (int n = Integer.parseInt(a[1]); n > 0; n--, now++) {
                    for (BukkitRunnable task : tasks) {
                        if (task.next == now) {
                            task.next += task.period;
                            task.run();
                        }
                    }
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            command(in.nextLine());
        }
    }
}
