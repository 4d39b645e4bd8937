/*
 * Event carrying one favorite string value, reported with kind 256.
 */
package app.favorites;

import events.Event;

public class FavoriteString implements Event {
    public final String value;

    public FavoriteString(String value) {
        this.value = value;
    }

    @Override
    public int getKind() {
        return 256;
    }
}
