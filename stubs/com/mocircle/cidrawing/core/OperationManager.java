// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.core;

import com.mocircle.cidrawing.DrawingBoard;

import java.util.ArrayDeque;
import java.util.Deque;

public class OperationManager {

    private final DrawingBoard board;
    // Each step is {redo, undo}.
    private final Deque<Runnable[]> undoSteps = new ArrayDeque<>();
    private final Deque<Runnable[]> redoSteps = new ArrayDeque<>();

    public OperationManager(DrawingBoard board) {
        this.board = board;
    }

    /**
     * Records a step that has just been done, dropping the redo steps.
     */
    public void record(Runnable redo, Runnable undo) {
        undoSteps.push(new Runnable[]{redo, undo});
        redoSteps.clear();
        board.invalidateView();
    }

    public void undo() {
        move(undoSteps, redoSteps, 1);
    }

    public void redo() {
        move(redoSteps, undoSteps, 0);
    }

    private void move(Deque<Runnable[]> from, Deque<Runnable[]> to, int action) {
        Runnable[] step = from.poll();
        if (step != null) {
            step[action].run();
            to.push(step);
            board.invalidateView();
        }
    }
}
