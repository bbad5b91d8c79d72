// Stand-in for the Bukkit API.
package org.bukkit;

public record Location(double x, double y, double z) {

    /**
     * This returns a copy, while Bukkit's add changes this location.
     */
    public Location add(double dx, double dy, double dz) {
        return new Location(x + dx, y + dy, z + dz);
    }
}
