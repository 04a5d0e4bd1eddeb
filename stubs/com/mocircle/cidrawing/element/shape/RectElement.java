// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element.shape;

import android.graphics.Path;

public class RectElement extends ShapeElement {

    @Override
    protected void buildPath(float startX, float startY, float endX, float endY) {
        path.addRect(box(startX, startY, endX, endY), Path.Direction.CW);
    }
}
