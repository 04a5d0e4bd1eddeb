package com.evmenex.codebyanju.project.drawingpadpro.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical slider for the brush size. A touch sets the points from 0 at the bottom to MAX at the
 * top; the filled part of the box shows the value. It starts at 5, the points of the default
 * width 6.
 */
public class BoxedVertical extends View {

    public interface OnBoxedPointsChangeListener {
        void onPointsChanged(int points);

        void onStartTrackingTouch();

        void onStopTrackingTouch();
    }

    public static final int MAX = 30;
    private int points = 5;
    private final Paint paint = new Paint();
    private OnBoxedPointsChangeListener listener;

    public BoxedVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    public void setOnBoxedPointsChangeListener(OnBoxedPointsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        canvas.drawRect(0, getHeight() * (1 - points / (float) MAX), getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> listener.onStartTrackingTouch();
            case MotionEvent.ACTION_UP -> listener.onStopTrackingTouch();
        }
        int value = Math.round(MAX * (1 - event.getY() / getHeight()));
        value = Math.max(0, Math.min(MAX, value));
        if (value != points) {
            points = value;
            listener.onPointsChanged(points);
            invalidate();
        }
        return true;
    }
}
