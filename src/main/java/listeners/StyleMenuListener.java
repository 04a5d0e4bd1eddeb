package listeners;

import android.graphics.Paint;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.evmenex.codebyanju.project.drawingpadpro.PortraitActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;

/**
 * Style menu: sets how later shapes are drawn. The fill panel is live for the two fill styles.
 */
public final class StyleMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final PortraitActivity activity;

    public StyleMenuListener(PortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Paint.Style style = item.getItemId() == R.id.style_fill ? Paint.Style.FILL
                : item.getItemId() == R.id.style_fill_and_stroke ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE;
        activity.drawingBoard.getDrawingContext().getPaint().setStyle(style);
        activity.setColorPanelEnabled(style != Paint.Style.STROKE);
        return true;
    }
}
