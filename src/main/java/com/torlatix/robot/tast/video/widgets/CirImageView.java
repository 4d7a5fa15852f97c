/*
 * Clips the view's drawing to a circle before the normal image drawing runs, so anything outside
 * the circle is not drawn.
 */
package com.torlatix.robot.tast.video.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view drawn as a circle: the largest circle centred in the view.
 */
public class CirImageView extends AppCompatImageView {
    private final Path path = new Path();

    public CirImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The path is reset and rebuilt from the current size on each draw; for example, a 200 by
        // 100 view gets radius 50 centred at (100, 50).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
