// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element.shape;

import android.graphics.Path;

public class SquareElement extends ShapeElement {

    @Override
    protected void buildPath(float startX, float startY, float endX, float endY) {
        float side = Math.min(Math.abs(endX - startX), Math.abs(endY - startY));
        float cornerX = startX + Math.copySign(side, endX - startX);
        float cornerY = startY + Math.copySign(side, endY - startY);
        path.addRect(box(startX, startY, cornerX, cornerY), Path.Direction.CW);
    }
}
