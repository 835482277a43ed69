// Stand-in for the game server's API: one typed command, its sender and its argument values.
package com.hypixel.hytale.server.core.command.system;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.PlayerRef;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

public class CommandContext {
    private final PlayerRef sender;
    private final PrintStream console;
    private final Map<Object, Object> arguments = new HashMap<>();

    public CommandContext(PlayerRef sender, PrintStream console) {
        this.sender = sender;
        this.console = console;
    }

    public PlayerRef getSender() {
        return sender;
    }

    public Map<Object, Object> getArguments() {
        return arguments;
    }

    public void sendMessage(Message message) {
        if (sender != null) {
            sender.sendMessage(message);
        } else {
            console.println("[console] " + message.getText());
        }
    }
}
