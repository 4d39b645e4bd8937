package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

/**
 * Applies a progress value to views through the overridable x hook. Two boolean attributes are
 * read into l and m.
 */
public class h_2 extends ConstraintHelper implements MotionLayout.TransitionListener {
    private boolean l;
    private float n;
    protected View[] o;
    private boolean m;

    @Override
    public void onTransitionStarted(MotionLayout layout, int i, int i2) {

    }

    @Override
    public void onTransitionChange(MotionLayout layout, int i, int i2, float v) {

    }

    @Override
    public void onTransitionCompleted(MotionLayout layout, int i) {

    }

    @Override
    public void onTransitionTrigger(MotionLayout layout, int i, boolean b, float v) {
    }

    public float getProgress() {
        return n;
    }

    /**
     * Init is called with attributes to initiate the view
     */
    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // Attributes absent from the set keep the current field values, which default to
            // false. When attrs is null, both stay false.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.MotionHelper_onShow) {
                    l = a.getBoolean(attr, l);
                } else if (attr == R.styleable.MotionHelper_onHide) {
                    m = a.getBoolean(attr, m);
                }
            }
            // The TypedArray must be recycled after reading.
            a.recycle();
        }
    }

    public void setProgress(float progress) {
        this.n = progress;
        if (mCount > 0) {
            // The array from l must hold at least mCount entries, and the parent must be a
            // ConstraintLayout.
            o = getViews((ConstraintLayout) getParent());
            for (int i = 0; i < mCount; i++) {
                View view = o[i];
                x(view, progress);
            }
        } else {
            ViewGroup group = (ViewGroup) getParent();
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                // Other h_2 instances are skipped, so they never receive this progress.
                if (child instanceof h_2) {
                    continue;
                }
                x(child, progress);
            }
        }
    }

    /**
     * Empty by default; subclasses override it to react to progress.
     */
    public void x(View view, float progress) {
    }

    public boolean t() {
        return false;
    }

    public boolean u() {
        return m;
    }

    public boolean v() {
        return l;
    }

    public void w(Canvas canvas) {

    }

    protected h_2() {
        super(null);
    }

    public h_2(Context context) {
        super(context);
    }

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
