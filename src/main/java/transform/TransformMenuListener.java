package transform;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.evmenex.codebyanju.project.drawingpadpro.PortraitActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;
import com.mocircle.cidrawing.mode.DrawingMode;
import com.mocircle.cidrawing.mode.transformation.MoveMode;
import com.mocircle.cidrawing.mode.transformation.ResizeMode;
import com.mocircle.cidrawing.mode.transformation.RotateMode;

/**
 * Transform menu: Move, Rotate or Resize the element under the finger.
 */
public final class TransformMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final PortraitActivity activity;

    public TransformMenuListener(PortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        selectTool(activity, "transform", modeOf(item));
        return true;
    }

    public static DrawingMode modeOf(MenuItem item) {
        return item.getItemId() == R.id.rotate ? new RotateMode()
                : item.getItemId() == R.id.resize ? new ResizeMode() : new MoveMode();
    }

    /**
     * Makes a menu's tool current: set before the menu closes, menuItemSelected keeps the dismiss
     * handler from restoring the previous tool. The shapes panel closes.
     */
    public static void selectTool(PortraitActivity activity, String tool, DrawingMode mode) {
        activity.menuItemSelected = true;
        activity.currentTool = tool;
        activity.setActiveButton(tool);
        activity.shapesLayout.setVisibility(View.GONE);
        activity.shapesButton.setBackgroundResource(R.drawable.blue_button);
        activity.shapesVisible = false;
        activity.drawingBoard.getDrawingContext().setDrawingMode(mode);
    }
}
