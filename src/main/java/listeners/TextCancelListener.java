package listeners;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Cancel button of the text dialog: closes it and inserts nothing. The screen's dismiss handler
 * brings the previous tool back.
 */
public final class TextCancelListener implements DialogInterface.OnClickListener {

    public TextCancelListener(Context context) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
