// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element.shape;

import android.graphics.RectF;

public class ArcElement extends ShapeElement {

    @Override
    protected void buildPath(float startX, float startY, float endX, float endY) {
        RectF box = box(startX, startY, endX, endY);
        path.addArc(box, 180, 180);
    }
}
