// Stand-in for the game server's API: a command argument that must be given.
package com.hypixel.hytale.server.core.command.system.arguments.system;

import com.hypixel.hytale.server.core.command.system.CommandContext;

import java.util.function.Function;

public class RequiredArg<T> {
    private final String name;
    private final Function<String, T> type;

    public RequiredArg(String name, Function<String, T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    // Stores the value of the typed word in the context; false when the word names nothing.
    public boolean parse(CommandContext context, String word) {
        T value = type.apply(word);
        context.getArguments().put(this, value);
        return value != null;
    }

    @SuppressWarnings("unchecked")
    public T get(CommandContext context) {
        return (T) context.getArguments().get(this);
    }
}
