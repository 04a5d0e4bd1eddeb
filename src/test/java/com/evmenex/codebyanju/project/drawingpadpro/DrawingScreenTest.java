/*
 * Robolectric tests that start a drawing screen with a main intent before each test and drive it
 * as a user would: view clicks, touches on drawing_view, dialogs and popup menus. Pixels come from
 * drawing_view rendered into a bitmap, made real by native graphics mode, and are compared per
 * channel within a tolerance. Paint state, toasts, sounds and started activities are read through
 * shadows and reflection. A subclass picks the screen through screen(), and that screen must have
 * fields named drawingBoard and soundPool.
 */
package com.evmenex.codebyanju.project.drawingpadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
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

    /**
     * ARGB colours the checks expect. RED is the fill colour the paint starts with, and BLUE is
     * the eighth stroke swatch, as the swatch test shows.
     */
    static final int WHITE = Color.WHITE, BLACK = Color.BLACK, RED = 0xFFF44336, BLUE = 0xFF2196F3;
    /**
     * Replaced by start(), which the permission and back tests call again to get a fresh screen.
     */
    A activity;

    abstract Class<A> screen();

    @Before
    public void start() {
        // setup() takes the screen through create, start and resume to visible, so its views have
        // the sizes that drags and canvas() rely on.
        activity = Robolectric.buildActivity(screen(), new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    // Helpers

    DrawingBoard board() {
        // Read by field name, so renaming the screen's drawingBoard field breaks every helper
        // built on board().
        return ReflectionHelpers.getField(activity, "drawingBoard");
    }

    CiPaint paint() {
        return board().getDrawingContext().getPaint();
    }

    <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    /**
     * performClick returns true only when the view has a click listener, so a view wired to
     * nothing fails here. idle() then runs whatever the click posted.
     */
    void click(int id) {
        assertTrue(view(id).performClick());
        idle();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so work that a click or dialog posted has
        // taken effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag on the canvas through the given points. */
    void drag(float... xy) {
        View canvas = view(R.id.drawing_view);
        long t = SystemClock.uptimeMillis();
        // xy holds x, y pairs: the first becomes a DOWN, the last an UP, and those between become
        // MOVEs, all stamped with time t. For example, drag(40, 60, 120, 60, 200, 60) sends DOWN
        // (40,60), MOVE (120,60), MOVE (200,60), UP (200,60).
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Before the UP, a MOVE to the same point is sent. With a single pair, i is both first
            // and last, so the result is a MOVE followed by a DOWN and no UP.
            if (i == xy.length - 2) {
                canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
            }
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
    }

    /** The canvas as it shows now. */
    Bitmap canvas() {
        View canvas = view(R.id.drawing_view);
        // Sized like the view and filled white first, so any pixel the view does not paint reads
        // as WHITE.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(WHITE);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Ignores alpha and lets red, green and blue each differ by at most 39, which absorbs
     * anti-aliased edges. 0xFF202020 counts as BLACK (32 per channel), but 0xFF303030 (48) does
     * not.
     */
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
        // An image view with a picture is read from that picture, and any other view from its
        // background. Either must be a BitmapDrawable or the cast throws, and only the top-left
        // pixel is read.
        BitmapDrawable drawable = (BitmapDrawable) (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? ((ImageView) view).getDrawable() : view.getBackground());
        return drawable.getBitmap().getPixel(0, 0);
    }

    /** The nth colour swatch of the stroke (or fill) row. */
    View swatch(int previewId, int n) {
        // Takes the third child of the preview button's parent, whose first child holds the
        // swatches. n counts from 1, so this breaks if the layout nesting changes.
        ViewGroup row = (ViewGroup) ((ViewGroup) view(previewId).getParent()).getChildAt(2);
        return ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(n - 1);
    }

    /** Opens a tool's popup menu and picks an item, as a finger does. */
    void menu(int buttonId, int itemId) {
        click(buttonId);
        // The popup opens as a new window; the last root the window manager registered is taken as
        // that window, and its first ListView holds the items.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView list = find(roots.get(roots.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by menu id and clicked by adapter position. An id not in the list
            // fails the test.
            if (((MenuItemImpl) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    /**
     * Depth-first, root before children, children in index order; returns the first view of the
     * type, or null when there is none.
     */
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
        // The most recently shown dialog; the cast fails if that dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Saves and returns the screen that shows the result, or null when none started. */
    Intent save() {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a later
        // call will not see it again.
        click(R.id.save);
        return shadowOf(activity).getNextStartedActivity();
    }

    Bitmap saved(Intent shown) throws Exception {
        // Finds the image through the Uri string under the same extra key that SaveSuccessActivity
        // reads, then decodes it through the content resolver.
        assertEquals(SaveSuccessActivity.class.getName(), shown.getComponent().getClassName());
        String uri = shown.getStringExtra("com.evmenex.codebyanju.project.drawingpadpro.EXTRA_IMAGE_URI");
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** A shape button, then a drag across the box from (x0, y0) to (x1, y1). */
    void shape(int buttonId, float x0, float y0, float x1, float y1) {
        click(buttonId);
        // The midpoint makes a three-point drag: shape(R.id.arc, 90, 30, 130, 70) goes through
        // (90,30), (110,50) and (130,70).
        drag(x0, y0, (x0 + x1) / 2, (y0 + y1) / 2, x1, y1);
    }

    /** A tap through the window at the middle of a view, reaching whatever lies on top there. */
    void tap(View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Window coordinates of the view's centre are sent to the decor view, so the touch lands
        // on whatever is topmost there. On the dimmed fill panel, the overlay takes it instead of
        // the swatch beneath.
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static int dark(Bitmap bitmap, int left, int top, int right, int bottom) {
        int count = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                // Only red is tested: a pixel with red below 100 counts as ink, over the half-open
                // box [left, right) by [top, bottom).
                count += Color.red(bitmap.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        return count;
    }

    String text(int id) {
        return activity.getString(id);
    }

    // The jobs

    @Test
    public void launchSelectsThePencilDimsTheFillPanelAndHidesTheShapes() {
        // 0xFFFFEB3B is the picture the tests expect on the active tool's button. The fill panel
        // starts dimmed to 0.3 with its overlay shown.
        assertEquals(0xFFFFEB3B, shown(view(R.id.pencil)));
        assertEquals(0.3f, view(R.id.fill_color_layout).getAlpha(), 0);
        assertEquals(View.VISIBLE, view(R.id.disable_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.shapes_linear_layout).getVisibility());
    }

    @Test
    public void pencilDrawsInTheStrokeColourAndWidth() {
        // A horizontal stroke near y 100. Pixels 1 and 3 below stay inked and those 8 below do
        // not, which bounds the default width.
        drag(40, 100, 80, 102, 120, 100, 160, 100);
        Bitmap drawn = canvas();
        assertColor(BLACK, drawn, 100, 101);
        assertColor(BLACK, drawn, 100, 103);
        assertColor(WHITE, drawn, 100, 108);
        assertColor(WHITE, drawn, 100, 140);
    }

    @Test
    public void shapesPanelOpensOnTheLineAndEachShapeIsInsertedByADrag() {
        click(R.id.shapes);
        assertEquals(View.VISIBLE, view(R.id.shapes_linear_layout).getVisibility());
        // The line is the selected shape, shown scaled by 1.5, so the first drag draws a line.
        assertEquals(1.5f, view(R.id.line).getScaleX(), 0);
        drag(30, 30, 50, 50, 70, 70);
        shape(R.id.arc, 90, 30, 130, 70);
        shape(R.id.circle, 150, 30, 190, 70);
        shape(R.id.oval, 210, 30, 250, 50);
        shape(R.id.square, 30, 130, 70, 150);
        shape(R.id.rectangle, 90, 130, 130, 150);
        shape(R.id.triangle, 150, 130, 190, 170);
        shape(R.id.right_triangle, 210, 130, 250, 170);
        Bitmap drawn = canvas();
        // Each row gives a point on a shape's outline that must be inked, then a point inside or
        // beside it that must stay white, so shapes are stroked, not filled, by default.
        int[][] darkWhite = {
                {50, 50, 65, 35}, {110, 30, 110, 70}, {170, 30, 170, 50}, {210, 40, 230, 40},
                {40, 130, 65, 130}, {125, 130, 110, 140}, {170, 131, 150, 150}, {210, 150, 245, 135}};
        for (int[] at : darkWhite) {
            assertColor(BLACK, drawn, at[0], at[1]);
            assertColor(WHITE, drawn, at[2], at[3]);
        }
        // Closing the panel gives the pencil back, and a drag draws freehand again.
        click(R.id.shapes);
        assertEquals(View.GONE, view(R.id.shapes_linear_layout).getVisibility());
        assertEquals(0xFFFFEB3B, shown(view(R.id.pencil)));
        drag(30, 200, 60, 210, 90, 200);
        assertColor(BLACK, canvas(), 90, 200);
    }

    @Test
    public void styleSetsHowLaterShapesAreDrawnAndTheFillPanelFollows() {
        click(R.id.shapes);
        click(R.id.rectangle);
        menu(R.id.style, R.id.style_fill);
        assertEquals(1f, view(R.id.fill_color_layout).getAlpha(), 0);
        assertEquals(View.GONE, view(R.id.disable_layout).getVisibility());
        // Three rectangles, drawn in FILL, FILL_AND_STROKE and STROKE.
        drag(20, 20, 60, 50, 100, 80);
        menu(R.id.style, R.id.style_fill_and_stroke);
        drag(120, 20, 160, 50, 200, 80);
        menu(R.id.style, R.id.style_stroke);
        assertEquals(0.3f, view(R.id.fill_color_layout).getAlpha(), 0);
        drag(20, 120, 60, 150, 100, 180);
        Bitmap drawn = canvas();
        // The FILL rectangle is red right up to x 21. The FILL_AND_STROKE one is red inside with a
        // black edge at x 121. The STROKE one is white inside with a black edge.
        assertColor(RED, drawn, 60, 50);
        assertColor(RED, drawn, 21, 50);
        assertColor(RED, drawn, 160, 50);
        assertColor(BLACK, drawn, 121, 50);
        assertColor(WHITE, drawn, 60, 150);
        assertColor(BLACK, drawn, 21, 150);
        // Closing the shapes panel after choosing fill resets the paint to STROKE and dims the
        // fill panel again.
        menu(R.id.style, R.id.style_fill);
        click(R.id.shapes);
        assertEquals(0.3f, view(R.id.fill_color_layout).getAlpha(), 0);
        assertEquals(Paint.Style.STROKE, paint().getStyle());
    }

    @Test
    public void strokeAndFillSwatchesChangeThePreviewAndThePaint() {
        // Stroke swatches answer a click directly; the eighth is BLUE.
        swatch(R.id.stroke_image_button, 8).performClick();
        assertEquals(BLUE, shown(view(R.id.stroke_image_button)));
        // While the fill panel is dimmed, the tap reaches its overlay: the hint toast shows and
        // the fill colour and preview stay RED.
        tap(swatch(R.id.fill_image_button, 5));
        assertEquals(text(R.string.fill_disabled), ShadowToast.getTextOfLatestToast());
        assertEquals(RED, paint().getFillColor());
        assertEquals(RED, shown(view(R.id.fill_image_button)));
        click(R.id.shapes);
        click(R.id.rectangle);
        menu(R.id.style, R.id.style_fill_and_stroke);
        // With a fill style on, the same tap reaches the fifth swatch, so the rectangle is filled
        // with that colour and edged in BLUE.
        tap(swatch(R.id.fill_image_button, 5));
        assertEquals(0xFF9C27B0, shown(view(R.id.fill_image_button)));
        drag(20, 20, 60, 50, 100, 80);
        Bitmap drawn = canvas();
        assertColor(0xFF9C27B0, drawn, 60, 50);
        assertColor(BLUE, drawn, 21, 50);
    }

    @Test
    public void brushesAndTheSliderSetTheWidth() {
        click(R.id.brushes);
        Dialog brushes = ShadowDialog.getLatestDialog();
        // The fifth brush sets width 24 and closes the dialog.
        brushes.findViewById(R.id.br5).performClick();
        assertEquals(24f, paint().getStrokeWidth(), 0);
        assertFalse(brushes.isShowing());
        View slider = view(R.id.boxed_vertical);
        // At 70% of the height the slider computes round(30 × 0.3) = 9 points. The expected width
        // is 10, one more than the points, just as the starting 5 points stand for width 6.
        float y = slider.getHeight() * 0.7f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(10f, paint().getStrokeWidth(), 0);
    }

    @Test
    public void eraseRemovesWhatTheDragTouchesAndClearAllRemovesEverything() {
        // Two horizontal lines, at y 60 and y 160.
        drag(40, 60, 120, 60, 200, 60);
        drag(40, 160, 120, 160, 200, 160);
        menu(R.id.eraser, R.id.erase);
        assertEquals(0xFFFFEB3B, shown(view(R.id.eraser)));
        // A vertical drag at x 120 crosses only the upper line. The whole line goes, since x 60
        // turns white as well.
        drag(120, 40, 120, 60, 120, 80);
        assertColor(WHITE, canvas(), 60, 60);
        assertColor(BLACK, canvas(), 60, 160);
        menu(R.id.eraser, R.id.clear_all);
        // Clear all leaves no ink in the checked area, and undo brings the lower line back.
        assertEquals(0, dark(canvas(), 0, 0, 260, 230));
        click(R.id.undo);
        assertColor(BLACK, canvas(), 60, 160);
    }

    @Test
    public void textDialogPutsTheTextOnTheCanvasOrNothingAndGivesThePencilBack() {
        View canvas = view(R.id.drawing_view);
        // The text is expected around the canvas centre, so the ink is counted in a box around it.
        int cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
        click(R.id.text_button);
        find(dialog().getWindow().getDecorView(), EditText.class).setText("Hi");
        // Cancel adds nothing; either way the pencil becomes the active tool again.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, dark(canvas(), cx - 60, cy - 50, cx + 60, cy + 20));
        assertEquals(0xFFFFEB3B, shown(view(R.id.pencil)));
        click(R.id.text_button);
        find(dialog().getWindow().getDecorView(), EditText.class).setText("Hi");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dark(canvas(), cx - 60, cy - 50, cx + 60, cy + 20) > 50);
        assertEquals(0xFFFFEB3B, shown(view(R.id.pencil)));
        // The text button shows 0xFF90CAF9 again rather than the active picture.
        assertEquals(0xFF90CAF9, shown(view(R.id.text_button)));
    }

    @Test
    public void transformMovesRotatesAndResizesTheElementUnderTheFinger() {
        click(R.id.shapes);
        // The shapes panel stays on the rectangle, so all three drags make rectangles: 20–60
        // square, 120–180 by 20–80, and 200–240 by 140–180.
        shape(R.id.rectangle, 20, 20, 60, 60);
        drag(120, 20, 150, 50, 180, 80);
        drag(200, 140, 220, 160, 240, 180);
        menu(R.id.transform, R.id.move);
        assertEquals(0xFFFFEB3B, shown(view(R.id.transform)));
        // Move grabs the first rectangle's left side at (20,40) and drags it 80 down, so it then
        // spans y 100 to 140.
        drag(20, 40, 20, 80, 20, 120);
        menu(R.id.transform, R.id.rotate);
        // Rotate grabs the second rectangle at (180,50), 30 right of its centre (150,50), and ends
        // at (171.2,71.2), 30 away at 45 degrees. This turns it 45 degrees, so a corner rises to
        // about y 7.6.
        drag(180, 50, 178, 60, 171.2f, 71.2f);
        menu(R.id.transform, R.id.resize);
        // Resize drags the third rectangle's right side from x 240 to 260. The checks expect it to
        // grow about its centre x 220, with its left side moving from 200 to near 180.
        drag(240, 160, 250, 160, 260, 160);
        Bitmap drawn = canvas();
        assertColor(WHITE, drawn, 40, 20);
        assertColor(BLACK, drawn, 40, 100);
        assertColor(BLACK, drawn, 150, 9);
        assertColor(WHITE, drawn, 178, 22);
        assertColor(BLACK, drawn, 182, 160);
        assertColor(WHITE, drawn, 200, 160);
        // Undo reverts only the resize, so x 200 is inked again.
        click(R.id.undo);
        assertColor(BLACK, canvas(), 200, 160);
    }

    @Test
    public void undoAndRedoStepThroughChangesAndANewChangeDropsRedo() {
        drag(40, 60, 120, 60, 200, 60);
        click(R.id.undo);
        assertColor(WHITE, canvas(), 120, 60);
        click(R.id.redo);
        assertColor(BLACK, canvas(), 120, 60);
        click(R.id.undo);
        assertColor(WHITE, canvas(), 120, 60);
        // A new stroke after an undo empties the redo history, so redo changes nothing and the
        // first line stays gone.
        drag(40, 160, 120, 160, 200, 160);
        click(R.id.redo);
        assertColor(WHITE, canvas(), 120, 60);
        assertColor(BLACK, canvas(), 120, 160);
    }

    @Test
    public void musicButtonTurnsEverySoundOffAndOnAndShowsWhich() {
        // The shadow records each resource that the screen's soundPool plays; the pool is read by
        // field name.
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
        click(R.id.pencil);
        assertTrue(sounds.wasResourcePlayed(R.raw.click));
        // Muting shows 0xFFE57373 on the music button. After that, a tool click, a colour swatch
        // and save all stay silent.
        view(R.id.music).performClick();
        assertEquals(0xFFE57373, shown(view(R.id.music)));
        sounds.clearPlayed();
        click(R.id.pencil);
        swatch(R.id.stroke_image_button, 3).performClick();
        click(R.id.save);
        assertFalse(sounds.wasResourcePlayed(R.raw.click));
        assertFalse(sounds.wasResourcePlayed(R.raw.colors));
        assertFalse(sounds.wasResourcePlayed(R.raw.save));
        // Unmuting shows 0xFF81C784, and clicks play their sound again.
        view(R.id.music).performClick();
        assertEquals(0xFF81C784, shown(view(R.id.music)));
        click(R.id.pencil);
        assertTrue(sounds.wasResourcePlayed(R.raw.click));
    }

    @Test
    public void saveWritesTheDrawingAndShowsIt() throws Exception {
        drag(40, 100, 100, 100, 160, 100);
        Intent shown = save();
        Bitmap image = saved(shown);
        assertColor(BLACK, image, 100, 100);
        assertColor(WHITE, image, 100, 140);
        // A successful save also finishes the screen, and a success screen built from the same
        // intent loads the image.
        assertTrue(activity.isFinishing());
        SaveSuccessActivity success = Robolectric.buildActivity(SaveSuccessActivity.class, shown).setup().get();
        assertNotNull(((ImageView) success.findViewById(R.id.saved_image)).getDrawable());
    }

    @Test
    public void aFailedSaveShowsTheErrorAndStays() {
        // The media store's provider is replaced by one whose insert returns null. Saving then
        // fails: no screen starts, the error toast shows and the drawing screen stays.
        Robolectric.setupContentProvider(RefusingProvider.class, MediaStore.AUTHORITY);
        assertNull(save());
        assertEquals(text(R.string.error_save), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMissingStoragePermissionIsAskedForAndADenialSavesNothing() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked as R so the screen asks for storage permission, and it is restored in
        // finally for the tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
                start();
                // Robolectric records the permission prompt as a started activity with
                // ACTION_REQUEST_PERMISSIONS, so save() returns it. Exactly READ_EXTERNAL_STORAGE
                // must be requested.
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, save().getAction());
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
                // The answer is fed back as the system would send it: a denial starts no screen
                // and shows the toast, while a grant goes on to save.
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
                idle();
                Intent shown = shadowOf(activity).getNextStartedActivity();
                if (result == PackageManager.PERMISSION_DENIED) {
                    assertNull(shown);
                    assertEquals(text(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
                } else {
                    assertNotNull(saved(shown));
                }
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void backAsksToSaveAndLeaveToLeaveOrToStay() throws Exception {
        // The back dialog's neutral button stays, and the negative one leaves without saving. On a
        // fresh screen, the positive one saves the drawn line and leaves.
        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        start();
        drag(40, 100, 100, 100, 160, 100);
        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertColor(BLACK, saved(shadowOf(activity).getNextStartedActivity()), 100, 100);
        assertTrue(activity.isFinishing());
    }

    /** A media store that takes no image. */
    public static class RefusingProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * A null Uri from insert is the refusal the failed-save test depends on; the other methods
         * return empty results.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
