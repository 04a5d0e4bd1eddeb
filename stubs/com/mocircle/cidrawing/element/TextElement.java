// Stand-in for the com.mocircle.cidrawing drawing library.
package com.mocircle.cidrawing.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mocircle.cidrawing.core.CiPaint;

/**
 * 48 px text in the stroke colour, its baseline centred at (x, y).
 */
public class TextElement extends DrawElement {

    private final String text;
    private final float x, y;

    public TextElement(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    @Override
    public void setPaint(CiPaint paint) {
        super.setPaint(paint);
        paint.setTextSize(48);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public RectF getBounds() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float half = paint.measureText(text) / 2;
        RectF bounds = new RectF(x - half, y + metrics.ascent, x + half, y + metrics.descent);
        matrix.mapRect(bounds);
        return bounds;
    }
}
