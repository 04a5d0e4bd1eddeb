// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.mode.stroke;

import android.view.MotionEvent;

import com.mocircle.cidrawing.core.CiPaint;
import com.mocircle.cidrawing.element.PathElement;
import com.mocircle.cidrawing.mode.DrawingMode;

/**
 * A drag draws curves through the midpoints of the touch points, as one step.
 */
public class SmoothStrokeMode extends DrawingMode {

    private PathElement stroke;
    private float lastX, lastY;

    @Override
    public void onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                stroke = new PathElement();
                stroke.setPaint(new CiPaint(board.getDrawingContext().getPaint()));
                stroke.getPath().moveTo(x, y);
                preview = stroke;
            }
            case MotionEvent.ACTION_MOVE ->
                    stroke.getPath().quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            case MotionEvent.ACTION_UP -> {
                // Ends on the last point; a tap leaves a dot.
                stroke.getPath().lineTo(x, y);
                preview = null;
                board.getElementManager().addElement(stroke);
            }
        }
        lastX = x;
        lastY = y;
    }
}
