// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.mode;

import android.view.MotionEvent;

import com.mocircle.cidrawing.element.DrawElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A drag removes every element it touches, all as one step (no step if none).
 */
public class EraserMode extends DrawingMode {

    private record Removal(List<DrawElement> layer, int index, DrawElement element) {
    }

    private List<Removal> removals;
    private float lastX, lastY;

    @Override
    public void onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                removals = new ArrayList<>();
                erase(x, y);
            }
            case MotionEvent.ACTION_MOVE -> eraseAlong(x, y);
            case MotionEvent.ACTION_UP -> {
                eraseAlong(x, y);
                List<Removal> done = removals;
                if (!done.isEmpty()) {
                    board.getOperationManager().record(
                            () -> done.forEach(removal -> removal.layer().remove(removal.element())),
                            () -> {
                                for (int i = done.size() - 1; i >= 0; i--) {
                                    done.get(i).layer().add(done.get(i).index(), done.get(i).element());
                                }
                            });
                }
            }
        }
    }

    // Erases every TOUCH_RADIUS px from the last point, so a fast drag skips nothing.
    private void eraseAlong(float x, float y) {
        float fromX = lastX, fromY = lastY;
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(x - fromX, y - fromY) / DrawElement.TOUCH_RADIUS));
        for (int i = 1; i <= steps; i++) {
            erase(fromX + (x - fromX) * i / steps, fromY + (y - fromY) * i / steps);
        }
    }

    private void erase(float x, float y) {
        for (List<DrawElement> layer : board.getElementManager().getLayers()) {
            for (int i = layer.size() - 1; i >= 0; i--) {
                if (layer.get(i).hitTest(x, y)) {
                    removals.add(new Removal(layer, i, layer.remove(i)));
                }
            }
        }
        lastX = x;
        lastY = y;
    }
}
