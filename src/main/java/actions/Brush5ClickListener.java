/*
 * Landscape dialog brush of width 24: hands the activity's drawing board, brushes dialog and click
 * sound to BrushListener, naming b5 as the brush that gets the border.
 */
package actions;

import com.evmenex.codebyanju.project.drawingpadpro.LandScapeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import listeners.BrushListener;

public final class Brush5ClickListener extends BrushListener {

    public Brush5ClickListener(LandScapeActivity activity, CircleImageView b1, CircleImageView b3, CircleImageView b4,
                                CircleImageView b5, CircleImageView b2) {
        super(activity.drawingBoard, activity.brushesDialog, activity::clickSound, 24, b5, b1, b3, b4, b5, b2);
    }
}
