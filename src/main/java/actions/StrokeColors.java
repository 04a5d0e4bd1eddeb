package actions;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

/**
 * Puts a stroke colour resource onto the drawing paint. Elements made after this call copy it.
 */
public final class StrokeColors {

    public static void apply(Context context, int colorRes, Paint paint) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }
}
