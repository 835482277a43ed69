// Stand-in for the game server's API: a connected player, whose messages print as "[NAME] text".
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.PrintStream;
import java.util.UUID;

public class PlayerRef {
    private final UUID uuid = UUID.randomUUID();
    private final String username;
    private final PrintStream out;
    private Ref<EntityStore> reference;

    public PlayerRef(String username, PrintStream out) {
        this.username = username;
        this.out = out;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public Ref<EntityStore> getReference() {
        return reference;
    }

    public void setReference(Ref<EntityStore> reference) {
        this.reference = reference;
    }

    public void sendMessage(Message message) {
        out.println("[" + username + "] " + message.getText());
    }
}
