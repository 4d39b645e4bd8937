/*
 * Forwards touches that land outside a dialog's content area to the dialog as outside touches. The
 * content rectangle is the content view's own position and size, shifted by the anchor bounds'
 * left and top. Touches inside it are left to normal handling. The rest are copied, rewritten and
 * passed to Dialog.onTouchEvent, whose result the listener returns.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DismissOnOutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int touchSlop;
    private final int left;
    private final int top;

    public DismissOnOutsideTouchListener(Dialog dialog, Rect anchorViewBounds) {
        this.dialog = dialog;

        Context context = dialog.getContext();
        left = anchorViewBounds.left;
        top = anchorViewBounds.top;
        touchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View container = view.findViewById(android.R.id.content);

        int left = this.left + container.getLeft();
        int right = left + container.getWidth();
        int top = this.top + container.getTop();
        int bottom = top + container.getHeight();

        RectF containerBounds = new RectF(left, top, right, bottom);
        if (containerBounds.contains(event.getX(), event.getY())) {
            return false;
        }

        MotionEvent eventOutside = MotionEvent.obtain(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            eventOutside.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 the copy becomes a down event one pixel past the window touch slop, above
        // and to the left of the origin. For example, a slop of 8 gives (-9, -9). This replaces
        // any outside action set just above.
        if (Build.VERSION.SDK_INT < 28) {
            eventOutside.setAction(MotionEvent.ACTION_DOWN);
            eventOutside.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();
        return dialog.onTouchEvent(eventOutside);
    }
}
