// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.mode.transformation;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mocircle.cidrawing.element.DrawElement;
import com.mocircle.cidrawing.mode.DrawingMode;

import java.util.List;

/**
 * A drag starting on an element (the topmost whose bounds, widened by the touch radius, hold
 * the point) changes its matrix, as one step. A drag starting on nothing does nothing.
 */
public abstract class TransformMode extends DrawingMode {

    private DrawElement element;
    private Matrix startMatrix;
    // The drag start and the centre of the element's bounds then.
    protected float startX, startY, centerX, centerY;

    /**
     * Sets delta to the change for a drag from the start to (x, y).
     */
    protected abstract void makeDelta(Matrix delta, float x, float y);

    @Override
    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            element = findElement();
            if (element != null) {
                startMatrix = new Matrix(element.getMatrix());
                RectF bounds = element.getBounds();
                centerX = bounds.centerX();
                centerY = bounds.centerY();
            }
        } else if (element != null
                && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            Matrix matrix = element.getMatrix();
            makeDelta(matrix, event.getX(), event.getY());
            matrix.preConcat(startMatrix);
            if (action == MotionEvent.ACTION_UP) {
                DrawElement moved = element;
                Matrix before = startMatrix;
                Matrix after = new Matrix(matrix);
                element = null;
                if (!after.equals(before)) {
                    board.getOperationManager().record(() -> moved.getMatrix().set(after),
                            () -> moved.getMatrix().set(before));
                }
            }
        }
    }

    private DrawElement findElement() {
        List<List<DrawElement>> layers = board.getElementManager().getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            for (int j = layers.get(i).size() - 1; j >= 0; j--) {
                RectF bounds = layers.get(i).get(j).getBounds();
                bounds.inset(-DrawElement.TOUCH_RADIUS, -DrawElement.TOUCH_RADIUS);
                if (bounds.contains(startX, startY)) {
                    return layers.get(i).get(j);
                }
            }
        }
        return null;
    }
}
