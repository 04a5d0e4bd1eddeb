/*
 * Maps a style menu choice to a Paint.Style, sets it on the board's drawing paint, and then tells
 * the fill panel whether to turn on. The public constructor wires up the portrait screen. The
 * protected one lets a subclass pass its own board and panel switch.
 */
package listeners;

import android.graphics.Paint;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.evmenex.codebyanju.project.drawingpadpro.PortraitActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;
import com.mocircle.cidrawing.DrawingBoard;

import java.util.function.Consumer;

/**
 * Style menu: sets how later shapes are drawn. The fill panel is live for the two fill styles.
 */
public class StyleMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final DrawingBoard board;
    private final Consumer<Boolean> fillPanel;

    public StyleMenuListener(PortraitActivity activity) {
        this(activity.drawingBoard, activity::setColorPanelEnabled);
    }

    protected StyleMenuListener(DrawingBoard board, Consumer<Boolean> fillPanel) {
        this.board = board;
        this.fillPanel = fillPanel;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the two fill ids are matched. style_stroke and any other id fall back to STROKE,
        // which also turns the fill panel off.
        Paint.Style style = item.getItemId() == R.id.style_fill ? Paint.Style.FILL
                : item.getItemId() == R.id.style_fill_and_stroke ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE;
        board.getDrawingContext().getPaint().setStyle(style);
        fillPanel.accept(style != Paint.Style.STROKE);
        return true;
    }
}
