/*
 * Data-free event, kind 1280, dispatched after favorites are added, loaded or removed.
 */
package app.favorites;

import events.Event;

public class FavoriteRefresh implements Event {
    @Override
    public int getKind() { return 1280; }
}
