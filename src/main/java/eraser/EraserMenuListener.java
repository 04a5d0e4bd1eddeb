package eraser;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.evmenex.codebyanju.project.drawingpadpro.PortraitActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;
import com.mocircle.cidrawing.DrawingBoard;
import com.mocircle.cidrawing.mode.EraserMode;

import transform.TransformMenuListener;

/**
 * Eraser menu: Erase makes the eraser the tool (a drag removes what it touches); Clear all removes
 * every element and leaves the tool as it was.
 */
public class EraserMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final DrawingBoard board;
    private final Runnable selectEraser;

    public EraserMenuListener(PortraitActivity activity) {
        this(activity.drawingBoard, () -> TransformMenuListener.selectTool(activity, "eraser", new EraserMode()));
    }

    protected EraserMenuListener(DrawingBoard board, Runnable selectEraser) {
        this.board = board;
        this.selectEraser = selectEraser;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.clear_all) {
            board.getElementManager().clearAll();
        } else {
            selectEraser.run();
        }
        return true;
    }
}
