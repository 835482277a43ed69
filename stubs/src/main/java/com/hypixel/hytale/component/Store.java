// Stand-in for the game server's API: the entities of one world and their components.
package com.hypixel.hytale.component;

import java.util.HashMap;
import java.util.Map;

public class Store<ECS> {
    private final ECS externalData;
    private final Map<Ref<ECS>, Map<ComponentType<ECS, ?>, Object>> entities = new HashMap<>();

    public Store(ECS externalData) {
        this.externalData = externalData;
    }

    public ECS getExternalData() {
        return externalData;
    }

    public Ref<ECS> addEntity() {
        Ref<ECS> ref = new Ref<>(this);
        entities.put(ref, new HashMap<>());
        return ref;
    }

    public void removeEntity(Ref<ECS> ref) {
        entities.remove(ref);
        ref.invalidate();
    }

    @SuppressWarnings("unchecked")
    public <T> T getComponent(Ref<ECS> ref, ComponentType<ECS, T> type) {
        return (T) entities.get(ref).get(type);
    }

    public <T> void addComponent(Ref<ECS> ref, ComponentType<ECS, T> type, T component) {
        entities.get(ref).put(type, component);
    }

    @SuppressWarnings("unchecked")
    public <T> T removeComponent(Ref<ECS> ref, ComponentType<ECS, T> type) {
        return (T) entities.get(ref).remove(type);
    }
}
