// Stand-in for the game server's API: the registered commands, found by name or alias.
package com.hypixel.hytale.server.core.command.system;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.basecommands.CommandBase;
import com.hypixel.hytale.server.core.universe.PlayerRef;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandRegistry {
    private final Map<String, CommandBase> commands = new HashMap<>();

    public void registerCommand(CommandBase command) {
        commands.put(command.getName(), command);
        command.getAliases().forEach(alias -> commands.put(alias, command));
    }

    // The line is "/name word...", typed by sender, or by the console when sender is null.
    public void dispatch(PlayerRef sender, String line, PrintStream console) {
        String[] words = line.trim().substring(1).split("\\s+");
        CommandContext context = new CommandContext(sender, console);
        CommandBase command = commands.get(words[0]);
        if (command == null) {
            context.sendMessage(Message.raw("Unknown command: /" + words[0]));
        } else {
            command.run(context, Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
