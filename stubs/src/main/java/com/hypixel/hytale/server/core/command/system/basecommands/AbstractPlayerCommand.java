// Stand-in for the game server's API: a command that only a player may type.
package com.hypixel.hytale.server.core.command.system.basecommands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public abstract class AbstractPlayerCommand extends CommandBase {

    protected AbstractPlayerCommand(String name, String description) {
        super(name, description);
    }

    protected abstract void execute(CommandContext context, Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef player, World world);

    @Override
    protected void executeSync(CommandContext context) {
        PlayerRef player = context.getSender();
        if (player == null) {
            context.sendMessage(Message.raw("Only a player can use this command."));
            return;
        }
        Ref<EntityStore> ref = player.getReference();
        execute(context, ref.getStore(), ref, player, ref.getStore().getExternalData().getWorld());
    }
}
