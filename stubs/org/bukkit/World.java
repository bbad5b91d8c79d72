// Stand-in for the Bukkit API.
package org.bukkit;

public class World {

    public long getTime() {
        return Bukkit.now % 24000;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.out("sound " + sound + " " + volume + " " + pitch + " at " + location);
    }

    /**
     * The offsets and speed never reach the log.
     */
    public void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz,
            double speed) {
        Bukkit.out("particle " + particle + " " + count + " at " + location);
    }
}
