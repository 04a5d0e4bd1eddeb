// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.core;

import com.mocircle.cidrawing.DrawingBoard;
import com.mocircle.cidrawing.mode.DrawingMode;

public class DrawingContext {

    private final DrawingBoard board;
    // Each new element copies this paint when it is made.
    private final CiPaint paint = new CiPaint();
    private DrawingMode drawingMode;

    public DrawingContext(DrawingBoard board) {
        this.board = board;
    }

    public CiPaint getPaint() {
        return paint;
    }

    public void setDrawingMode(DrawingMode mode) {
        mode.setDrawingBoard(board);
        drawingMode = mode;
    }

    public DrawingMode getDrawingMode() {
        return drawingMode;
    }
}
