// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    public long next, period;

    /**
     * Returns nothing here, while Bukkit's version returns a BukkitTask.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        next = Bukkit.now + delay;
        this.period = period;
        Bukkit.tasks.add(this);
    }
}
