/*
 * Keeps at most one felling job per player UUID and advances every job on each post-tick server
 * event, dropping a job once it finishes or becomes invalid. Logout cancels that player's job so
 * its collected drops still pop.
 */
package fr.zaldatra.chainsaw.enchantment;

import fr.zaldatra.chainsaw.Chainsaw;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = Chainsaw.MODID)
public class TreeFellingScheduler {

    /**
     * submit replaces any job already stored for the player, though the break handler checks
     * isActive first.
     */
    private static final Map<UUID, TreeFellingJob> activeJobs = new HashMap<>();

    public static boolean isActive(UUID playerId) {
        return activeJobs.containsKey(playerId);
    }

    public static void submit(UUID playerId, TreeFellingJob job) {
        activeJobs.put(playerId, job);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (activeJobs.isEmpty()) return;

        Iterator<Map.Entry<UUID, TreeFellingJob>> it = activeJobs.entrySet().iterator();
        while (it.hasNext()) {
            TreeFellingJob job = it.next().getValue();

            if (!job.isValid()) {
                job.cancel();
                // Removed through the iterator, which allows removal during this loop without a
                // ConcurrentModificationException.
                it.remove();
                continue;
            }

            if (job.tick()) {
                it.remove();
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        TreeFellingJob job = activeJobs.remove(event.getEntity().getUUID());
        if (job != null) {
            job.cancel();
        }
    }
}
