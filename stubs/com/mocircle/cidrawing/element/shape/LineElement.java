// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element.shape;

public class LineElement extends ShapeElement {

    @Override
    protected void buildPath(float startX, float startY, float endX, float endY) {
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
    }
}
