/*
 * Event with a settable icon field, reported with kind 512.
 */
package app.favorites;

import events.Event;
import app.state.UnicodeBlocks;

public class FavoriteIcon implements Event {
    public UnicodeBlocks icon;
    @Override
    public int getKind() { return 512; }
}
