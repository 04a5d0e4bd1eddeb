/*
 * Adds a TextElement holding the dialog's typed text to the board. Its position is derived from
 * the size of drawing_view, read when the button is pressed. The public constructor serves the
 * portrait screen. The protected one takes any activity that has drawing_view, together with its
 * board.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.evmenex.codebyanju.project.drawingpadpro.PortraitActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;
import com.mocircle.cidrawing.DrawingBoard;
import com.mocircle.cidrawing.element.TextElement;

/**
 * OK button of the text dialog: puts the typed text at the middle of the canvas, in the stroke
 * colour.
 */
public class TextInsertListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final DrawingBoard board;
    private final EditText editText;

    public TextInsertListener(PortraitActivity activity, EditText editText) {
        this(activity, activity.drawingBoard, editText);
    }

    protected TextInsertListener(Activity activity, DrawingBoard board, EditText editText) {
        this.activity = activity;
        this.board = board;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        View canvas = activity.findViewById(R.id.drawing_view);
        // Half of each dimension gives the centre; for example, a 400 by 300 canvas puts the text
        // at (200, 150). Empty text is not checked and is added as well.
        board.getElementManager().addElement(
                new TextElement(editText.getText().toString(), canvas.getWidth() / 2f, canvas.getHeight() / 2f));
    }
}
