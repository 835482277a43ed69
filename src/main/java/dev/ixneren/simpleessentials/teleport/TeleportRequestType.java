/*
 * Lists the two kinds of request that a TeleportRequest carries as its type.
 */
package dev.ixneren.simpleessentials.teleport;

public enum TeleportRequestType {
    TELEPORT_TO_PLAYER,
    TELEPORT_PLAYER_HERE
}
