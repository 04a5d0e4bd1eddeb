// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.mocircle.cidrawing.core.CiPaint;
import com.mocircle.cidrawing.element.PathElement;

/**
 * A shape made by a drag. STROKE style outlines it in the stroke colour, FILL fills it with the
 * fill colour, FILL_AND_STROKE does both.
 */
public abstract class ShapeElement extends PathElement implements Cloneable {

    public void setPoints(float startX, float startY, float endX, float endY) {
        path.reset();
        buildPath(startX, startY, endX, endY);
    }

    protected abstract void buildPath(float startX, float startY, float endX, float endY);

    protected static RectF box(float startX, float startY, float endX, float endY) {
        RectF box = new RectF(startX, startY, endX, endY);
        box.sort();
        return box;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint.getStyle() != Paint.Style.STROKE) {
            drawPath(canvas, Paint.Style.FILL, paint.getFillColor());
        }
        if (paint.getStyle() != Paint.Style.FILL) {
            drawPath(canvas, Paint.Style.STROKE, paint.getColor());
        }
    }

    @Override
    protected boolean isFilled() {
        return paint.getStyle() != Paint.Style.STROKE;
    }

    /**
     * A copy with its own path, matrix and paint that keeps the shape's settings.
     */
    public ShapeElement copy() {
        try {
            ShapeElement copy = (ShapeElement) clone();
            copy.path = new Path(path);
            copy.matrix = new Matrix(matrix);
            copy.paint = paint == null ? null : new CiPaint(paint);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
