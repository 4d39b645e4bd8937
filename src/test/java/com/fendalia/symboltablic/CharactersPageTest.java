/*
 * Runs the characters page, pager position 2, with the mask 0x0C76. Its rows put each block's
 * header before that block's characters. A tapped character goes into both text fields and the
 * label. Asking for a character in a hidden block turns that block's group on, saves the mask and
 * shows the row.
 */
package com.fendalia.symboltablic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.emoji.UnicodeBlocks;
import app.favorites.FavoriteCodePoint;
import app.favorites.FavoritesManager;
import app.unicode.ColorHelper;

@RunWith(RobolectricTestRunner.class)
public class CharactersPageTest {
    private final AppRule app = new AppRule();

    @After
    public void tearDown() {
        app.finish();
    }

    @Test
    public void showsBlocksAsHeadersAndCharactersAndInsertsATappedOne() {
        UnicodeBlocks.instance.postMask(0x0C76);
        app.start();
        RecyclerView list = app.list(2);
        // Basic Latin comes first: its header row, then U+0020 onwards.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(0, list.getAdapter().getItemViewType(1));
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        View space = list.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 holds U+0020, so position 34 holds U+0020 + 33 = U+0041.
        View letter = list.findViewHolderForAdapterPosition(34).itemView;
        assertEquals("Basic Latin", AppRule.text(header, R.id.symbol));
        assertEquals("A", AppRule.text(letter, R.id.symbol));
        int color = ((ColorDrawable) letter.findViewById(R.id.underLine).getBackground()).getColor();
        // Space and A both lie in Basic Latin, and their underlines share one colour.
        assertEquals(color, ((ColorDrawable) space.findViewById(R.id.underLine).getBackground()).getColor());

        letter.performClick();
        AppRule.idle();
        assertEquals("A", app.text(R.id.editSMS));
        assertEquals("A", app.text(R.id.inputEdit));
        assertEquals("U+0041, LATIN CAPITAL LETTER A", app.text(R.id.outLabel));
    }

    @Test
    public void goingToAHiddenCharacterShowsItsBlockAndSavesTheMask() {
        UnicodeBlocks.instance.postMask(0x0C76);
        app.start();
        RecyclerView list = app.list(2);
        int before = list.getAdapter().getItemCount();
        // U+4E08 is in the CJK block, whose group 8 the default mask hides.
        FavoritesManager.dispatch(new FavoriteCodePoint(0x4E08));
        AppRule.idle();
        AppRule.layout(list);
        // 0x0C76 with bit 8 added is 0x0D76, both in memory and in the saved preferences.
        assertEquals(0x0C76 | 1 << 8, UnicodeBlocks.instance.getMaskValue());
        assertEquals(0x0C76 | 1 << 8, app.activity.getSharedPreferences("table_preferences", Context.MODE_PRIVATE)
                .getInt("pref_filter_groups_blocks", 0));
        assertTrue(list.getAdapter().getItemCount() > before);
        RecyclerView.ViewHolder cjk = null;
        // Scans the attached rows for the one showing U+4E08. The check below fails unless the
        // jump brought that row into the laid-out rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if ("\u4e08".equals(AppRule.text(holder.itemView, R.id.symbol))) cjk = holder;
        }
        assertNotEquals(null, cjk);
        // CJK lies in plane 0, as Basic Latin does, so its tiles take plane 0's colour.
        assertEquals(ColorHelper.toColor(0), ((ColorDrawable) cjk.itemView.findViewById(R.id.underLine).getBackground()).getColor());
    }
}
