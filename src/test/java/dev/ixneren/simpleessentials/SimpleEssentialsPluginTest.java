/*
 * Loads the plug-in through ConsoleServer, which creates the class named as Main in manifest.json
 * and starts it. It then drives the plug-in with typed lines that make players join or leave, or
 * send commands as a player or as the console. Every test starts from an emptied world map and the
 * same three players. Each test compares what players and the console printed into one shared
 * buffer. A teleport shows up as the "NAME is now in WORLD at X Y Z" line that World.tick prints
 * after each handled line.
 */
package dev.ixneren.simpleessentials;

import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.plugin.ConsoleServer;
import com.hypixel.hytale.server.core.universe.Universe;

import dev.ixneren.simpleessentials.teleport.TeleportRequestManager;
import dev.ixneren.simpleessentials.teleport.TeleportRequestType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Drives the plug-in as the console program loads it: Alice and Bob stand in earth, Carol in moon.
 */
class SimpleEssentialsPluginTest {
    /**
     * The reply to /tpaccept or /tpdeny when the sender has nothing pending, including after a
     * request has already been answered.
     */
    private static final String NO_PENDING = "You have no pending teleport requests!";
    /**
     * ConsoleServer hands this one stream to the console and to every PlayerRef it creates, so all
     * printed lines land here.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ConsoleServer server;

    @BeforeEach
    void start() throws Exception {
        // Universe is a static singleton, so without this the previous test's worlds and players
        // would still be found by name.
        Universe.get().getWorlds().clear();
        server = new ConsoleServer(new PrintStream(output, true));
        // Alice is at 1 64 2 and Bob at 5 64 5 in earth, and Carol is at 9 10 11 in moon; the
        // teleport assertions below expect these coordinates.
        run("join Alice earth 1 64 2", "join Bob earth 5 64 5", "join Carol moon 9 10 11");
    }

    @AfterEach
    void stop() {
        // Only players still in some world reach removeRequest, and this happens before the
        // plug-in shuts down.
        Universe.get().getWorlds().values().forEach(world -> world.getPlayerRefs().forEach(TeleportRequestManager.getInstance()::removeRequest));
        server.close();
    }

    /** Types the lines and returns what they printed. */
    private String run(String... lines) {
        // Clearing first means the result holds only these lines, plus the teleport lines printed
        // by the tick that ends each handle call.
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString();
    }

    @Test
    void startRegistersEveryCommand() {
        for (String command : List.of("list", "call", "tpa", "tpahere", "tpaccept", "tpdeny")) {
            // The dispatcher prints "Unknown command" only for a name or alias that is not
            // registered, so a usage message or a refusal still passes; CommandBase.run ignores
            // words past the required arguments.
            assertFalse(run("Alice /" + command + " Bob").contains("Unknown command"), command);
        }
    }

    @Test
    void listGroupsPlayersByWorldAndLeavesEmptyWorldsOut() {
        // Dave's join creates mars and his leave empties it, so the listing must skip mars; worlds
        // keep their creation order, which puts earth before moon.
        run("join Dave mars 0 0 0", "leave Dave");
        // A line without a player name runs as the console, so the reply carries the [console]
        // prefix.
        assertEquals("[console] Online Players (3):\nearth (2): Alice, Bob\nmoon (1): Carol\n", run("/list"));
        run("leave Alice", "leave Bob", "leave Carol");
        assertEquals("[console] Online Players (0):\nNo players online\n", run("/list"));
    }

    @Test
    void callThenAcceptMovesRequesterToTarget() {
        assertEquals("[Alice] Teleport request sent to Carol. Waiting for response...\n"
                + "[Carol] Alice wants to teleport to you. Type /tpaccept to accept or /tpdeny to deny. (120s)\n", run("Alice /call Carol"));
        // World.tick prints this line only when it finds a Teleport component, so the line shows
        // that Alice was sent to Carol's spot in moon.
        assertTrue(run("Carol /tpaccept").endsWith("Alice is now in moon at 9.0 10.0 11.0\n"));
    }

    @Test
    void tpaHereThenAcceptMovesTargetToRequester() {
        run("Alice /tpahere Carol");
        // The move goes the other way here: Carol lands on Alice's spot, 1 64 2 in earth.
        assertTrue(run("Carol /tpaccept").endsWith("Carol is now in earth at 1.0 64.0 2.0\n"));
    }

    @Test
    void denyTellsBothSidesAndMovesNobody() {
        run("Alice /tpa Carol");
        // Carol's confirmation is expected before Alice's notice.
        assertEquals("[Carol] You denied the teleport request from Alice.\n[Alice] Carol denied your teleport request.\n", run("Carol /tpdeny"));
        assertEquals("[Carol] " + NO_PENDING + "\n", run("Carol /tpaccept"));
    }

    @Test
    void requestPastItsDeadlineIsNotFound() {
        // The negative lifetime puts the deadline before creation, so a lookup by the target must
        // give null.
        TeleportRequestManager.getInstance().createRequest(ArgTypes.PLAYER_REF.apply("Alice"), ArgTypes.PLAYER_REF.apply("Carol"),
                TeleportRequestType.TELEPORT_TO_PLAYER, -1);
        assertNull(TeleportRequestManager.getInstance().getRequest(ArgTypes.PLAYER_REF.apply("Carol")));
    }

    @Test
    void requestToYourselfIsRefused() {
        assertEquals("[Alice] You cannot send a teleport request to yourself!\n", run("Alice /call Alice"));
        assertEquals("[Alice] You cannot send a teleport request to yourself!\n", run("Alice /tpahere Alice"));
    }

    @Test
    void answersWithNothingPendingAreRefused() {
        assertEquals("[Bob] " + NO_PENDING + "\n", run("Bob /tpaccept"));
        assertEquals("[Bob] " + NO_PENDING + "\n", run("Bob /tpdeny"));
    }

    @Test
    void requesterGoneBeforeTheAnswer() {
        run("Alice /tpa Carol", "leave Alice");
        // Accepting fails once the requester has left, and the following /tpdeny is expected to
        // find nothing, so the request is consumed all the same.
        assertEquals("[Carol] The player who sent the request is no longer online!\n", run("Carol /tpaccept"));
        assertEquals("[Carol] " + NO_PENDING + "\n", run("Carol /tpdeny"));
        run("Bob /tpahere Carol", "leave Bob");
        // Only Carol's line is expected, because Bob has already left.
        assertEquals("[Carol] You denied the teleport request from Bob.\n", run("Carol /tpdeny"));
    }

    @Test
    void newerRequestReplacesTheOlder() {
        run("Alice /tpa Carol", "Bob /tpahere Carol");
        // Bob's /tpahere came second, so accepting moves Carol to Bob at 5 64 5; the next accept
        // finds nothing, so Alice's older request was not kept.
        assertTrue(run("Carol /tpaccept").endsWith("Carol is now in earth at 5.0 64.0 5.0\n"));
        assertEquals("[Carol] " + NO_PENDING + "\n", run("Carol /tpaccept"));
    }
}
