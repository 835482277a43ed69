// Stand-in for the game server's API: the base class of a plug-in, started and shut down by the server.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.server.core.command.system.CommandRegistry;

public abstract class JavaPlugin {
    private final CommandRegistry commandRegistry = new CommandRegistry();

    protected JavaPlugin(JavaPluginInit init) {
    }

    protected void start() {
    }

    protected void shutdown() {
    }

    protected CommandRegistry getCommandRegistry() {
        return commandRegistry;
    }
}
