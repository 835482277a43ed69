/*
 * Keeps one shared, concurrent-map store of pending teleport requests, with at most one per target
 * player. Expired requests are dropped lazily when read through getRequest, or all at once by
 * cleanupExpiredRequests.
 */
package dev.ixneren.simpleessentials.teleport;

import com.hypixel.hytale.server.core.universe.PlayerRef;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TeleportRequestManager {

    private static final TeleportRequestManager INSTANCE = new TeleportRequestManager();
    // Keyed by the target's UUID; a new request to the same target replaces the old one.
    private final Map<UUID, TeleportRequest> pendingRequests = new ConcurrentHashMap<>();

    private TeleportRequestManager() {
    }

    @Nonnull
    public static TeleportRequestManager getInstance() {
        return INSTANCE;
    }

    public void createRequest(@Nonnull PlayerRef requester, @Nonnull PlayerRef target,
            @Nonnull TeleportRequestType type, long durationMillis) {
        TeleportRequest request = new TeleportRequest(requester, target, type, durationMillis);
        pendingRequests.put(target.getUuid(), request);
    }

    @Nullable
    public TeleportRequest getRequest(@Nonnull PlayerRef player) {
        TeleportRequest request = pendingRequests.get(player.getUuid());
        if (request != null && request.isExpired()) {
            // The two-argument remove deletes only if the entry is still this same request. A
            // newer request put for the same target in the meantime is not lost.
            pendingRequests.remove(player.getUuid(), request);
            return null;
        }
        return request;
    }

    public void removeRequest(@Nonnull PlayerRef player) {
        // This removes the entry whether or not it has expired. The key is the target's UUID, so
        // pass the target, not the requester.
        pendingRequests.remove(player.getUuid());
    }

    public void cleanupExpiredRequests() {
        pendingRequests.entrySet().removeIf(entry -> entry.getValue().isExpired());
    }
}
