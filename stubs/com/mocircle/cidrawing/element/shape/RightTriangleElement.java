// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element.shape;

import android.graphics.RectF;

// The right angle is at the bottom right, or bottom left after setLeftRightAngle(true).
public class RightTriangleElement extends ShapeElement {

    private boolean leftRightAngle;

    public void setLeftRightAngle(boolean leftRightAngle) {
        this.leftRightAngle = leftRightAngle;
    }

    @Override
    protected void buildPath(float startX, float startY, float endX, float endY) {
        RectF box = box(startX, startY, endX, endY);
        if (leftRightAngle) {
            path.moveTo(box.left, box.top);
        } else {
            path.moveTo(box.right, box.top);
        }
        path.lineTo(box.right, box.bottom);
        path.lineTo(box.left, box.bottom);
        path.close();
    }
}
