package listeners;

import android.app.Dialog;
import android.view.View;

import com.mocircle.cidrawing.DrawingBoard;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A brush of the brushes dialog: sets the stroke width, marks its brush with a border, plays the
 * click and closes the dialog.
 */
public class BrushListener implements View.OnClickListener {

    private final DrawingBoard board;
    private final Dialog dialog;
    private final View.OnClickListener sound;
    private final float width;
    private final CircleImageView brush;
    private final CircleImageView[] brushes;

    public BrushListener(DrawingBoard board, Dialog dialog, View.OnClickListener sound, float width,
                         CircleImageView brush, CircleImageView... brushes) {
        this.board = board;
        this.dialog = dialog;
        this.sound = sound;
        this.width = width;
        this.brush = brush;
        this.brushes = brushes;
    }

    @Override
    public void onClick(View view) {
        sound.onClick(view);
        board.getDrawingContext().getPaint().setStrokeWidth(width);
        for (CircleImageView each : brushes) {
            each.setBorderWidth(each == brush ? 4 : 0);
        }
        dialog.dismiss();
    }
}
