package events;

/**
 * Receives the events whose kind shares a bit with getFlags. getThemeId identifies the listener.
 */
public interface Listener {
    int getThemeId();

    int getFlags();

    void onEvent(Event event);
}
