package com.evmenex.codebyanju.project.drawingpadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.mocircle.cidrawing.DrawingBoard;
import com.mocircle.cidrawing.core.CiPaint;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.List;

/**
 * The jobs, run on a drawing screen as its launcher starts it: clicks on its views, drags on
 * drawing_view, its own dialogs and popup menus. Each screen's test class names the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class DrawingScreenTest<A extends Activity> {

    static final int WHITE = Color.WHITE, BLACK = Color.BLACK, RED = 0xFFF44336, BLUE = 0xFF2196F3;
    A activity;

    abstract Class<A> screen();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(screen(), new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    // Helpers

    DrawingBoard board() {
        return ReflectionHelpers.getField(activity, "drawingBoard");
    }

    CiPaint paint() {
        return board().getDrawingContext().getPaint();
    }

    <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        assertTrue(view(id).performClick());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag on the canvas through the given points. */
    void drag(float... xy) {
        View canvas = view(R.id.drawing_view);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            if (i == xy.length - 2) {
                canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
            }
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
    }

    /** The canvas as it shows now. */
    Bitmap canvas() {
        View canvas = view(R.id.drawing_view);
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(WHITE);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40 && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    static void assertColor(int expected, Bitmap bitmap, int x, int y) {
        assertTrue(String.format("(%d,%d) is %08x, not %08x", x, y, bitmap.getPixel(x, y), expected),
                near(expected, bitmap.getPixel(x, y)));
    }

    /** Colour of an image view's picture, or of a view's background. */
    static int shown(View view) {
        BitmapDrawable drawable = (BitmapDrawable) (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? ((ImageView) view).getDrawable() : view.getBackground());
        return drawable.getBitmap().getPixel(0, 0);
    }

    /** The nth colour swatch of the stroke (or fill) row. */
    View swatch(int previewId, int n) {
        ViewGroup row = (ViewGroup) ((ViewGroup) view(previewId).getParent()).getChildAt(2);
        return ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(n - 1);
    }

    /** Opens a tool's popup menu and picks an item, as a finger does. */
    void menu(int buttonId, int itemId) {
        click(buttonId);
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView list = find(roots.get(roots.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItemImpl) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Saves and returns the screen that shows the result, or null when none started. */
    Intent save() {
        click(R.id.save);
        return shadowOf(activity).getNextStartedActivity();
    }

    Bitmap saved(Intent shown) throws Exception {
        assertEquals(SaveSuccessActivity.class.getName(), shown.getComponent().getClassName());
        String uri = shown.getStringExtra("com.evmenex.codebyanju.project.drawingpadpro.EXTRA_IMAGE_URI");
        try (InputStream in = activity.getContentResolver().openInputStream(android.net.Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    // The jobs

    @Test
    public void launchSelectsThePencilDimsTheFillPanelAndHidesTheShapes() {
        assertEquals(0xFFFFEB3B, shown(view(R.id.pencil)));
        assertEquals(0.3f, view(R.id.fill_color_layout).getAlpha(), 0);
        assertEquals(View.VISIBLE, view(R.id.disable_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.shapes_linear_layout).getVisibility());
    }

    @Test
    public void pencilDrawsInTheStrokeColourAndWidth() {
        drag(40, 100, 80, 102, 120, 100, 160, 100);
        Bitmap drawn = canvas();
        assertColor(BLACK, drawn, 100, 101);
        assertColor(BLACK, drawn, 100, 103);
        assertColor(WHITE, drawn, 100, 108);
        assertColor(WHITE, drawn, 100, 140);
    }

    @Test
    public void saveWritesTheDrawingAndShowsIt() throws Exception {
        drag(40, 100, 100, 100, 160, 100);
        Intent shown = save();
        Bitmap image = saved(shown);
        assertColor(BLACK, image, 100, 100);
        assertColor(WHITE, image, 100, 140);
        assertTrue(activity.isFinishing());
        SaveSuccessActivity success = Robolectric.buildActivity(SaveSuccessActivity.class, shown).setup().get();
        assertNotNull(((ImageView) success.findViewById(R.id.saved_image)).getDrawable());
    }
}
