/*
 * Spares an infected player from the next noon check by adding them to the plugin's shared
 * saved-today set when they get into a bed.
 */
package me.sebastian.blackdeath;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class BedListener implements Listener {

    private final BlackDeath plugin;

    public BedListener(BlackDeath plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBedEnter(PlayerBedEnterEvent e) {

        Player p = e.getPlayer();

        // A cancelled bed entry gives no protection.
        if (!e.isCancelled() && plugin.getInfected().contains(p.getUniqueId())) {

            plugin.getSavedToday().add(p.getUniqueId());

            p.sendMessage("\u00a7aYou fight off the plague... for today.");
        }
    }
}
