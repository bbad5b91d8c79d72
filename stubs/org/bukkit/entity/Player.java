// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public record Player(String name, Location location) implements Entity {

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public void sendMessage(String message) {
        Bukkit.out("[" + name + "] " + message);
    }

    public void setHealth(double health) {
        Bukkit.out("[" + name + "] health " + health);
    }

    public World getWorld() {
        return Bukkit.getWorlds().get(0);
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Only online players are checked here, while Bukkit returns every kind of nearby entity.
     */
    public List<? extends Entity> getNearbyEntities(double x, double y, double z) {
        return Bukkit.getOnlinePlayers().stream().filter(o -> o != this && Math.abs(o.location.x() - location.x()) <= x
                && Math.abs(o.location.y() - location.y()) <= y && Math.abs(o.location.z() - location.z()) <= z).toList();
    }
}
