/*
 * Data-free event reported with kind 256, like the other text events.
 */
package app.favorites;

import events.Event;

public class FavoriteText implements Event {
    @Override
    public int getKind() { return 256; }
}
