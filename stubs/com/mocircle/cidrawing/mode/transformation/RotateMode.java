// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.mode.transformation;

import android.graphics.Matrix;

// Turns an element about its centre by the angle the drag sweeps around it.
public class RotateMode extends TransformMode {

    @Override
    protected void makeDelta(Matrix delta, float x, float y) {
        double angle = Math.atan2(y - centerY, x - centerX) - Math.atan2(startY - centerY, startX - centerX);
        delta.setRotate((float) Math.toDegrees(angle), centerX, centerY);
    }
}
