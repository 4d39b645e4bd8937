/*
 * Keeps the process-wide list of favorite text items in static fields, reads it from and writes it
 * to JSON, and notifies listeners through one event dispatcher. Each change builds a new list
 * instead of editing the old one. It then sets or clears the unsaved-changes flag and dispatches a
 * refresh event. The private singleton exists only to own the dispatcher; every other member is
 * static.
 */
package app.favorites;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import events.Event;
import events.EventDispatcher;
import events.Listener;
import app.unicode.TextItem;

public class FavoritesManager {
    private static final FavoritesManager instance = new FavoritesManager();
    /**
     * Replaced rather than mutated on each change, so a reference taken earlier keeps the old
     * contents.
     */
    public static List<TextItem> favorites = new ArrayList<TextItem>();
    public static boolean dirty = false;
    /**
     * Changed only by nextRevision, whose first call returns 2.
     */
    public static int revision = 1;

    private EventDispatcher store = new EventDispatcher();

    private FavoritesManager() {}

    public static void addFavorite(String item) {
        // Empty strings are ignored; a null item throws NullPointerException here.
        if (item.isEmpty())
            return;
        // New items go to the front: adding "b" to [a] gives [b, a].
        List<TextItem> list = new ArrayList<TextItem>();
        list.add(new TextItem(item));
        list.addAll(favorites);
        favorites = list;
        dirty = true;  // now there are unsaved changes
        dispatch(new FavoriteRefresh());
    }

    public static void loadFavorites(String text) {
        // Null or empty text leaves the current list and dirty flag unchanged.
        if (text==null || text.isEmpty())
            return;
        try {
            List<TextItem> list = new ArrayList<TextItem>();
            // Malformed JSON throws here and is swallowed below, leaving the previous list and
            // flag in place.
            JSONObject o = new JSONObject(text);
            // A missing "favorites" key yields an empty list rather than an error.
            JSONArray a = o.optJSONArray("favorites");
            if (a != null) {
                int n = a.length();
                for (int i=0;i<n;i++) {
                    JSONObject o2 = a.optJSONObject(i);
                    if (o2 != null) {
                        // An entry without "value" still adds an item with empty text, since
                        // optString falls back to an empty string.
                        String s = o2.optString("value");
                        if (s != null) {
                            list.add(new TextItem(s));
                        }
                    }
                }
            }
            favorites = list;
            // The refresh is dispatched before dirty is cleared, so listeners still see the old
            // flag value.
            dispatch(new FavoriteRefresh());
            dirty = false;
        }
        catch (Exception e) {
        }
    }

    /**
     * Produces {"favorites":[{"value":...},...]}, the shape loadFavorites reads. Returns an empty
     * string if building it throws.
     */
    public static String toJson() {
        try {
            JSONObject o = new JSONObject();
            List<TextItem> list = FavoritesManager.favorites;
            JSONArray array = new JSONArray();
            for (TextItem drawing : list) {
                JSONObject o2 = new JSONObject();
                o2.put("value", drawing.getText());
                array.put(o2);
            }
            o.put("favorites", array);
            String s = o.toString();
            return s;
        }
        catch (Exception e) {
            return "";
        }
    }

    public static FavoritesManager getInstance() {
        return instance;
    }

    /**
     * Pre-increments, so each call returns one more than the previous one.
     */
    public static int nextRevision() {
        ++revision;
        return revision;
    }

    /**
     * Dispatch and listener registration all share the singleton's one dispatcher.
     */
    public static void dispatch(Event event) {
        getInstance().store.dispatch(event);
    }

    public static void addListener(Listener listener) {
        getInstance().store.addListener(listener);
    }

    /**
     * Removes the first element equal to item. TextItem keeps identity equality, so only the same
     * object matches. An absent item still marks the list dirty and sends a refresh.
     */
    public static void removeFavorite(TextItem item) {
        List<TextItem> list = new ArrayList<TextItem>();
        list.addAll(favorites);
        list.remove(item);
        favorites = list;
        dirty = true;  // now there are unsaved changes
        dispatch(new FavoriteRefresh());
    }

    public static void removeListener(Listener listener) {
        getInstance().store.removeListener(listener);
    }
}
