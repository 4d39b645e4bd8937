package androidx.constraintlayout.motion.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H2Test {
    static final class Recorder extends h_2 {
        final List<View> seen = new ArrayList<>();

        Recorder(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void x(View view, float progress) {
            seen.add(view);
        }
    }

    @Test
    public void progressGoesToReferencedViewsOrElseToSiblingsThatAreNoHelpers() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.onShow, "true").build();
        Recorder helper = new Recorder(context, attrs);
        assertTrue(helper.v());
        assertFalse(helper.u());
        ConstraintLayout layout = new ConstraintLayout(context);
        View a = new View(context);
        View b = new View(context);
        b.setId(View.generateViewId());
        layout.addView(a);
        layout.addView(helper);
        layout.addView(b);
        layout.addView(new Recorder(context, null));

        helper.setProgress(0.5f);
        assertEquals(List.of(a, b), helper.seen);
        helper.seen.clear();
        helper.setReferencedIds(new int[] {b.getId()});
        helper.setProgress(0.25f);
        assertEquals(List.of(b), helper.seen);
    }
}
