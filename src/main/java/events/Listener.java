/*
 * Ids must differ between listeners, or a later one replaces an earlier one.
 */
package events;

/**
 * Receives the events whose kind shares a bit with getFlags. getHandlerId identifies the listener.
 */
public interface Listener {
    int getHandlerId();

    int getFlags();

    void onEvent(Event event);
}
