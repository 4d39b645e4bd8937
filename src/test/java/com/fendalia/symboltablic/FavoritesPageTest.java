/*
 * Runs the favourites page, pager position 3, where row 0 holds the add button and saved
 * favourites follow, newest first. The tests add the editor's text and check which favourites show
 * as a grid of one square per code point. They insert a favourite at the cursor and use its popup
 * menu to copy, share and delete. They also save favourites on pause and read them back at the
 * next start. FavoritesManager.favorites is static, so each test begins with a new empty list.
 */
package com.fendalia.symboltablic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.favorites.FavoritesManager;

@RunWith(RobolectricTestRunner.class)
public class FavoritesPageTest {
    private final AppRule app = new AppRule();
    private RecyclerView list;

    @After
    public void tearDown() {
        app.finish();
    }

    private View row(int position) {
        // Laying out first makes the RecyclerView bind the row at this position before it is
        // looked up.
        AppRule.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void add(EditText edit, String text) {
        edit.setText(text);
        // Row 0's button adds whatever the editor holds.
        row(0).findViewById(R.id.addFavoriteBtn).performClick();
        AppRule.idle();
    }

    // Picks an item of the popup menu the first favourite's delete button opened, as a tap does.
    private void popup(int id) {
        row(1).findViewById(R.id.deleteBtn).performClick();
        AppRule.idle();
        // The delete button opens a popup whose content view is a ListView of menu items. The item
        // with the wanted id is clicked as a tap would.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == id) menu.performItemClick(null, i, i);
        }
        AppRule.idle();
    }

    @Test
    public void favoritesPageAddsInsertsCopiesSharesAndDeletes() {
        FavoritesManager.favorites = new ArrayList<>();
        MainActivity activity = app.start();
        EditText edit = activity.findViewById(R.id.editSMS);
        list = app.list(3);
        add(edit, "");
        // An empty editor adds nothing, so only the add row remains.
        assertEquals(1, list.getAdapter().getItemCount());
        add(edit, "ab");
        assertEquals("ab", AppRule.text(row(1), R.id.text));
        // Two letters show as plain text, with the grid hidden.
        assertEquals(View.GONE, row(1).findViewById(R.id.table).getVisibility());
        add(edit, "\u2190\uD83D\uDE00\u2192");
        View grid = row(1);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.table).getVisibility());
        assertEquals("\u2190", AppRule.text(grid, R.id.square11));
        // The surrogate pair fills one square, so three code points fill squares 11 to 13 and
        // square 14 is hidden.
        assertEquals("\uD83D\uDE00", AppRule.text(grid, R.id.square12));
        assertEquals("\u2192", AppRule.text(grid, R.id.square13));
        assertEquals(View.GONE, grid.findViewById(R.id.square14).getVisibility());
        add(edit, "abcdefghijklmnopq");
        // Seventeen letters also show as plain text.
        assertEquals(View.GONE, row(1).findViewById(R.id.table).getVisibility());
        // The count is the add row plus three favourites.
        assertEquals(4, list.getAdapter().getItemCount());

        edit.setText("xy");
        edit.setSelection(1);
        row(1).findViewById(R.id.text).performClick();
        AppRule.idle();
        // With the cursor between x and y, the tapped favourite is inserted there.
        assertEquals("xabcdefghijklmnopqy", edit.getText().toString());

        popup(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abcdefghijklmnopq", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copyToClipboard), ShadowToast.getTextOfLatestToast());
        popup(R.id.item_share);
        // The started intent wraps the send intent under EXTRA_INTENT, and that send intent
        // carries the favourite's text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("abcdefghijklmnopq", send.getStringExtra(Intent.EXTRA_TEXT));
        popup(R.id.item_delete);
        // Deleting row 1 drops the newest favourite, so the arrows favourite moves up to row 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, FavoritesManager.favorites.size());
        assertTrue(AppRule.text(row(1), R.id.text).startsWith("\u2190"));
    }

    @Test
    public void favoritesAreSavedOnPauseAndReadAtTheNextStart() throws Exception {
        FavoritesManager.favorites = new ArrayList<>();
        MainActivity activity = app.start();
        EditText edit = activity.findViewById(R.id.editSMS);
        list = app.list(3);
        add(edit, "\u03A0");
        add(edit, "ab");
        app.controller.pause();
        // Pausing writes the list to preferences and clears the dirty flag.
        assertFalse(FavoritesManager.dirty);
        String saved = activity.getSharedPreferences("favorite_preference", Context.MODE_PRIVATE).getString("favorites", "");
        JSONObject json = new JSONObject(saved);
        // The saved JSON lists favourites newest first under favorites, each with a value field.
        assertEquals("ab", json.getJSONArray("favorites").getJSONObject(0).getString("value"));
        assertEquals("\u03A0", json.getJSONArray("favorites").getJSONObject(1).getString("value"));
        app.controller.stop().destroy();

        // Clearing the static list means anything shown after the restart comes from the saved
        // preferences.
        FavoritesManager.favorites = new ArrayList<>();
        app.start();
        list = app.list(3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("ab", AppRule.text(row(1), R.id.text));
        assertEquals("\u03A0", AppRule.text(row(2), R.id.text));
    }
}
