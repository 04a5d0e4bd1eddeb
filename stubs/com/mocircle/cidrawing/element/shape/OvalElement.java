// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element.shape;

import android.graphics.Path;

public class OvalElement extends ShapeElement {

    @Override
    protected void buildPath(float startX, float startY, float endX, float endY) {
        path.addOval(box(startX, startY, endX, endY), Path.Direction.CW);
    }
}
