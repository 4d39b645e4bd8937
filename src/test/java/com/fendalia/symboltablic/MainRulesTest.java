/*
 * Checks rules behind the main activity without starting it. An EventDispatcher delivers each
 * event to listeners according to their flags and keys listeners by handler id. EditTextHelper
 * methods treat a surrogate pair as one code point. FavoritesManager saves to and loads from JSON,
 * skipping bad entries and ignoring text that does not parse.
 */
package com.fendalia.symboltablic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.favorites.FavoriteCodePoint;
import app.favorites.FavoriteRefresh;
import app.favorites.FavoriteText;
import app.favorites.FavoritesManager;
import app.unicode.TextItem;
import events.Event;
import events.EventDispatcher;
import events.Listener;

@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
    // Records the events it receives, under a fixed id and flags.
    static final class Recorder implements Listener {
        final int id;
        final int flags;
        final List<Event> events = new ArrayList<>();

        Recorder(int id, int flags) {
            this.id = id;
            this.flags = flags;
        }

        @Override
        public int getHandlerId() {
            return id;
        }

        @Override
        public int getFlags() {
            return flags;
        }

        @Override
        public void onEvent(Event event) {
            events.add(event);
        }
    }

    @Test
    public void dispatcherDeliversByFlagsAndKnowsListenersById() {
        EventDispatcher dispatcher = new EventDispatcher();
        Recorder favorites = new Recorder(1, 1024);
        Recorder activity = new Recorder(2, 256);
        Recorder characters = new Recorder(3, 512);
        dispatcher.addListener(favorites);
        dispatcher.addListener(activity);
        dispatcher.addListener(characters);
        // FavoriteRefresh reaches the listeners flagged 1024 and 256 but not the one flagged 512.
        dispatcher.dispatch(new FavoriteRefresh());
        assertEquals(1, favorites.events.size());
        assertEquals(1, activity.events.size());
        assertEquals(0, characters.events.size());
        dispatcher.dispatch(new FavoriteCodePoint(65));
        // FavoriteCodePoint reaches the 512 listener, and the later counts show it reached neither
        // of the others.
        assertEquals(1, characters.events.size());

        // The same id replaces a listener; removal goes by id too.
        Recorder other = new Recorder(2, 256);
        dispatcher.addListener(other);
        dispatcher.dispatch(new FavoriteText());
        // Adding other under id 2 replaced activity, so FavoriteText reaches other while activity
        // stays at one.
        assertEquals(1, activity.events.size());
        assertEquals(1, other.events.size());
        // A new recorder with id 2 and no flags still removes other, since removal matches by id.
        dispatcher.removeListener(new Recorder(2, 0));
        dispatcher.removeListener(favorites);
        dispatcher.dispatch(new FavoriteRefresh());
        assertEquals(1, other.events.size());
        // Neither removed listener receives the last refresh, and favorites' count has stayed at
        // one since the first dispatch.
        assertEquals(1, favorites.events.size());
    }

    private static EditText edit(String text, int start, int end) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setText(text);
        edit.setSelection(start, end);
        return edit;
    }

    @Test
    public void cursorHelpersKeepSurrogatePairsTogether() {
        String text = "a\uD83D\uDE00b";
        // Selecting chars 1 to 3 returns the whole surrogate pair.
        assertEquals("\uD83D\uDE00", MainActivity.EditTextHelper.getSelectedText(edit(text, 1, 3)));
        // With nothing selected, the whole text is returned.
        assertEquals(text, MainActivity.EditTextHelper.getSelectedText(edit(text, 3, 3)));
        // With the cursor after the pair, its two chars combine into 0x1F600. At the start of the
        // text there is no code point, so 0 is returned.
        assertEquals(0x1F600, MainActivity.EditTextHelper.getCodePointBeforeCursor(edit(text, 3, 3)));
        assertEquals('b', MainActivity.EditTextHelper.getCodePointBeforeCursor(edit(text, 4, 4)));
        assertEquals(0, MainActivity.EditTextHelper.getCodePointBeforeCursor(edit(text, 0, 0)));

        EditText edit = edit(text, 3, 3);
        // Both chars of the pair are removed at once, leaving ab.
        assertTrue(MainActivity.EditTextHelper.deleteCharBeforeCursor(edit));
        assertEquals("ab", edit.getText().toString());
        edit = edit("a\uDE00", 2, 2);
        // A lone low surrogate is deleted as a single char.
        assertTrue(MainActivity.EditTextHelper.deleteCharBeforeCursor(edit));
        assertEquals("a", edit.getText().toString());
        edit = edit(text, 0, 0);
        // Nothing precedes the cursor, so the call returns false and the text is unchanged.
        assertFalse(MainActivity.EditTextHelper.deleteCharBeforeCursor(edit));
        assertEquals(text, edit.getText().toString());
    }

    private static List<String> favorites() {
        List<String> texts = new ArrayList<>();
        for (TextItem item : FavoritesManager.favorites) texts.add(item.getText());
        return texts;
    }

    @Test
    public void favoritesRoundTripThroughJsonAndIgnoreMalformedInput() {
        FavoritesManager.favorites = new ArrayList<>();
        // Each addition goes to the front, so the list reads the second text, then U+03A0.
        FavoritesManager.addFavorite("\u03A0");
        FavoritesManager.addFavorite("a\"\uD83D\uDE00");
        String json = FavoritesManager.toJson();
        FavoritesManager.favorites = new ArrayList<>();
        FavoritesManager.loadFavorites(json);
        // The quote and the surrogate pair survive the JSON round trip, and the order is kept.
        assertEquals(List.of("a\"\uD83D\uDE00", "\u03A0"), favorites());
        assertFalse(FavoritesManager.dirty);

        // Unparseable, empty and null input all leave the current list as it was.
        FavoritesManager.loadFavorites("{\"favorites\":[");
        FavoritesManager.loadFavorites("");
        FavoritesManager.loadFavorites(null);
        assertEquals(List.of("a\"\uD83D\uDE00", "\u03A0"), favorites());
        // Well-formed JSON replaces the list. The bare number 1 is skipped, and only the object
        // with a value is kept.
        FavoritesManager.loadFavorites("{\"favorites\":[1,{\"value\":\"z\"}]}");
        assertEquals(List.of("z"), favorites());
        // An object with no favorites array yields an empty list.
        FavoritesManager.loadFavorites("{}");
        assertEquals(List.of(), favorites());
    }
}
