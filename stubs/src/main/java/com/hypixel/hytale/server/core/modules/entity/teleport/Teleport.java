// Stand-in for the game server's API: the component that moves an entity when its world next runs its tasks.
package com.hypixel.hytale.server.core.modules.entity.teleport;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.modules.entity.component.Transform;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class Teleport {
    private static final ComponentType<EntityStore, Teleport> TYPE = new ComponentType<>();
    private final World world;
    private final Transform transform;

    public Teleport(World world, Transform transform) {
        this.world = world;
        this.transform = transform;
    }

    public static ComponentType<EntityStore, Teleport> getComponentType() {
        return TYPE;
    }

    public World getWorld() {
        return world;
    }

    public Transform getTransform() {
        return transform;
    }
}
