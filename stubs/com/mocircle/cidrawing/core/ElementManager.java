// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.core;

import com.mocircle.cidrawing.DrawingBoard;
import com.mocircle.cidrawing.element.DrawElement;

import java.util.ArrayList;
import java.util.List;

public class ElementManager {

    private final DrawingBoard board;
    private final List<List<DrawElement>> layers = new ArrayList<>();
    private List<DrawElement> selectedLayer;

    public ElementManager(DrawingBoard board) {
        this.board = board;
    }

    public void createNewLayer() {
        layers.add(new ArrayList<>());
    }

    // Layers are never hidden, so this selects the first one.
    public void selectFirstVisibleLayer() {
        selectedLayer = layers.isEmpty() ? null : layers.get(0);
    }

    public List<List<DrawElement>> getLayers() {
        return layers;
    }

    /**
     * Adds to the selected layer as one step; without a paint the element gets a copy of the
     * context paint.
     */
    public void addElement(DrawElement element) {
        if (element.getPaint() == null) {
            element.setPaint(new CiPaint(board.getDrawingContext().getPaint()));
        }
        List<DrawElement> layer = selectedLayer;
        layer.add(element);
        board.getOperationManager().record(() -> layer.add(element), () -> layer.remove(element));
    }

    /**
     * Removes every element as one step, or does nothing when there are none.
     */
    public void clearAll() {
        List<List<DrawElement>> cleared = new ArrayList<>(layers);
        List<List<DrawElement>> saved = new ArrayList<>();
        for (List<DrawElement> layer : cleared) {
            saved.add(new ArrayList<>(layer));
        }
        if (saved.stream().allMatch(List::isEmpty)) {
            return;
        }
        Runnable clear = () -> cleared.forEach(List::clear);
        clear.run();
        board.getOperationManager().record(clear, () -> {
            for (int i = 0; i < cleared.size(); i++) {
                cleared.get(i).addAll(saved.get(i));
            }
        });
    }
}
