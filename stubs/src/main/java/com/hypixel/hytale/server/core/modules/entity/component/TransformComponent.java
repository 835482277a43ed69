// Stand-in for the game server's API: the component that holds where an entity stands.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class TransformComponent {
    private static final ComponentType<EntityStore, TransformComponent> TYPE = new ComponentType<>();
    private final Transform transform;

    public TransformComponent(Transform transform) {
        this.transform = transform;
    }

    public static ComponentType<EntityStore, TransformComponent> getComponentType() {
        return TYPE;
    }

    public Transform getTransform() {
        return transform;
    }
}
