// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mocircle.cidrawing.DrawingBoard;
import com.mocircle.cidrawing.element.DrawElement;
import com.mocircle.cidrawing.mode.DrawingMode;

import java.util.List;

/**
 * Draws the board's layers in order and passes touches to its mode. No background of its own.
 */
public class CiDrawingView extends View {

    private DrawingBoard board;

    public CiDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawingBoard(DrawingBoard board) {
        this.board = board;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (List<DrawElement> layer : board.getElementManager().getLayers()) {
            for (DrawElement element : layer) {
                element.draw(canvas);
            }
        }
        DrawingMode mode = board.getDrawingContext().getDrawingMode();
        if (mode != null && mode.getPreview() != null) {
            mode.getPreview().draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DrawingMode mode = board.getDrawingContext().getDrawingMode();
        if (mode != null) {
            mode.onTouchEvent(event);
            invalidate();
        }
        return true;
    }
}
