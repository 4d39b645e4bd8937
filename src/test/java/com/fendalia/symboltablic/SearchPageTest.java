/*
 * Robolectric tests for the search page, which is pager page 0. Text typed into its field is
 * filtered in the background, and each result row is read back as its symbol followed by its key
 * label. The queries cover a name word, a hex code, a "Block:" prefix with or without a name, and
 * a miss. The second test types "." plus a key label after a query to pick a result.
 */
package com.fendalia.symboltablic;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    private final AppRule app = new AppRule();
    private RecyclerView list;
    private EditText search;

    @Before
    public void setUp() {
        app.start();
        list = app.list(0);
        // "f0" is the tag that ViewPager2's FragmentStateAdapter gives the fragment at position 0.
        search = app.activity.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.searchEdit);
    }

    @After
    public void tearDown() {
        app.finish();
    }

    // Types the text and waits for the background filter's results; each entry is symbol and key label.
    private List<String> find(String text) {
        search.setText(text);
        AppRule.settle();
        AppRule.layout(list);
        List<String> found = new ArrayList<>();
        // Only rows that exist as children after layout are read, so the result is what the list
        // holds on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            found.add(AppRule.text(list.getChildAt(i), R.id.symbol) + AppRule.text(list.getChildAt(i), R.id.btnLabel));
        }
        return found;
    }

    @Test
    public void findsByNameCodeAndBlock() {
        assertEquals("\ud83d\ude01..", find("smiling").get(0));
        assertEquals(List.of("A.."), find("41"));
        // The capital alpha row carries label "..", and the small alpha row carries ".z".
        assertEquals(List.of("\u0391..", "\u03b1.z"), find("Greek and Coptic:alpha"));
        assertEquals(49, find("Greek and Coptic:").size());
        assertEquals(List.of(), find("qqqq"));
    }

    @Test
    public void aKeyAfterADotPicksThatResult() {
        find("Greek and Coptic:alpha");
        // Appending ".z" picks the row labelled ".z". It puts α into the main field and the
        // indicator, and empties the search field.
        search.append(".z");
        AppRule.idle();
        assertEquals("\u03b1", app.text(R.id.editSMS));
        assertEquals("\u03b1", app.text(R.id.inputEdit));
        assertEquals("", search.getText().toString());
    }
}
