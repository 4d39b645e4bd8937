/*
 * Builds root, inner and leaf views and hangs a holder with two logging disposables on inner.
 * disposeChildren must run a descendant's disposables last to first and leave the holderless leaf
 * untagged. disposeTree must run them again, keep inner's holder, and give root and leaf a new
 * ViewDisposables each. Reflection reaches the private disposables list so entries can be added
 * directly.
 */
package app.viewtags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewTagsKtTest {
    @Test
    @SuppressWarnings("unchecked")
    public void disposesHoldersLastFirstAndTagsViewsWithoutOne() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        FrameLayout inner = new FrameLayout(context);
        View leaf = new View(context);
        root.addView(inner);
        inner.addView(leaf);
        List<String> log = new ArrayList<>();
        ViewDisposables holder = new ViewDisposables();
        Field list = ViewDisposables.class.getDeclaredField("disposables");
        list.setAccessible(true);
        ((List<Disposable>) list.get(holder)).add(() -> log.add("first"));
        ((List<Disposable>) list.get(holder)).add(() -> log.add("second"));
        inner.setTag(ViewTagIds.holderTagId, holder);

        ViewTagsKt.disposeChildren(root);
        // The disposable added second runs first.
        assertEquals("[second, first]", log.toString());
        assertEquals(null, leaf.getTag(ViewTagIds.holderTagId));
        ViewTagsKt.disposeTree(root);
        // Only the two lambdas write to the log, so its growth to four shows they ran a second
        // time.
        assertEquals(4, log.size());
        assertSame(holder, inner.getTag(ViewTagIds.holderTagId));
        assertTrue(root.getTag(ViewTagIds.holderTagId) instanceof ViewDisposables);
        assertTrue(leaf.getTag(ViewTagIds.holderTagId) instanceof ViewDisposables);

        ViewTagsKt.setDetachFlag(leaf, true);
        assertEquals(Boolean.TRUE, leaf.getTag(ViewTagIds.detachTagId));
    }
}
