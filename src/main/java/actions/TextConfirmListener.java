/*
 * OK button of the landscape text dialog: reuses TextInsertListener's centred insert, passing the
 * landscape activity as the view source and its board.
 */
package actions;

import android.widget.EditText;

import com.evmenex.codebyanju.project.drawingpadpro.LandScapeActivity;

import listeners.TextInsertListener;

public final class TextConfirmListener extends TextInsertListener {

    public TextConfirmListener(LandScapeActivity activity, EditText editText) {
        super(activity, activity.drawingBoard, editText);
    }
}
