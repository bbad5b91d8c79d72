// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;

public abstract class JavaPlugin {

    public abstract void onEnable();

    public Logger getLogger() {
        return new Logger(null, null) {
            // Only info is overridden to reach Bukkit.log.
            public void info(String message) {
                Bukkit.out("[INFO] " + message);
            }
        };
    }
}
