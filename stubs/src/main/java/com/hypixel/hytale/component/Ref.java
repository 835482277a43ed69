// Stand-in for the game server's API: a reference to one entity in a Store, invalid once it is removed.
package com.hypixel.hytale.component;

public class Ref<ECS> {
    private final Store<ECS> store;
    private boolean valid = true;

    Ref(Store<ECS> store) {
        this.store = store;
    }

    public boolean isValid() {
        return valid;
    }

    public Store<ECS> getStore() {
        return store;
    }

    void invalidate() {
        valid = false;
    }
}
