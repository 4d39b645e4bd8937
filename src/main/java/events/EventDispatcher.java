/*
 * Delivers each event to every registered listener whose flags share at least one bit with the
 * event's kind, in the order the listeners were registered.
 */
package events;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Listeners are kept by id in the order they were added, so adding one again replaces it.
 */
public final class EventDispatcher {
    private final Map<Integer, Listener> listeners = new LinkedHashMap<>();

    public void addListener(Listener listener) {
        // A listener whose id is already present replaces that entry but keeps its original
        // position, because re-putting a key does not change LinkedHashMap order.
        listeners.put(listener.getHandlerId(), listener);
    }

    public void removeListener(Listener listener) {
        // Removal goes by id, so whichever listener holds that id is removed, not only this
        // instance.
        listeners.remove(listener.getHandlerId());
    }

    public void dispatch(Event event) {
        // A copy, so a listener may add or remove listeners while the event is delivered.
        for (Listener listener : new ArrayList<>(listeners.values())) {
            // Flags 256 match kind 257, but flags 2 do not match kind 1.
            if ((listener.getFlags() & event.getKind()) != 0) {
                listener.onEvent(event);
            }
        }
    }
}
