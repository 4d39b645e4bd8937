package androidx.constraintlayout.motion.widget;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Applies a progress value to views through the overridable x hook. Two boolean attributes are
 * read into l and m.
 */
public class h_2 extends androidx.constraintlayout.widget.b_2 implements j_2.d_2 {
    private boolean l;
    private float n;
    protected View[] o;
    private boolean m;

    @Override
    public void a(j_2 layout, int i, int i2) {

    }

    @Override
    public void b(j_2 layout, int i, int i2, float v) {

    }

    @Override
    public void c(j_2 layout, int i) {

    }

    public float getProgress() {
        return n;
    }

    /**
     * Init is called with attributes to initiate the view
     */
    @Override
    protected void m(AttributeSet attrs) {
        super.m(attrs);
        if (attrs != null) {
            // Attributes absent from the set keep the current field values, which default to
            // false. When attrs is null, both stay false.
            TypedArray a = getContext().obtainStyledAttributes(attrs, androidx.constraintlayout.widget.j_2.a7);
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                if (attr == androidx.constraintlayout.widget.j_2.c7) {
                    l = a.getBoolean(attr, l);
                } else if (attr == androidx.constraintlayout.widget.j_2.b7) {
                    m = a.getBoolean(attr, m);
                }
            }
            // The TypedArray must be recycled after reading.
            a.recycle();
        }
    }

    public void setProgress(float progress) {
        this.n = progress;
        if (d > 0) {
            // The array from l must hold at least d entries, and the parent must be a
            // ConstraintLayout.
            o = l((ConstraintLayout) getParent());
            for (int i = 0; i < d; i++) {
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
}
