package app.favorites;

import events.Event;
import state.IconState;

/**
 * Reports kind 512, shared with FavoriteCodePoint; icon is a mutable field.
 */
public class FavoriteIcon implements Event {
    public IconState icon;
    @Override
    public int getKind() { return 512; }
}
