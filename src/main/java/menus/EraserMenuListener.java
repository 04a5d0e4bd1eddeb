package menus;

import com.evmenex.codebyanju.project.drawingpadpro.LandScapeActivity;
import com.mocircle.cidrawing.mode.EraserMode;

/**
 * Eraser menu of the landscape screen, with its own way of making the eraser the tool.
 */
public final class EraserMenuListener extends eraser.EraserMenuListener {

    public EraserMenuListener(LandScapeActivity activity) {
        super(activity.drawingBoard, () -> TransformMenuListener.selectTool(activity, "eraser", new EraserMode()));
    }
}
