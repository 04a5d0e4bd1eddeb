// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.mode.transformation;

import android.graphics.Matrix;

// Scales an element about its centre by the drag's distance from it now over that at the start.
public class ResizeMode extends TransformMode {

    @Override
    protected void makeDelta(Matrix delta, float x, float y) {
        double start = Math.hypot(startX - centerX, startY - centerY);
        // A drag starting on the centre has no distance to compare with.
        float scale = start < 1 ? 1 : (float) (Math.hypot(x - centerX, y - centerY) / start);
        delta.setScale(scale, scale, centerX, centerY);
    }
}
