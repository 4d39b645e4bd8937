/*
 * Checks the combining marks page, pager position 4. It lists one row per code point from U+0300
 * up to U+036F. A tapped mark goes in at the cursor and replaces a mark just before it rather than
 * adding a second one.
 */
package com.fendalia.symboltablic;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombiningPageTest {
    private final AppRule app = new AppRule();

    @After
    public void tearDown() {
        app.finish();
    }

    @Test
    public void aTappedMarkIsInsertedAndReplacesAMarkBeforeTheCursor() {
        app.start();
        EditText edit = app.activity.findViewById(R.id.editSMS);
        edit.setText("a");
        edit.setSelection(1);
        RecyclerView list = app.list(4);
        // 0x370 - 0x300 gives 112 rows.
        assertEquals(0x370 - 0x300, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRule.idle();
        assertEquals("a\u0301", edit.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRule.idle();
        // The cursor sat after U+0301, so U+0300 took its place.
        assertEquals("a\u0300", edit.getText().toString());
    }
}
