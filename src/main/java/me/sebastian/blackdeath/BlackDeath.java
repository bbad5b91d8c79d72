/*
 * Runs a daily plague over two in-memory UUID sets that it shares with the bed listener: infected
 * players and those saved today. Three repeating tasks read and change these sets. A noon check
 * kills unprotected infected players and infects healthy ones, a spread task passes infection
 * between nearby players, and a cough task plays effects for infected players who are not
 * protected. Sleeping adds a player to the saved set, and the next noon check clears that entry.
 * Nothing is stored, so both sets start empty on each enable.
 */
package me.sebastian.blackdeath;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class BlackDeath extends JavaPlugin {

    /**
     * Dying does not remove a player from this set, so an infected player dies every noon unless
     * they sleep first.
     */
    private final Set<UUID> infected = new HashSet<>();
    private final Set<UUID> savedToday = new HashSet<>();

    @Override
    public void onEnable() {

        Bukkit.getPluginManager().registerEvents(new BedListener(this), this);

        startNoonCycle();
        startSpreadTask();
        startCoughTask();

        getLogger().info("BlackDeath enabled (Bukkit compatible)");
    }

    public Set<UUID> getInfected() {
        return infected;
    }

    public Set<UUID> getSavedToday() {
        return savedToday;
    }

    // ================= NOON LOGIC =================

    private void startNoonCycle() {

        new BukkitRunnable() {
            @Override
            public void run() {

                // Only the first world's clock decides when noon comes.
                World world = Bukkit.getWorlds().get(0);

                long time = world.getTime();

                // Minecraft noon is 6000; the window spans one check interval so it is hit once per day
                if (time >= 6000 && time < 6200) {
                    runNoonEvent();
                }
            }
        }.runTaskTimer(this, 0L, 200L); // check ~10 sec
    }

    private void runNoonEvent() {

        for (Player p : Bukkit.getOnlinePlayers()) {

            UUID id = p.getUniqueId();

            if (infected.contains(id) && !savedToday.contains(id)) {

                p.sendMessage("\u00a74The plague consumes you...");
                p.setHealth(0); // instant kill
            }

            // The flag is cleared after the kill check, so one sleep covers a single noon; offline
            // players keep their flag until they are online at a noon.
            savedToday.remove(id);

            // This runs after the kill check, so a newly infected player has until the next noon
            // to sleep; about one in four healthy players falls ill each day.
            if (!infected.contains(id) && Math.random() < 0.25) {

                infected.add(id);
                p.sendMessage("\u00a74You feel ill...");
            }
        }
    }

    // ================= SPREAD LOGIC =================

    private void startSpreadTask() {

        new BukkitRunnable() {
            @Override
            public void run() {

                for (Player p : Bukkit.getOnlinePlayers()) {

                    if (!infected.contains(p.getUniqueId())) continue;

                    // The box reaches 3 blocks each way; a healthy player near two infected
                    // players gets two 15% rolls per pass, about 28% combined, and a player
                    // infected earlier in this loop may already spread.
                    p.getNearbyEntities(3,3,3).forEach(e -> {

                        if (!(e instanceof Player target)) return;

                        if (!infected.contains(target.getUniqueId())
                                && Math.random() < 0.15) {

                            infected.add(target.getUniqueId());
                            target.sendMessage("\u00a74You caught the plague...");
                        }
                    });
                }
            }
        }.runTaskTimer(this, 0L, 100L); // every 5 sec
    }

    // ================= COUGH EFFECT =================

    private void startCoughTask() {

        new BukkitRunnable() {
            @Override
            public void run() {

                for (Player p : Bukkit.getOnlinePlayers()) {

                    UUID id = p.getUniqueId();

                    if (!infected.contains(id)) continue;

                    // A player who slept does not cough until noon clears the flag.
                    if (savedToday.contains(id)) continue;

                    // With a 30% chance every 80 ticks, an infected player coughs about every 13
                    // seconds on average at 20 ticks per second.
                    if (Math.random() < 0.3) {

                        // visual cough (sound-based emulation)
                        p.getWorld().playSound(
                                p.getLocation(),
                                Sound.ENTITY_PLAYER_HURT,
                                0.6f,
                                0.5f
                        );

                        p.getWorld().spawnParticle(
                                Particle.SMOKE_NORMAL,
                                p.getLocation().add(0,1,0),
                                10,
                                0.2,0.2,0.2,
                                0.01
                        );
                    }
                }
            }
        }.runTaskTimer(this, 0L, 80L);
    }
}
