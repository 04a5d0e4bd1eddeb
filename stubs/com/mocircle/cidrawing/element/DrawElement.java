// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.mocircle.cidrawing.core.CiPaint;

/**
 * An element drawn in its own paint, transformed by its matrix.
 */
public abstract class DrawElement {

    // How near, in px, a touch must come to hit an element.
    public static final float TOUCH_RADIUS = 10;

    protected CiPaint paint;
    protected Matrix matrix = new Matrix();

    public CiPaint getPaint() {
        return paint;
    }

    public void setPaint(CiPaint paint) {
        this.paint = paint;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        onDraw(canvas);
        canvas.restore();
    }

    protected abstract void onDraw(Canvas canvas);

    /**
     * Bounds on the board, matrix applied.
     */
    public abstract RectF getBounds();

    public boolean hitTest(float x, float y) {
        RectF bounds = getBounds();
        bounds.inset(-TOUCH_RADIUS, -TOUCH_RADIUS);
        return bounds.contains(x, y);
    }
}
