// Stand-in for the game server's API: the key a component is stored under in a Store.
package com.hypixel.hytale.component;

public class ComponentType<ECS, T> {
}
