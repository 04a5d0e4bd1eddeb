/*
 * Finishes the held activity without saving and without starting another screen; the back-dialog
 * test expects isFinishing and no started activity.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Leave without saving: closes the drawing screen.
 */
public final class ExitWithoutSavingListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public ExitWithoutSavingListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
