// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * A path drawn as an outline in the stroke colour (a freehand stroke).
 */
public class PathElement extends DrawElement {

    protected Path path = new Path();

    public Path getPath() {
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPath(canvas, Paint.Style.STROKE, paint.getColor());
    }

    protected void drawPath(Canvas canvas, Paint.Style style, int color) {
        Paint.Style oldStyle = paint.getStyle();
        int oldColor = paint.getColor();
        paint.setStyle(style);
        paint.setColor(color);
        canvas.drawPath(path, paint);
        paint.setStyle(oldStyle);
        paint.setColor(oldColor);
    }

    protected boolean isFilled() {
        return false;
    }

    @Override
    public RectF getBounds() {
        RectF bounds = new RectF();
        mappedPath().computeBounds(bounds, true);
        return bounds;
    }

    @Override
    public boolean hitTest(float x, float y) {
        Path mapped = mappedPath();
        Rect touch = new Rect((int) (x - TOUCH_RADIUS), (int) (y - TOUCH_RADIUS),
                (int) (x + TOUCH_RADIUS), (int) (y + TOUCH_RADIUS));
        // The drawn outline, a little wider than the stroke.
        Paint stroker = new Paint(paint);
        stroker.setStyle(Paint.Style.STROKE);
        stroker.setStrokeWidth(matrix.mapRadius(paint.getStrokeWidth()) + 4);
        Path outline = new Path();
        stroker.getFillPath(mapped, outline);
        return isFilled() && touches(mapped, touch) || touches(outline, touch);
    }

    private Path mappedPath() {
        Path mapped = new Path();
        path.transform(matrix, mapped);
        return mapped;
    }

    private static boolean touches(Path area, Rect touch) {
        RectF bounds = new RectF();
        area.computeBounds(bounds, true);
        Rect clip = new Rect();
        bounds.roundOut(clip);
        Region region = new Region();
        region.setPath(area, new Region(clip));
        return region.op(touch, Region.Op.INTERSECT);
    }
}
