// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing;

import com.mocircle.cidrawing.core.DrawingContext;
import com.mocircle.cidrawing.core.ElementManager;
import com.mocircle.cidrawing.core.OperationManager;
import com.mocircle.cidrawing.view.CiDrawingView;

public class DrawingBoard {

    private final DrawingContext drawingContext = new DrawingContext(this);
    private final OperationManager operationManager = new OperationManager(this);
    private final ElementManager elementManager = new ElementManager(this);
    private CiDrawingView drawingView;

    public void setupDrawingView(CiDrawingView view) {
        drawingView = view;
        view.setDrawingBoard(this);
    }

    public DrawingContext getDrawingContext() {
        return drawingContext;
    }

    public OperationManager getOperationManager() {
        return operationManager;
    }

    public ElementManager getElementManager() {
        return elementManager;
    }

    public void invalidateView() {
        if (drawingView != null) {
            drawingView.invalidate();
        }
    }
}
