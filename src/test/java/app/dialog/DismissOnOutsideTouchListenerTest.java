/*
 * Robolectric test of DismissOnOutsideTouchListener against a shown dialog whose decor view is
 * laid out at 400 by 300. A dialog subclass records each action its onTouchEvent sees. A touch at
 * the content's centre, shifted by the rect's left and top, is not consumed and reaches no dialog.
 * A touch below the content is consumed, reaches the dialog as ACTION_OUTSIDE and, because cancel
 * on outside touch is set, dismisses it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DismissOnOutsideTouchListenerTest {
    @Test
    public void anOutsideTouchReachesTheDialogAsOutsideAndAnInsideOneIsLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> actions = new ArrayList<>();
        Dialog dialog = new Dialog(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                actions.add(event.getAction());
                return super.onTouchEvent(event);
            }
        };
        dialog.setContentView(new View(activity));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View decor = dialog.getWindow().getDecorView();
        // Measuring and laying out explicitly gives the content view real bounds, which the
        // coordinates below are computed from.
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 300);
        View content = decor.findViewById(android.R.id.content);
        DismissOnOutsideTouchListener listener = new DismissOnOutsideTouchListener(dialog, new Rect(10, 20, 30, 40));
        // The rect's left of 10 and top of 20 are added to the content's centre.
        int insideX = 10 + content.getLeft() + content.getWidth() / 2;
        int insideY = 20 + content.getTop() + content.getHeight() / 2;

        // false means the listener leaves the touch to others, and the empty action list shows the
        // dialog got nothing.
        assertFalse(listener.onTouch(decor, up(insideX, insideY)));
        assertTrue(actions.isEmpty());
        // Five pixels below the content's bottom, with the same offset of 20 added.
        assertTrue(listener.onTouch(decor, up(insideX, 20 + content.getBottom() + 5)));
        assertEquals(List.of(MotionEvent.ACTION_OUTSIDE), actions);
        // Dialog cancels itself when it handles an outside touch while
        // setCanceledOnTouchOutside(true) is in effect.
        assertFalse(dialog.isShowing());
    }

    /**
     * An ACTION_UP event at the given point, with no meta state, timed now.
     */
    private static MotionEvent up(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
    }
}
