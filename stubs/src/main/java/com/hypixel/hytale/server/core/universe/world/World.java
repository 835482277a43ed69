// Stand-in for the game server's API: a world with its players, their entities and its queued tasks.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.modules.entity.component.Transform;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entity.teleport.Teleport;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class World {
    private final String name;
    private final Store<EntityStore> store = new Store<>(new EntityStore(this));
    private final List<PlayerRef> players = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PlayerRef> getPlayerRefs() {
        return players;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void addPlayer(PlayerRef player, Transform position) {
        Ref<EntityStore> ref = store.addEntity();
        store.addComponent(ref, TransformComponent.getComponentType(), new TransformComponent(position));
        player.setReference(ref);
        players.add(player);
    }

    public void removePlayer(PlayerRef player) {
        players.remove(player);
        store.removeEntity(player.getReference());
    }

    public void tick(PrintStream out) {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        for (PlayerRef player : List.copyOf(players)) {
            Teleport teleport = store.removeComponent(player.getReference(), Teleport.getComponentType());
            if (teleport != null) {
                removePlayer(player);
                teleport.getWorld().addPlayer(player, teleport.getTransform());
                out.println(player.getUsername() + " is now in " + teleport.getWorld().getName() + " at " + teleport.getTransform());
            }
        }
    }
}
