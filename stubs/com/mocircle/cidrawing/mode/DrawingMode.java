// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.mode;

import android.view.MotionEvent;

import com.mocircle.cidrawing.DrawingBoard;
import com.mocircle.cidrawing.element.DrawElement;

public abstract class DrawingMode {

    protected DrawingBoard board;
    // The element being made by the current drag, drawn on top until it is added.
    protected DrawElement preview;

    public void setDrawingBoard(DrawingBoard board) {
        this.board = board;
    }

    public DrawElement getPreview() {
        return preview;
    }

    public abstract void onTouchEvent(MotionEvent event);
}
