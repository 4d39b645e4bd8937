/*
 * Robolectric tests that drive the main activity through its own views and menus, then check the
 * pager page, the main text field, the clipboard, the started intents and the character indicator.
 * Each test starts the activity through the AppRule field, and tearDown finishes it. The helpers
 * wrap view lookups: page() reads the pager, shows() checks the characters grid's scroll, bar()
 * and menu() fire toolbar or options items, and openGoto() and keys() drive the goto keypad. Every
 * click that changes pages or opens a dialog is followed by an idle call, so that posted work has
 * run before the asserts.
 */
package com.fendalia.symboltablic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.favorites.FavoritesManager;
import app.gotodialog.GotoDialogFragment;
import app.pager.HeaderedListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own rule and
     * activity.
     */
    private final AppRule app = new AppRule();

    @After
    public void tearDown() {
        app.finish();
    }

    private int page() {
        // The asserts in this file show the page numbers: item_search lands on 0, the indicator
        // click on 2, and adding a favorite on 3.
        return ((ViewPager2) app.activity.findViewById(R.id.pager)).getCurrentItem();
    }

    // Whether the characters page has scrolled to show this code point.
    private static boolean shows(RecyclerView list, int codePoint) {
        // The list is laid out first, so the first and last visible positions reflect the latest
        // scroll.
        AppRule.layout(list);
        int position = ((HeaderedListAdapter) list.getAdapter()).getPositionOfCodePoint(codePoint);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // A position of 0 or below counts as not shown, even when the grid's first visible
        // position is 0.
        return position > 0 && grid.findFirstVisibleItemPosition() <= position && position <= grid.findLastVisibleItemPosition();
    }

    @Test
    public void indicatorShowsTheCharacterBeforeTheCursorAndOpensItsPages() {
        app.start();
        EditText edit = app.activity.findViewById(R.id.editSMS);
        // A zero-width-joiner sequence of two surrogate pairs. The later asserts expect the
        // indicator to treat it as one character.
        String woman = "\uD83D\uDC69\u200D\uD83D\uDCBB";
        edit.setText("A\u03A0" + woman);
        // With the cursor after "A", the indicator names the character just before the cursor.
        edit.setSelection(1);
        assertEquals("A", app.text(R.id.inputEdit));
        assertEquals("U+0041, LATIN CAPITAL LETTER A", app.text(R.id.outLabel));
        edit.setSelection(edit.length());
        assertEquals(woman, app.text(R.id.inputEdit));
        assertTrue(app.text(R.id.outLabel), app.text(R.id.outLabel).endsWith(", WOMAN TECHNOLOGIST"));

        // Offset 2 is just after the Π, in front of the emoji sequence.
        edit.setSelection(2);
        assertEquals("U+03a0, GREEK CAPITAL LETTER PI", app.text(R.id.outLabel));
        RecyclerView list = app.list(2);
        // Nothing has scrolled the grid to Π yet, so the click below is what brings it into view.
        assertFalse(shows(list, 0x3A0));
        // The test starts from page 1 so that the click's move to page 2 shows as a change.
        app.page(1);
        app.activity.findViewById(R.id.inputEdit).performClick();
        AppRule.idle();
        assertEquals(2, page());
        assertTrue(shows(list, 0x3A0));

        app.activity.findViewById(R.id.outLabel).performClick();
        AppRule.idle();
        assertEquals(0, page());
    }

    // Clicks the item with this id in an ActionMenuView, as a tap on the bar does.
    private void bar(int bar, int id) {
        ActionMenuView view = app.activity.findViewById(bar);
        // performIdentifierAction returns false when the item is missing or not handled, and the
        // assert then fails the test.
        assertTrue(view.getMenu().performIdentifierAction(id, 0));
        AppRule.idle();
    }

    private void menu(int id) {
        // RoboMenuItem carries only the id, which is all that the activity's handler is given
        // here.
        assertTrue(app.activity.onOptionsItemSelected(new RoboMenuItem(id)));
        AppRule.idle();
    }

    @Test
    public void toolbarsAndMenuRunTheTextFieldCommands() {
        // The static favorites list is replaced so that index 0 can only be the entry this test
        // adds.
        FavoritesManager.favorites = new java.util.ArrayList<>();
        MainActivity activity = app.start();
        assertNotNull(((ActionMenuView) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_share));
        assertNotNull(((ActionMenuView) activity.findViewById(R.id.shortToolbarTop)).getMenu().findItem(R.id.paste));
        EditText edit = activity.findViewById(R.id.editSMS);
        // The emoji is one surrogate pair, so a single backspace at the end must remove both units
        // and leave "ab".
        edit.setText("ab\uD83D\uDE00");
        edit.setSelection(edit.length());

        bar(R.id.shortToolbarTop, R.id.item_backspace);
        assertEquals("ab", edit.getText().toString());
        bar(R.id.shortToolbarTop, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ab", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copyToClipboard), ShadowToast.getTextOfLatestToast());
        bar(R.id.toolbar, R.id.item_add_to_favorite);
        assertEquals(3, page());
        assertEquals("ab", FavoritesManager.favorites.get(0).getText());
        bar(R.id.toolbar, R.id.item_share);
        // Share starts a chooser that wraps an ACTION_SEND intent carrying the field's text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("ab", send.getStringExtra(Intent.EXTRA_TEXT));

        menu(R.id.item_clear);
        assertEquals("", edit.getText().toString());
        // The clip is set directly. The field was just cleared, so after paste it holds exactly
        // the clip.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "\u03A0x"));
        menu(R.id.paste);
        assertEquals("\u03A0x", edit.getText().toString());
        menu(R.id.item_keyboard);
        assertTrue(edit.hasFocus());
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        menu(R.id.item_search);
        assertEquals(0, page());
        // Each home press moves one page forward, so the two presses go from 0 to 1 and then to 2.
        menu(android.R.id.home);
        assertEquals(1, page());
        menu(android.R.id.home);
        assertEquals(2, page());
        app.page(1);
        // Back on a page other than 2 returns to page 2 and keeps the activity open. Only a back
        // press on page 2 finishes it.
        activity.onBackPressed();
        assertEquals(2, page());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private AlertDialog openGoto() {
        bar(R.id.toolbar, R.id.item_goto);
        // The fragment is found by its tag. bar() has already idled, so the dialog has been shown
        // by this point.
        GotoDialogFragment fragment = (GotoDialogFragment) app.activity.getSupportFragmentManager()
                .findFragmentByTag("GotoDialogFragment");
        return (AlertDialog) fragment.getDialog();
    }

    private static void keys(AlertDialog dialog, int... ids) {
        // Ids are clicked in the given order, like a user tapping keypad keys one after another.
        for (int id : ids) dialog.findViewById(id).performClick();
    }

    @Test
    public void gotoDialogTakesAKeypadCodeAndShowsThatCharacter() {
        app.start();
        EditText edit = app.activity.findViewById(R.id.editSMS);
        edit.setText("A");
        edit.setSelection(1);
        RecyclerView list = app.list(2);
        // Scrolling to the last item moves "A" out of view, so the goto jump has something to
        // show.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertFalse(shows(list, 0x41));
        app.page(0);
        AlertDialog dialog = openGoto();
        assertEquals(2, page());
        EditText name = dialog.findViewById(R.id.nametext);
        // The hint is the code of the character before the cursor, as four hex digits.
        assertEquals("0041", name.getHint().toString());
        // The sixteen keys enter 0 through F in order. Sixteen digits disable OK.
        keys(dialog, R.id.square21, R.id.square22, R.id.square23, R.id.square24, R.id.square25,
                R.id.square31, R.id.square32, R.id.square33, R.id.square34, R.id.square35,
                R.id.square41, R.id.square42, R.id.square43, R.id.square44, R.id.square45, R.id.square52);
        assertEquals("0123456789ABCDEF", name.getText().toString());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Each square53 press removes one digit, so sixteen presses empty the field. An empty
        // field enables OK, because it falls back to the hint.
        for (int i = 0; i < 16; i++) keys(dialog, R.id.square53);
        assertEquals("", name.getText().toString());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Text that is not hex disables OK.
        name.setText("XYZ");
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        name.setText("");
        // Empty text goes to the hint's character.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.idle();
        assertFalse(dialog.isShowing());
        assertTrue(shows(list, 0x41));
        assertEquals("A", app.text(R.id.inputEdit));

        dialog = openGoto();
        name = dialog.findViewById(R.id.nametext);
        // These keys enter 2, 5, C and F, giving "25CF" by the keypad order traced above.
        keys(dialog, R.id.square23, R.id.square31, R.id.square43, R.id.square52);
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // IME Done on the code field does what OK does.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRule.idle();
        assertFalse(dialog.isShowing());
        assertTrue(shows(list, 0x25CF));
        assertEquals("\u25CF", app.text(R.id.inputEdit));
        // The label writes the code in lowercase hex after "U+".
        assertEquals("U+25cf, BLACK CIRCLE", app.text(R.id.outLabel));
    }
}
