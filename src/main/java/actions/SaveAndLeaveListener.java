package actions;

import android.content.DialogInterface;

import com.evmenex.codebyanju.project.drawingpadpro.LandScapeActivity;

/**
 * Save and leave: saves as the save button does; a successful save closes the screen.
 */
public final class SaveAndLeaveListener implements DialogInterface.OnClickListener {

    private final LandScapeActivity activity;

    public SaveAndLeaveListener(LandScapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveDrawing(null);
    }
}
