// Stand-in for the game server's API: what the server hands a plug-in it creates.
package com.hypixel.hytale.server.core.plugin;

public class JavaPluginInit {
}
