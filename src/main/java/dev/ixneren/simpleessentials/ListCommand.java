/*
 * Builds a one-message roll call of every player across all loaded worlds and sends it to whoever
 * ran the command. Each world that has players adds one line of the form name (count): names, and
 * the header carries the sum of all counts; worlds with no players add nothing.
 */
package dev.ixneren.simpleessentials;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.basecommands.CommandBase;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;

import java.util.Collection;

import javax.annotation.Nonnull;

public class ListCommand extends CommandBase {

    public ListCommand() {
        super("list", "Lists all online players");
    }

    @Override
    protected boolean canGeneratePermission() {
        return false;
    }

    @Override
    protected void executeSync(@Nonnull CommandContext context) {
        Collection<World> worlds = Universe.get().getWorlds().values();

        int totalPlayers = 0;
        StringBuilder playerList = new StringBuilder();

        // Example: a world 'lobby' with Ann and Bo plus an empty 'arena' give totalPlayers 2 and
        // the single line 'lobby (2): Ann, Bo'; arena is skipped by the isEmpty check.
        for (World world : worlds) {
            Collection<PlayerRef> players = world.getPlayerRefs();
            if (!players.isEmpty()) {
                totalPlayers += players.size();

                // A newline goes in only before the second and later world lines, so the list
                // never starts with a blank line.
                if (playerList.length() > 0) {
                    playerList.append("\n");
                }

                playerList.append(world.getName()).append(" (").append(players.size()).append("): ");

                boolean first = true;
                for (PlayerRef playerRef : players) {
                    if (!first) {
                        playerList.append(", ");
                    }
                    playerList.append(playerRef.getUsername());
                    first = false;
                }
            }
        }

        Message message = Message.raw("Online Players (" + totalPlayers + "):");
        if (totalPlayers > 0) {
            message.insert("\n").insert(Message.raw(playerList.toString()));
        } else {
            message.insert("\n").insert(Message.raw("No players online"));
        }

        context.sendMessage(message);
    }
}
