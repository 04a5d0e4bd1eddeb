package listeners;

import android.content.DialogInterface;

/**
 * Cancel button of the leave dialog: closes the dialog and stays on the drawing.
 */
public final class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
