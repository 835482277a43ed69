// Stand-in for the game server's API: the argument types, each turning a typed word into a value or null.
package com.hypixel.hytale.server.core.command.system.arguments.types;

import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;

import java.util.function.Function;

public class ArgTypes {
    public static final Function<String, PlayerRef> PLAYER_REF = username -> Universe.get().getWorlds().values().stream()
            .flatMap(world -> world.getPlayerRefs().stream())
            .filter(player -> player.getUsername().equals(username))
            .findFirst().orElse(null);
}
