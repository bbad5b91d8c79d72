// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerBedEnterEvent(Player getPlayer, boolean isCancelled) {
}
