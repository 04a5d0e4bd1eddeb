package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mocircle.cidrawing.core.CiPaint;

/**
 * Puts a fill colour resource onto the drawing paint, beside its stroke colour. Shapes drawn in
 * the Fill or Fill and stroke style are filled with it.
 */
public final class FillColors {

    public static void apply(Context context, int colorRes, CiPaint paint) {
        paint.setFillColor(ContextCompat.getColor(context, colorRes));
    }
}
