// Stand-in for the game server: loads the plug-in named by manifest.json and lets typed lines act as players.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.modules.entity.component.Transform;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConsoleServer implements AutoCloseable {
    private final PrintStream out;
    private final JavaPlugin plugin;

    public ConsoleServer(PrintStream out) throws Exception {
        this.out = out;
        String manifest;
        try (InputStream in = ConsoleServer.class.getResourceAsStream("/manifest.json")) {
            manifest = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher main = Pattern.compile("\"Main\"\\s*:\\s*\"([^\"]+)\"").matcher(manifest);
        if (!main.find()) {
            throw new IllegalStateException("manifest.json names no Main");
        }
        plugin = (JavaPlugin) Class.forName(main.group(1)).getConstructor(JavaPluginInit.class).newInstance(new JavaPluginInit());
        plugin.start();
    }

    // "join NAME WORLD X Y Z", "leave NAME", "NAME /command args" or "/command args"; then every world runs its tasks.
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join") && words.length == 6) {
            World world = Universe.get().getWorlds().computeIfAbsent(words[2], World::new);
            world.addPlayer(new PlayerRef(words[1], out), new Transform(Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
        } else if (words[0].startsWith("/")) {
            plugin.getCommandRegistry().dispatch(null, line, out);
        } else if (words[0].equals("leave") && words.length == 2) {
            PlayerRef player = online(words[1]);
            if (player != null) {
                player.getReference().getStore().getExternalData().getWorld().removePlayer(player);
            }
        } else if (words.length > 1 && words[1].startsWith("/")) {
            PlayerRef player = online(words[0]);
            if (player != null) {
                plugin.getCommandRegistry().dispatch(player, line.trim().substring(words[0].length()), out);
            }
        } else {
            out.println("[console] Not a join, leave or command line: " + line);
        }
        Universe.get().getWorlds().values().forEach(world -> world.tick(out));
    }

    private PlayerRef online(String username) {
        PlayerRef player = ArgTypes.PLAYER_REF.apply(username);
        if (player == null) {
            out.println("[console] No online player named " + username);
        }
        return player;
    }

    @Override
    public void close() {
        plugin.shutdown();
    }

    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try (ConsoleServer server = new ConsoleServer(System.out)) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isBlank()) {
                    server.handle(line);
                }
            }
        }
    }
}
