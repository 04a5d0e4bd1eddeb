package menus;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.evmenex.codebyanju.project.drawingpadpro.LandScapeActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;
import com.mocircle.cidrawing.mode.EraserMode;

/**
 * Eraser menu of the landscape screen: Erase makes the eraser the tool; Clear all removes every
 * element and leaves the tool as it was.
 */
public final class EraserMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final LandScapeActivity activity;

    public EraserMenuListener(LandScapeActivity activity) {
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
