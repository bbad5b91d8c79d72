/*
 * Drives the plague plugin through the stub server: start gives each test a fresh plugin and
 * cleared static state, run feeds it join, bed and tick lines, and the assertions compare the
 * infected and saved-today sets with lines in Bukkit.log.
 */
package me.sebastian.blackdeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class BlackDeathTest {

    private BlackDeath plugin;

    @Before
    public void start() throws Exception {
        plugin = (BlackDeath) Bukkit.start();
    }

    private void run(String... lines) throws Exception {
        for (String line : lines) {
            Bukkit.command(line);
        }
    }

    private UUID id(String name) {
        return Bukkit.getPlayer(name).getUniqueId();
    }

    private long count(String line) {
        // Counts exact whole-line matches, colour codes included.
        return Bukkit.log.stream().filter(line::equals).count();
    }

    @Test
    public void enableLogs() {
        assertEquals(List.of("[INFO] BlackDeath enabled (Bukkit compatible)"), Bukkit.log);
    }

    @Test
    public void noonKillsUnsavedInfectedOncePerDayAndClearsSavedMarks() throws Exception {
        run("join Alice 0 64 0", "join Bob 100 64 0");
        plugin.getInfected().addAll(List.of(id("Alice"), id("Bob")));
        // tick 6001 ends on tick 6000, world time noon. tick 24000 then ends on 30000, and 30000 %
        // 24000 is 6000 again, so there is exactly one more noon.
        run("bed Bob", "tick 6001");
        assertEquals(1, count("[Alice] health 0.0"));
        run("tick 24000");
        assertEquals(2, count("[Alice] \u00a74The plague consumes you..."));
        // Bob, saved before the first noon, dies only at the second, so saved marks clear each
        // day.
        assertEquals(1, count("[Bob] \u00a74The plague consumes you..."));
        assertEquals(2, plugin.getInfected().size());
    }

    @Test
    public void noonInfectsHealthyPlayersByChance() throws Exception {
        for (int i = 0; i < 60; i++) {
            run("join P" + i + " " + i * 10 + " 64 0");
        }
        run("tick 6001");
        int ill = plugin.getInfected().size();
        // Infection is random, so only the bounds are checked.
        assertTrue(ill > 0 && ill < 60);
        assertEquals(ill, Bukkit.log.stream().filter(l -> l.endsWith("\u00a74You feel ill...")).count());
    }

    @Test
    public void bedSavesOnlyInfectedPlayers() throws Exception {
        run("join Alice 0 64 0", "join Bob 100 64 0");
        plugin.getInfected().add(id("Alice"));
        // A third word marks the stub event cancelled, so only the second bed saves Alice. Healthy
        // Bob gets no message.
        run("bed Alice no", "bed Alice", "bed Bob");
        assertEquals("[Alice] \u00a7aYou fight off the plague... for today.", Bukkit.log.get(1));
        assertEquals(2, Bukkit.log.size());
        assertEquals(Set.of(id("Alice")), plugin.getSavedToday());
    }

    @Test
    public void spreadReachesThreeBlocksEachWayAndNoFurther() throws Exception {
        // Noon passes before anyone joins, and tick 17000 stops at 23199, short of the next noon.
        // Near is 3 off on every axis, while X, Y and Z are each 4 off on one axis.
        run("tick 6200", "join Alice 0 64 0", "join Near 3 67 3", "join X -4 64 0", "join Y 0 60 0", "join Z 0 64 -4");
        plugin.getInfected().add(id("Alice"));
        run("tick 17000");
        assertEquals(1, count("[Near] \u00a74You caught the plague..."));
        assertEquals(Set.of(id("Alice"), id("Near")), plugin.getInfected());
    }

    @Test
    public void onlyUnsavedInfectedPlayersCough() throws Exception {
        run("tick 6200", "join Alice 0 64 0", "join Bob 100 64 0", "join Carol 200 64 0");
        plugin.getInfected().addAll(List.of(id("Alice"), id("Bob")));
        run("bed Bob", "tick 17000");
        long coughs = count("sound ENTITY_PLAYER_HURT 0.6 0.5 at Location[x=0.0, y=64.0, z=0.0]");
        assertTrue(coughs > 0 && coughs < 17000 / 80);
        assertEquals(coughs, count("particle SMOKE_NORMAL 10 at Location[x=0.0, y=65.0, z=0.0]"));
        // The log holds the enable line, Bob's bed message, and one sound line and one particle
        // line per cough.
        assertEquals(2 + 2 * coughs, Bukkit.log.size());
    }
}
