// Stand-in for the game server's API: a text sent to a player or the console.
package com.hypixel.hytale.server.core;

public class Message {
    private final StringBuilder text;

    private Message(String text) {
        this.text = new StringBuilder(text);
    }

    public static Message raw(String text) {
        return new Message(text);
    }

    public Message insert(String text) {
        this.text.append(text);
        return this;
    }

    public Message insert(Message message) {
        return insert(message.getText());
    }

    public String getText() {
        return text.toString();
    }
}
