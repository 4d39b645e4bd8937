/*
 * Event carrying one favorite code point, reported with kind 512.
 */
package app.favorites;

import events.Event;

public class FavoriteCodePoint implements Event {
    public final int codePoint;

    public FavoriteCodePoint(int codePoint) {
        this.codePoint = codePoint;
    }

    @Override
    public int getKind() { return 512; }
}
