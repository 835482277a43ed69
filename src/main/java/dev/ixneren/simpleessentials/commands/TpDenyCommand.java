/*
 * Rejects the pending teleport request addressed to the player running /tpdeny. The request is
 * found by that player, the denier gets a confirmation, the requester is told only while still
 * online, and the request is then removed so it cannot be accepted later.
 */
package dev.ixneren.simpleessentials.commands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import dev.ixneren.simpleessentials.teleport.TeleportRequest;
import dev.ixneren.simpleessentials.teleport.TeleportRequestManager;

import javax.annotation.Nonnull;

public class TpDenyCommand extends AbstractPlayerCommand {

    public TpDenyCommand() {
        super("tpdeny", "Deny a teleport request");
    }

    @Override
    protected boolean canGeneratePermission() {
        return false;
    }

    @Override
    protected void execute(@Nonnull CommandContext context, @Nonnull Store<EntityStore> store, @Nonnull Ref<EntityStore> ref, @Nonnull PlayerRef player, @Nonnull World world) {
        TeleportRequest request = TeleportRequestManager.getInstance().getRequest(player);

        if (request == null) {
            context.sendMessage(Message.raw("You have no pending teleport requests!"));
            return;
        }

        PlayerRef requester = request.getRequester();

        context.sendMessage(Message.raw("You denied the teleport request from " + requester.getUsername() + "."));

        // A null or stale reference means the requester has left; the denial still counts and the
        // request is removed below.
        if (requester.getReference() != null && requester.getReference().isValid()) {
            requester.sendMessage(Message.raw(player.getUsername() + " denied your teleport request."));
        }

        // Removal is keyed by the denier, matching how getRequest found the request.
        TeleportRequestManager.getInstance().removeRequest(player);
    }
}
