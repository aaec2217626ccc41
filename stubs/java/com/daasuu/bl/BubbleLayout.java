package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for com.daasuu:BubbleLayout (com.daasuu.bl.BubbleLayout), which no registry serves:
 * a FrameLayout that draws a plain rounded bubble with a small arrow on its top edge behind its
 * children. Only what the app's tip bubble uses.
 */
public class BubbleLayout extends FrameLayout {

    private static final float ARROW = 8f;
    private static final float RADIUS = 6f;
    /**
     * Distance of the arrow tip from the right edge, under the row's tip icon.
     */
    private static final float ARROW_FROM_END = 18f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float density;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#424242"));
        setWillNotDraw(false);
        int pad = (int) (ARROW * density);
        setPadding(getPaddingLeft() + pad, getPaddingTop() + 2 * pad, getPaddingRight() + pad, getPaddingBottom() + pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float arrow = ARROW * density;
        rect.set(0, arrow, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, RADIUS * density, RADIUS * density, Path.Direction.CW);
        float x = getWidth() - ARROW_FROM_END * density;
        path.moveTo(x - arrow, arrow);
        path.lineTo(x, 0);
        path.lineTo(x + arrow, arrow);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
