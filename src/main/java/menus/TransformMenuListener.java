package menus;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.evmenex.codebyanju.project.drawingpadpro.LandScapeActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;
import com.mocircle.cidrawing.mode.DrawingMode;

/**
 * Transform menu of the landscape screen: Move, Rotate or Resize the element under the finger.
 */
public final class TransformMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final LandScapeActivity activity;

    public TransformMenuListener(LandScapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        selectTool(activity, "transform", transform.TransformMenuListener.modeOf(item));
        return true;
    }

    /**
     * Makes a menu's tool current: set before the menu closes, suppressReset keeps the dismiss
     * handler from restoring the previous tool. The shapes panel closes.
     */
    public static void selectTool(LandScapeActivity activity, String tool, DrawingMode mode) {
        activity.suppressReset = true;
        activity.currentTool = tool;
        activity.highlightTool(tool);
        activity.shapesLayout.setVisibility(View.GONE);
        activity.shapesButton.setBackgroundResource(R.drawable.blue_button);
        activity.shapesPanelOpen = false;
        activity.drawingBoard.getDrawingContext().setDrawingMode(mode);
    }
}
