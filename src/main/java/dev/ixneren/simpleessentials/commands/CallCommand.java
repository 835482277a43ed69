/*
 * Handles /call (alias /tpa), by which a player asks another online player for permission to move
 * to them. After checking the target, it stores a TELEPORT_TO_PLAYER request with the caller as
 * requester and the target as recipient, then notifies both sides; the move itself happens only
 * when the target runs /tpaccept.
 */
package dev.ixneren.simpleessentials.commands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import dev.ixneren.simpleessentials.teleport.TeleportRequestManager;
import dev.ixneren.simpleessentials.teleport.TeleportRequestType;

import javax.annotation.Nonnull;

public class CallCommand extends AbstractPlayerCommand {
    /**
     * 120 * 1000 = 120000 ms, the lifetime passed with each request; the '(120s)' in the target's
     * notice is separate text and must be changed alongside it.
     */
    private static final long REQUEST_DURATION_MS = 120 * 1000L;
    private final RequiredArg<PlayerRef> targetArg;

    public CallCommand() {
        super("call", "Request to teleport to a player");
        this.addAliases("tpa");
        this.targetArg = this.withRequiredArg("player", "Player to teleport to", ArgTypes.PLAYER_REF);
    }

    @Override
    protected boolean canGeneratePermission() {
        return false;
    }

    @Override
    protected void execute(@Nonnull CommandContext context, @Nonnull Store<EntityStore> store, @Nonnull Ref<EntityStore> ref, @Nonnull PlayerRef player, @Nonnull World world) {
        PlayerRef target = this.targetArg.get(context);

        // Compared by UUID; the self check runs before the online check, so naming yourself always
        // gets this message.
        if (target.getUuid().equals(player.getUuid())) {
            context.sendMessage(Message.raw("You cannot send a teleport request to yourself!"));
            return;
        }

        // A target with no entity reference, or a stale one, counts as offline and no request is
        // stored.
        if (target.getReference() == null || !target.getReference().isValid()) {
            context.sendMessage(Message.raw("Player " + target.getUsername() + " is not online!"));
            return;
        }

        TeleportRequestManager.getInstance().createRequest(
                player,
                target,
                TeleportRequestType.TELEPORT_TO_PLAYER,
                REQUEST_DURATION_MS
        );

        context.sendMessage(Message.raw("Teleport request sent to " + target.getUsername() + ". Waiting for response..."));

        target.sendMessage(Message.raw(player.getUsername() + " wants to teleport to you. Type /tpaccept to accept or /tpdeny to deny. (120s)"));
    }
}
