// Stands in for Bukkit's PlayerCommandPreprocessEvent.
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent {
    private final String message;
    private boolean cancelled;

    public PlayerCommandPreprocessEvent(String message) { this.message = message; }
    public String getMessage() { return message; }
    public Player getPlayer() { return System.out::println; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

    // The console: prints what it is sent.
    public interface Player { void sendMessage(String message); }
}
