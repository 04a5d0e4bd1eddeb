// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element.shape;

import android.graphics.RectF;

public class IsoscelesTriangleElement extends ShapeElement {

    @Override
    protected void buildPath(float startX, float startY, float endX, float endY) {
        RectF box = box(startX, startY, endX, endY);
        path.moveTo(box.centerX(), box.top);
        path.lineTo(box.right, box.bottom);
        path.lineTo(box.left, box.bottom);
        path.close();
    }
}
