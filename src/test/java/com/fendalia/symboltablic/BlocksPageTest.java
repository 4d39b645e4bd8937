/*
 * Runs the blocks page, pager position 1, with the mask set to 0x0C76 before start. It checks the
 * block tiles, a tap that jumps to the block's characters, and a long press that fills the search
 * field. It also checks the filter chips, which hide one group or keep only one. The chosen mask
 * is saved to preferences and read back at the next start.
 */
package com.fendalia.symboltablic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.emoji.UnicodeBlocks;

@RunWith(RobolectricTestRunner.class)
public class BlocksPageTest {
    private final AppRule app = new AppRule();

    @After
    public void tearDown() {
        app.finish();
    }

    /**
     * Looks only at attached rows, so a row scrolled out or never laid out counts as absent, and
     * null is returned.
     */
    private static View child(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(AppRule.text(list.getChildAt(i), id))) return list.getChildAt(i);
        }
        return null;
    }

    private RecyclerView filters() {
        // The filter chips sit on the blocks page, tagged f1. Laying them out attaches them so
        // child can find them.
        View page = app.activity.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        RecyclerView filters = page.findViewById(R.id.filterList);
        AppRule.layout(filters);
        return filters;
    }

    @Test
    public void tilesShowTheBlocksAndOpenTheirCharactersOrASearch() {
        // 0x0C76 sets bits 1, 2, 4, 5, 6, 10 and 11 and leaves bit 8 clear.
        UnicodeBlocks.instance.postMask(0x0C76);
        app.start();
        RecyclerView list = app.list(1);
        View greek = child(list, R.id.text, "Greek");
        assertEquals("49:\t\tU+370\t\t\u2014\t\tU+3FF", AppRule.text(greek, R.id.blockText));
        assertEquals("\u039a", AppRule.text(greek, R.id.symbolText));
        // The CJK block's group 8 is not in the default mask.
        assertNull(child(list, R.id.text, "CJK"));

        greek.performClick();
        AppRule.idle();
        ViewPager2 pager = app.activity.findViewById(R.id.pager);
        // A tap on a tile moves the pager to the characters page at position 2.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView characters = app.list(2);
        int top = ((GridLayoutManager) characters.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // The top fully visible row on the characters page is Greek's header, so the tap scrolled
        // to that block.
        assertEquals("Greek", AppRule.text(characters.findViewHolderForAdapterPosition(top).itemView, R.id.symbol));

        child(app.list(1), R.id.text, "Greek").performLongClick();
        AppRule.idle();
        // A long press moves to page 0 and writes the block's full name and a colon into the
        // search field.
        assertEquals(0, pager.getCurrentItem());
        EditText search = app.activity.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.searchEdit);
        assertEquals("Greek and Coptic:", search.getText().toString());
    }

    @Test
    public void filterChipsToggleOrKeepOneGroupAndTheMaskIsRestored() {
        UnicodeBlocks.instance.postMask(0x0C76);
        app.start();
        RecyclerView list = app.list(1);
        child(filters(), R.id.symbolText, "A").performClick();
        AppRule.idle();
        assertEquals("Hiding A blocks", ShadowToast.getTextOfLatestToast());
        // Chip A clears bit 1, turning 0x0C76 into 0x0C74, and the Basic Latin tile disappears.
        assertEquals(0x0C74, UnicodeBlocks.instance.getMaskValue());
        AppRule.layout(list);
        assertNull(child(list, R.id.text, "Basic Latin"));

        child(filters(), R.id.symbolText, "\u222e").performLongClick();
        AppRule.idle();
        assertEquals("Only \u222e blocks", ShadowToast.getTextOfLatestToast());
        AppRule.layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // A long press keeps only the group of that chip, bit 4, and that mask is what the
        // preferences hold.
        assertEquals(1 << 4, app.activity.getSharedPreferences("table_preferences", Context.MODE_PRIVATE)
                .getInt("pref_filter_groups_blocks", 0));

        app.finish();
        // Posting 0 before the restart shows that the saved mask, not the posted one, is in force
        // after start.
        UnicodeBlocks.instance.postMask(0);
        app.start();
        assertEquals(1 << 4, UnicodeBlocks.instance.getMaskValue());
    }
}
