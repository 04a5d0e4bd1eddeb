// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.mode.transformation;

import android.graphics.Matrix;

// Moves an element by the drag.
public class MoveMode extends TransformMode {

    @Override
    protected void makeDelta(Matrix delta, float x, float y) {
        delta.setTranslate(x - startX, y - startY);
    }
}
