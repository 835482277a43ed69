// Stand-in for the game server's API: a command that any sender may type.
package com.hypixel.hytale.server.core.command.system.basecommands;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public abstract class CommandBase {
    private final String name;
    private final String description;
    private final List<String> aliases = new ArrayList<>();
    private final List<RequiredArg<?>> requiredArgs = new ArrayList<>();

    protected CommandBase(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    protected abstract boolean canGeneratePermission();

    protected abstract void executeSync(CommandContext context);

    protected void addAliases(String... names) {
        aliases.addAll(List.of(names));
    }

    protected <T> RequiredArg<T> withRequiredArg(String argName, String argDescription, Function<String, T> type) {
        RequiredArg<T> arg = new RequiredArg<>(argName, type);
        requiredArgs.add(arg);
        return arg;
    }

    // Fills the required arguments from the typed words; the command runs only when all are found.
    public void run(CommandContext context, String[] words) {
        for (int i = 0; i < requiredArgs.size(); i++) {
            RequiredArg<?> arg = requiredArgs.get(i);
            if (i >= words.length) {
                context.sendMessage(Message.raw("Usage: /" + name + " <" + arg.getName() + "> (" + description + ")"));
                return;
            }
            if (!arg.parse(context, words[i])) {
                context.sendMessage(Message.raw("Unknown " + arg.getName() + ": " + words[i]));
                return;
            }
        }
        executeSync(context);
    }
}
