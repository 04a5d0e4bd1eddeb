/*
 * Portrait dialog brush of width 6: hands the activity's board, brushes dialog and click sound to
 * BrushListener, bordering br2 and clearing the other four.
 */
package listeners;

import com.evmenex.codebyanju.project.drawingpadpro.PortraitActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SecondBrushListener extends BrushListener {

    public SecondBrushListener(PortraitActivity activity, CircleImageView br1, CircleImageView br3, CircleImageView br4,
                         CircleImageView br5, CircleImageView br2) {
        super(activity.drawingBoard, activity.brushesDialog, activity::clickSound, 6, br2, br1, br3, br4, br5, br2);
    }
}
