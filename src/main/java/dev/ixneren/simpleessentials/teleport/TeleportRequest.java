/*
 * Represents one teleport request from a requester to a target. The expiry is fixed at
 * construction as the current clock plus the given duration. Every later check compares that
 * deadline against the live clock.
 */
package dev.ixneren.simpleessentials.teleport;

import com.hypixel.hytale.server.core.universe.PlayerRef;

import javax.annotation.Nonnull;

public class TeleportRequest {

    private final PlayerRef requester;
    private final PlayerRef target;
    private final TeleportRequestType type;
    private final long expirationTime;

    public TeleportRequest(@Nonnull PlayerRef requester, @Nonnull PlayerRef target,
            @Nonnull TeleportRequestType type, long durationMillis) {
        this.requester = requester;
        this.target = target;
        this.type = type;
        // This is an absolute deadline in epoch milliseconds. A zero duration expires as soon as
        // the clock moves past creation.
        this.expirationTime = System.currentTimeMillis() + durationMillis;
    }

    @Nonnull
    public PlayerRef getRequester() {
        return requester;
    }

    @Nonnull
    public PlayerRef getTarget() {
        return target;
    }

    @Nonnull
    public TeleportRequestType getType() {
        return type;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expirationTime;
    }

    public long getRemainingSeconds() {
        // Integer division truncates, so 1999 ms left reports 1. Past the deadline, the negative
        // result is clamped to 0.
        long remaining = (expirationTime - System.currentTimeMillis()) / 1000;
        return Math.max(0, remaining);
    }
}
