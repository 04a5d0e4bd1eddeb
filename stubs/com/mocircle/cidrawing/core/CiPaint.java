// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.core;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * setColor is the stroke colour; filled shapes use the fill colour.
 */
public class CiPaint extends Paint {

    private int fillColor = Color.BLACK;

    public CiPaint() {
        super(ANTI_ALIAS_FLAG);
        setStyle(Style.STROKE);
        setStrokeCap(Cap.ROUND);
    }

    public CiPaint(CiPaint paint) {
        super(paint);
        fillColor = paint.fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }
}
