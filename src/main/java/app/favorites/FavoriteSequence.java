/*
 * Event carrying favorite text and a wrap flag, reported with kind 256. The one-argument
 * constructor leaves wrap false.
 */
package app.favorites;

import events.Event;

public class FavoriteSequence implements Event {
    public final CharSequence text;
    public final boolean wrap;

    public FavoriteSequence (CharSequence text) {
        this.text = text;
        this.wrap = false;
    }
    public FavoriteSequence (CharSequence text, boolean wrap) {
        this.text = text;
        this.wrap = wrap;
    }
    @Override
    public int getKind() { return 256; }
}
