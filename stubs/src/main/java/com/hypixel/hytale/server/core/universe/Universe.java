// Stand-in for the game server's API: all worlds, by name, in the order they were made.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.server.core.universe.world.World;

import java.util.LinkedHashMap;
import java.util.Map;

public class Universe {
    private static final Universe INSTANCE = new Universe();
    private final Map<String, World> worlds = new LinkedHashMap<>();

    public static Universe get() {
        return INSTANCE;
    }

    public Map<String, World> getWorlds() {
        return worlds;
    }
}
