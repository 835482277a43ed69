// Stand-in for the game server's API: a position in a world.
package com.hypixel.hytale.server.core.modules.entity.component;

public record Transform(double x, double y, double z) {
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
