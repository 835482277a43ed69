/*
 * Wires the plugin into the server: start registers the commands and begins a background sweep of
 * teleport requests, and shutdown stops it. The scheduler is created with the plugin instance and
 * shared by both lifecycle methods.
 */
package dev.ixneren.simpleessentials;

import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;

import dev.ixneren.simpleessentials.commands.CallCommand;
import dev.ixneren.simpleessentials.commands.TpAcceptCommand;
import dev.ixneren.simpleessentials.commands.TpDenyCommand;
import dev.ixneren.simpleessentials.commands.TpaHereCommand;
import dev.ixneren.simpleessentials.teleport.TeleportRequestManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

/**
 * Plugin entry point. It registers the list command and the four teleport-request commands.
 * While it runs, expired teleport requests are swept once a minute.
 */
public class SimpleEssentialsPlugin extends JavaPlugin {
    /**
     * A single thread, so sweeps never overlap, and the cleanup runs on it rather than on any
     * world thread.
     */
    private final ScheduledExecutorService cleanupScheduler = Executors.newSingleThreadScheduledExecutor();

    public SimpleEssentialsPlugin(@Nonnull JavaPluginInit init) {
        super(init);
    }

    @Override
    protected void start() {
        super.start();
        getCommandRegistry().registerCommand(new ListCommand());
        getCommandRegistry().registerCommand(new CallCommand());
        getCommandRegistry().registerCommand(new TpaHereCommand());
        getCommandRegistry().registerCommand(new TpAcceptCommand());
        getCommandRegistry().registerCommand(new TpDenyCommand());
        // The first sweep runs one minute after start and then every minute; the manager singleton
        // is fetched once here and the bound method reference is reused.
        cleanupScheduler.scheduleAtFixedRate(TeleportRequestManager.getInstance()::cleanupExpiredRequests, 1, 1, TimeUnit.MINUTES);
    }

    @Override
    protected void shutdown() {
        // Stopped before the base shutdown so no sweep is left scheduled once the plugin is gone.
        cleanupScheduler.shutdownNow();
        super.shutdown();
    }
}
