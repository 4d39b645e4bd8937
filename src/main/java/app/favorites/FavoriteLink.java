/*
 * Event carrying a favorite link's label, reported with kind 2048.
 */
package app.favorites;

import events.Event;

public class FavoriteLink implements Event {
    public final String label;

    public FavoriteLink (String label) {
        this.label= label;
    }
    @Override
    public int getKind() { return 2048; }
}
