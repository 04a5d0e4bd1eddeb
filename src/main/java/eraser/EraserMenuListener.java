package eraser;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.evmenex.codebyanju.project.drawingpadpro.PortraitActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;
import com.mocircle.cidrawing.mode.EraserMode;

import transform.TransformMenuListener;

/**
 * Eraser menu: Erase makes the eraser the tool (a drag removes what it touches); Clear all removes
 * every element and leaves the tool as it was.
 */
public final class EraserMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final PortraitActivity activity;

    public EraserMenuListener(PortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.clear_all) {
            activity.drawingBoard.getElementManager().clearAll();
        } else {
            TransformMenuListener.selectTool(activity, "eraser", new EraserMode());
        }
        return true;
    }
}
