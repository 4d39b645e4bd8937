/*
 * A page indicator that draws count dots in a horizontal row, with the current dot enlarged.
 * setNumberOfItems changes the measured width, so it requests both layout and a redraw.
 * setCurrentPosition changes only the drawing, so it only invalidates. Dot sizes are fixed in the
 * constructor from the display density.
 */
package com.fendalia.symboltablic.views.dots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One small dot per page, centred in a row; the current page's dot is larger and dark.
 */
public class DotIndicator extends View {
    private static final int DOT_COLOR = Color.LTGRAY;
    private static final int CURRENT_COLOR = 0xFF00574B;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int current;

    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the radius is 6px and the dots sit 24px apart, centre to centre.
        this.radius = 3 * density;
        this.spacing = 12 * density;
    }

    public void setNumberOfItems(int n) {
        this.count = n;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int i, boolean animate) {
        // Drawn at once, whether animated or not.
        this.current = i;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot reserves one spacing of width, so 5 dots at 24px ask for 120px plus padding.
        // resolveSize then fits that to the parent's spec.
        int width = (int) (this.count * this.spacing) + getPaddingLeft() + getPaddingRight();
        // The height is one spacing, which leaves room for the enlarged dot of 1.5 radii.
        int height = (int) (this.spacing) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first centre makes the row symmetric within the full width, padding included. With
        // width 120 and 5 dots at 24px, x = (120 - 96) / 2 = 12, giving centres 12, 36, 60, 84 and
        // 108.
        float x = (getWidth() - (this.count - 1) * this.spacing) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < this.count; i++) {
            boolean selected = i == this.current;
            this.paint.setColor(selected ? CURRENT_COLOR : DOT_COLOR);
            // A current index outside 0..count-1 matches no dot, so every dot is drawn small.
            canvas.drawCircle(x + i * this.spacing, y, selected ? this.radius * 1.5f : this.radius, this.paint);
        }
    }
}
