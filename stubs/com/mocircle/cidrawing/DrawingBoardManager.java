// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing;

public class DrawingBoardManager {

    private static final DrawingBoardManager INSTANCE = new DrawingBoardManager();

    public static DrawingBoardManager getInstance() {
        return INSTANCE;
    }

    public DrawingBoard createDrawingBoard() {
        return new DrawingBoard();
    }
}
