// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.mode;

import android.view.MotionEvent;

import com.mocircle.cidrawing.core.CiPaint;
import com.mocircle.cidrawing.element.shape.ShapeElement;

/**
 * Each drag inserts a fresh copy of the chosen shape, spanning the drag, as one step.
 */
public class InsertShapeMode extends DrawingMode {

    private ShapeElement shapeInstance;
    private ShapeElement shape;
    private float startX, startY;

    public void setShapeType(Class<? extends ShapeElement> shapeType) {
        try {
            shapeInstance = shapeType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setShapeInstance(ShapeElement shape) {
        shapeInstance = shape;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                shape = shapeInstance.copy();
                shape.setPaint(new CiPaint(board.getDrawingContext().getPaint()));
                startX = x;
                startY = y;
                shape.setPoints(x, y, x, y);
                preview = shape;
            }
            case MotionEvent.ACTION_MOVE -> shape.setPoints(startX, startY, x, y);
            case MotionEvent.ACTION_UP -> {
                shape.setPoints(startX, startY, x, y);
                preview = null;
                // A tap inserts nothing.
                if (x != startX || y != startY) {
                    board.getElementManager().addElement(shape);
                }
            }
        }
    }
}
