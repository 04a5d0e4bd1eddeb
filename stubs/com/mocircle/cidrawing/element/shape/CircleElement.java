// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

public class CircleElement extends ShapeElement {

    @Override
    protected void buildPath(float startX, float startY, float endX, float endY) {
        RectF box = box(startX, startY, endX, endY);
        float radius = Math.min(box.width(), box.height()) / 2;
        path.addCircle(box.centerX(), box.centerY(), radius, Path.Direction.CW);
    }
}
