/*
 * Completes a pending teleport request for the player who received it. The request is looked up by
 * the accepting player, its requester is checked for a live entity, and the direction then depends
 * on the type: for TELEPORT_TO_PLAYER the requester is moved to the acceptor, for any other type
 * the acceptor is moved to the requester. A Teleport component added to the moving entity's store
 * performs the move, and the request is removed once handled.
 */
package dev.ixneren.simpleessentials.commands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entity.teleport.Teleport;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import dev.ixneren.simpleessentials.teleport.TeleportRequest;
import dev.ixneren.simpleessentials.teleport.TeleportRequestManager;
import dev.ixneren.simpleessentials.teleport.TeleportRequestType;

import javax.annotation.Nonnull;

public class TpAcceptCommand extends AbstractPlayerCommand {

    public TpAcceptCommand() {
        super("tpaccept", "Accept a teleport request");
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
        Ref<EntityStore> requesterRef = requester.getReference();

        // If the requester is gone the request is removed here, so a second /tpaccept reports no
        // pending request instead of hitting this path again.
        if (requesterRef == null || !requesterRef.isValid()) {
            context.sendMessage(Message.raw("The player who sent the request is no longer online!"));
            TeleportRequestManager.getInstance().removeRequest(player);
            return;
        }

        // The requester may be in another world; its store and world are resolved from its
        // reference and used by both branches.
        Store<EntityStore> requesterStore = requesterRef.getStore();
        World requesterWorld = requesterStore.getExternalData().getWorld();

        if (request.getType() == TeleportRequestType.TELEPORT_TO_PLAYER) {
            TransformComponent targetTransform = store.getComponent(ref, TransformComponent.getComponentType());

            // Returns before removeRequest at the end, so the request stays stored and can be
            // accepted again.
            if (targetTransform == null) {
                context.sendMessage(Message.raw("Failed to get your position!"));
                return;
            }

            // The position is read now, on the accepting player's world thread.
            Teleport teleport = new Teleport(world, targetTransform.getTransform());
            // The requester's entity lives in its own world, so the teleport is queued there
            requesterWorld.execute(() -> {
                requesterStore.addComponent(requesterRef, Teleport.getComponentType(), teleport);
                requester.sendMessage(Message.raw("Teleporting to " + player.getUsername() + "..."));
            });

            // Sent straight away, before the task queued in the requester's world has run.
            context.sendMessage(Message.raw("Teleport request accepted. " + requester.getUsername() + " is teleporting to you."));
        }

        else {
            // The requester's transform is read from its own store on this thread, and the
            // Teleport goes into the acceptor's own store, so nothing is queued on another world
            // here.
            TransformComponent requesterTransform = requesterStore.getComponent(requesterRef, TransformComponent.getComponentType());

            if (requesterTransform == null) {
                context.sendMessage(Message.raw("Failed to get requester's position!"));
                return;
            }

            Teleport teleport = new Teleport(requesterWorld, requesterTransform.getTransform());
            store.addComponent(ref, Teleport.getComponentType(), teleport);

            context.sendMessage(Message.raw("Teleport request accepted. Teleporting to " + requester.getUsername() + "..."));
            requester.sendMessage(Message.raw(player.getUsername() + " accepted your request and is teleporting to you."));
        }

        TeleportRequestManager.getInstance().removeRequest(player);
    }
}
