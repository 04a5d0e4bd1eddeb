/*
 * Runs a full-screen drawing screen on top of the cidrawing DrawingBoard. It finds the toolbar,
 * shape and color-panel views, sets up one shared Paint, and switches the board's drawing mode as
 * buttons are tapped. Tap handlers update the board and the button highlights together, and they
 * record the chosen tool in the string field currentTool so that restoreTool can redraw the
 * highlights after a dialog or popup closes. Stroke and fill handlers both write into the Paint
 * held by the board's drawing context, and a SoundPool plays feedback sounds when soundEnabled is
 * true. init must run first, from onCreate, because every other method reads the views, board and
 * sound pool it assigns.
 */
package com.evmenex.codebyanju.project.drawingpadpro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;

import com.mocircle.cidrawing.DrawingBoard;
import com.mocircle.cidrawing.DrawingBoardManager;
import com.mocircle.cidrawing.element.shape.ArcElement;
import com.mocircle.cidrawing.element.shape.CircleElement;
import com.mocircle.cidrawing.element.shape.IsoscelesTriangleElement;
import com.mocircle.cidrawing.element.shape.LineElement;
import com.mocircle.cidrawing.element.shape.OvalElement;
import com.mocircle.cidrawing.element.shape.RectElement;
import com.mocircle.cidrawing.element.shape.RightTriangleElement;
import com.mocircle.cidrawing.element.shape.SquareElement;
import com.mocircle.cidrawing.mode.InsertShapeMode;
import com.mocircle.cidrawing.mode.stroke.SmoothStrokeMode;
import com.mocircle.cidrawing.view.CiDrawingView;
import com.evmenex.codebyanju.project.drawingpadpro.customs.BoxedVertical;

import actions.Brush1ClickListener;
import actions.Brush2ClickListener;
import actions.Brush3ClickListener;
import actions.Brush4ClickListener;
import actions.Brush5ClickListener;
import actions.MusicClickListener;
import actions.SaveAndLeaveListener;
import actions.SavePermissionListener;
import actions.StrokeColors;
import actions.TextConfirmListener;

import colors.FillColors;

import de.hdodenhof.circleimageview.CircleImageView;

import listeners.CancelListener;
import listeners.DisabledLayoutClickListener;
import listeners.ExitWithoutSavingListener;
import listeners.TextCancelListener;

import menus.EraserMenuListener;
import menus.StyleMenuListener;
import menus.TransformMenuListener;

import app.permission.ImageSaver;
import app.permission.PermissionRequest;

import tracking.ActionTracker;

import util.PermissionUtils;

/**
 * Fields are public, so the listener and menu classes that receive this activity in their
 * constructors can reach the views, board and state flags directly.
 */
public class LandScapeActivity extends AppCompatActivity {

    /**
     * Assigned in init from DrawingBoardManager and null until then, so no tool handler may run
     * before init. Its drawing context owns the single Paint that stroke width, stroke color, fill
     * color and style all modify.
     */
    public DrawingBoard drawingBoard;
    // Selection panel button
    public ImageView pencilButton, eraserButton, shapesButton, textButton, transformButton, rectangleButton, squareButton, triangleButton, rightTriangleButton, ovalButton, arcButton, circleButton, lineButton, styleButton;
    /**
     * fill_color_layout is dimmed to 0.3 alpha while disabled, and disable_layout is the overlay
     * shown over it at that time; setFillColorEnabled switches the two together.
     */
    public LinearLayout fill_color_layout, disable_layout;
    /**
     * Holds the shape buttons. Its visibility is kept in step with shapesPanelOpen and with the
     * shapes button's yellow or blue background.
     */
    public RelativeLayout shapesLayout;
    // Adjustment panel buttons
    public ImageView strokeImageButton, fillImageButton, musicButton;
    public static final int DEFAULT_FLAG = 0;

    // Sound ids
    public int clickSoundId;
    /**
     * Sample ids returned by SoundPool.load in init; clickSound, colorSound and exportDrawing pass
     * them to play.
     */
    public int saveSoundId;
    public int colorSoundId;
    /**
     * Refers to this same instance, so anonymous listeners and builders can name the activity
     * without LandScapeActivity.this.
     */
    public final LandScapeActivity activity  = this;

    /**
     * Read and then cleared by the eraser and transform popup dismiss listeners. While it is true,
     * the next dismissal skips restoreTool once.
     */
    public boolean suppressReset = false;
    /**
     * Key for the active tool or shape. The values restoreTool recognises are "line", "arch",
     * "circle", "oval", "square", "rectangle", "triangle", "right_triangle", "pencil", "eraser",
     * "text" and "transform". An empty string makes restoreTool do nothing, and any other value is
     * ignored by its switch.
     */
    public String currentTool = "";


    // Initialize the panels button and layout
    public final void init() {
        // Toolbar buttons
        pencilButton = findViewById(R.id.pencil);
        eraserButton = findViewById(R.id.eraser);
        shapesButton = findViewById(R.id.shapes);
        textButton = findViewById(R.id.text_button);
        strokeImageButton = findViewById(R.id.stroke_image_button);
        fillImageButton = findViewById(R.id.fill_image_button);
        // This is the view that exportDrawing renders into the saved bitmap, so whatever it
        // contains on screen ends up in the image.
        parentLayout = findViewById(R.id.parentRelative);


        // The transform button is one of the four tool buttons that highlightTool recolours.
        transformButton = findViewById(R.id.transform);

        // Shape buttons
        lineButton = findViewById(R.id.line);
        arcButton = findViewById(R.id.arc);
        circleButton = findViewById(R.id.circle);
        ovalButton = findViewById(R.id.oval);
        squareButton = findViewById(R.id.square);
        rectangleButton = findViewById(R.id.rectangle);
        triangleButton = findViewById(R.id.triangle);
        rightTriangleButton = findViewById(R.id.right_triangle);
        styleButton = findViewById(R.id.style);
        musicButton = findViewById(R.id.music);
        fill_color_layout = findViewById(R.id.fill_color_layout);





        // The overlay placed over the fill panel while fill colours are unavailable; its click
        // listener is attached at the end of init.
        disable_layout = findViewById(R.id.disable_layout);


        // The music button is made visible explicitly here and wired to MusicClickListener in
        // onCreate.
        musicButton.setVisibility(View.VISIBLE);

        // Set up sound pool
        SoundPool.Builder audioBuilder = new SoundPool.Builder();
        // Caps playback at ten simultaneous streams, so rapid taps can overlap sounds up to that
        // limit before SoundPool starts dropping streams.
        audioBuilder.setMaxStreams(10);
        // Released in onDestroy. Every play call in this class goes through this instance.
        soundPool = audioBuilder.build();
        // Load various sound effects into the sound pool
        clickSoundId = soundPool.load(getApplicationContext(), R.raw.click, 1);
        // Each load returns a sample id used later by play; the final argument is the load
        // priority passed to SoundPool.
        saveSoundId = soundPool.load(getApplicationContext(), R.raw.save, 1);
        colorSoundId = soundPool.load(getApplicationContext(), R.raw.colors, 1);
        // Shape pallet
        shapesLayout = findViewById(R.id.shapes_linear_layout);
        // The panel starts hidden and the flag is set to match, so the first tap on the shapes
        // button takes the opening branch of shapes().
        shapesLayout.setVisibility(View.GONE);
        shapesPanelOpen = false;
        // Create drawing board
        drawingBoard = DrawingBoardManager.getInstance().createDrawingBoard();
        CiDrawingView drawingView = findViewById(R.id.drawing_view);
        // Binds the board to the CiDrawingView in the layout, so the drawing modes set later act
        // on touches in that view.
        drawingBoard.setupDrawingView(drawingView);

        // Set default widget colors

        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c1, null));
        // Starts the stroke colour at c1, matching what sc1 does but without the tracking call or
        // the colour sound.
        StrokeColors.apply(LandScapeActivity.this, R.color.c1, drawingBoard.getDrawingContext().getPaint());

        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c3, null));
        // Starts the fill colour at c3, matching fc3 but without the tracking call or the colour
        // sound.
        FillColors.apply(LandScapeActivity.this, R.color.c3, drawingBoard.getDrawingContext().getPaint());

        // Set default paint
        Paint paint = drawingBoard.getDrawingContext().getPaint();
        // The initial stroke width is 6. The vertical slider set up in onCreate replaces it with
        // its point value plus one.
        paint.setStrokeWidth(6);
        paint.setStrokeMiter(100);
        // Set default stroke style
        drawingBoard.getDrawingContext().setDrawingMode(new SmoothStrokeMode());
        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
        // Set default selection highlight
        pencilButton.setBackgroundResource(R.drawable.yellow_button);
        currentTool = "pencil";


        // Initialize fill color panel state
        setFillColorEnabled(false);
        // Taps that land on the covering overlay while fill is disabled go to
        // DisabledLayoutClickListener instead of the colour buttons beneath it.
        disable_layout.setOnClickListener(new DisabledLayoutClickListener(this));
        
        // Initialize drawing board layer
        drawingBoard.getElementManager().createNewLayer();
        drawingBoard.getElementManager().selectFirstVisibleLayer();

    }

    /**
     * Export results
     */

    public final void exportDrawing() {
        // The save sound plays before rendering starts, whether or not the save later succeeds.
        if (soundEnabled) {
            soundPool.play(saveSoundId, 1, 1, 0, 0, 1);
        }

        // The bitmap takes the parent layout's current size, so this only works after layout has
        // happened; Bitmap.createBitmap throws for a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(parentLayout.getWidth(), parentLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The canvas is first filled with the layout's background, or with white when it has none.
        // This stops areas the layout leaves undrawn from being saved as transparent ARGB pixels.
        Drawable bg = parentLayout.getBackground();
        if (bg != null) {
            bg.draw(canvas);
        } else {
            canvas.drawColor(android.graphics.Color.WHITE);
        }

        // Draws the whole view tree under the parent layout, including the drawing view and any
        // toolbar views inside it, on top of the fill.
        parentLayout.draw(canvas);

        // A null return from ImageSaver means the save failed and leads to the error toast below.
        Uri uri = ImageSaver.saveBitmap(this, bitmap);

        // On success the URI travels as a string extra under the full package-qualified key, which
        // SaveSuccessActivity must read with the same key.
        if (uri != null) {
            // Start the SaveSuccessActivity
            Intent intent = new Intent(this, SaveSuccessActivity.class);
            intent.putExtra("com.evmenex.codebyanju.project.drawingpadpro.EXTRA_IMAGE_URI", uri.toString());
            startActivity(intent);
            // Finishing here removes the drawing screen from the back stack, so leaving the
            // success screen does not return to the saved canvas.
            finish();
        } else {
            // On failure the activity stays open with the drawing intact, so the user can try
            // saving again.
            Toast.makeText(activity, R.string.error_save, Toast.LENGTH_SHORT).show();
        }
    }

    // Region: call method when lifecycle event occurs
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landscape);
        // Sets FLAG_FULLSCREEN for both the flags and the mask, which hides the status bar for
        // this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Initialize UI, tools, and sound
        init();
        // init must come before this point, since the music button wired below is looked up inside
        // init.
        BoxedVertical boxed = findViewById(R.id.boxed_vertical);

        // The permission list depends on the SDK level; see getStoragePermissions. isAllGranted
        // and saveDrawing both read this object, so it must exist before any save tap.
        storagePermissions = new PermissionRequest(this, getStoragePermissions());
        // The music button's handler receives this activity.
        musicButton.setOnClickListener(new MusicClickListener(this));
        // The slider drives the stroke width live on the shared Paint. The start and stop tracking
        // callbacks are left empty.
        boxed.setOnBoxedPointsChangeListener(new BoxedVertical.OnBoxedPointsChangeListener() {
            @Override
            public void onPointsChanged(int point) {
                // Prints each slider point to standard output.
                System.out.println(point);
                // Adding one keeps the width above the slider value, so a point of 0 gives width 1
                // and a point of 9 gives width 10.
                drawingBoard.getDrawingContext().getPaint().setStrokeWidth(point + 1);
            }

            @Override
            public void onStartTrackingTouch() {
            }

            @Override
            public void onStopTrackingTouch() {
            }
        });
    }

    @Override
    public final void onDestroy() {
        // soundPool is created in init, so this assumes onCreate ran init before the activity is
        // destroyed.
        super.onDestroy();
        // Frees the loaded sound effects and their native streams with the screen.
        soundPool.release();
    }

    /**
     * Starts true. clickSound, colorSound and exportDrawing check it before every play call, and
     * MusicClickListener is given this activity.
     */
    public boolean soundEnabled = true;

    // Region: tools
    /**
     * Pencil style.
     */
    public void pencil(View view) {
        // Plays the click sound first, then rebuilds all highlights for the pencil tool.
        clickSound(view);
        highlightTool("pencil");
        // highlightShape calls highlightTool("null"), which turns the pencil button back to blue,
        // so the pencil highlight is applied again a few lines down.
        highlightShape("null");
        currentTool = "pencil";
        setFillColorEnabled(false);

        shapesLayout.setVisibility(View.GONE);
        shapesButton.setBackgroundResource(R.drawable.blue_button);
        shapesPanelOpen = false;

        // Set selection highlight
        pencilButton.setBackgroundResource(R.drawable.yellow_button);
        // A new SmoothStrokeMode replaces whatever shape or other mode was active, and STROKE
        // style keeps strokes unfilled.
        drawingBoard.getDrawingContext().setDrawingMode(new SmoothStrokeMode());
        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);

    }

    /**
     * Decides which branch shapes() takes. It is also set by pencil, showTextDialog and
     * showShapesPanel, and must always match shapesLayout's visibility.
     */
    public boolean shapesPanelOpen = false;

    /**
     * Shape pallet
     */
    public void shapes(View view) {
        clickSound(view);

        // Works as a toggle. Closing the panel falls back to the pencil tool, and opening it picks
        // the line shape.
        if (shapesPanelOpen) {
            shapesLayout.setVisibility(View.GONE);
            shapesButton.setBackgroundResource(R.drawable.blue_button);
            shapesPanelOpen = false;

            // This repeats pencil() without its click sound. The pencil highlight is set again
            // after highlightShape("null") for the same reason given there.
            highlightTool("pencil");
            highlightShape("null");
            currentTool = "pencil";
            setFillColorEnabled(false);
            // Needed because highlightShape("null") just reset the pencil button to blue through
            // highlightTool("null").
            pencilButton.setBackgroundResource(R.drawable.yellow_button);
            drawingBoard.getDrawingContext().setDrawingMode(new SmoothStrokeMode());
            drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
        } else {
            // Opening the panel only switches to line insertion. The paint style and the fill
            // panel state are left as they were.
            shapesLayout.setVisibility(View.VISIBLE);
            shapesButton.setBackgroundResource(R.drawable.yellow_button);
            shapesPanelOpen = true;
            
            // A fresh InsertShapeMode is created on each open, and its shape type is set after it
            // has been handed to the drawing context.
            InsertShapeMode shapeMode = new InsertShapeMode();
            drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
            shapeMode.setShapeType(LineElement.class);
            highlightShape("line");
            currentTool = "line";
        }
        
    }

    /**
     * Text pallet
     */
    public void showTextDialog(View view) {
        // Highlights the text button but leaves currentTool unchanged. When the dialog is
        // dismissed, restoreTool therefore brings back the tool that was active before.
        highlightTool("text");
        clickSound(view);
        shapesLayout.setVisibility(View.GONE);
        shapesButton.setBackgroundResource(R.drawable.blue_button);
        shapesPanelOpen = false;

        // A single-line text field with a Done action; TextConfirmListener receives it to read the
        // typed text.
        final EditText editText = new EditText(LandScapeActivity.this);

        editText.setMaxLines(1);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The field requests focus and the soft keyboard is forced open before the dialog is
        // shown, so the user can type straight away.
        editText.requestFocus();

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LandScapeActivity.this);

        dialogBuilder.setTitle("Text");
        dialogBuilder.setMessage(R.string.enter_text_to_insert);
        dialogBuilder.setView(editText);

        // Both buttons dismiss the dialog, so the dismiss listener below also runs after OK or
        // Cancel.
        dialogBuilder.setPositiveButton("OK", new TextConfirmListener(this, editText));

        dialogBuilder.setNegativeButton("Cancel", new TextCancelListener(this));

        // Runs on every way the dialog closes: OK, Cancel, back or an outside tap.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Toggles the soft keyboard again to undo the forced show done before the dialog
                // opened.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                // Puts the toolbar highlight back to currentTool, since the text button was
                // highlighted only for the dialog's lifetime.
                restoreTool();
            }
        });

        dialogBuilder.create().show();
    }

    /**
     * Undo and redo are passed straight to the board's operation manager after the click sound.
     */
    public void undo(View view) {
        clickSound(view);
        drawingBoard.getOperationManager().undo();
    }
    public void redo(View view) {
        clickSound(view);
        drawingBoard.getOperationManager().redo();
    }


    /**
     * Replaces the default back behaviour with a three-way exit dialog, so back never closes the
     * screen directly.
     */
    @Override
    public final void onBackPressed() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LandScapeActivity.this);

        dialogBuilder.setMessage(R.string.want_leave);

        dialogBuilder.setTitle(R.string.exit);
        // Cancelable, so back or an outside tap closes the dialog and keeps the drawing screen
        // open.
        dialogBuilder.setCancelable(true);

        // The positive button goes to SaveAndLeaveListener and the negative to
        // ExitWithoutSavingListener, both given this activity.
        dialogBuilder.setPositiveButton(R.string.save_and_leave, new SaveAndLeaveListener(this));

        dialogBuilder.setNegativeButton(R.string.exit_without_saving, new ExitWithoutSavingListener(this));

        // The neutral button's listener is created without the activity.
        dialogBuilder.setNeutralButton(R.string.cancel, new CancelListener());

        dialogBuilder.create().show();
    }

    /**
     * Stroke pallet
     */
    public void sc1(View view) {
        // Each scN handler follows the same three steps: the tracking call with this activity, the
        // colour sound, then it shows drawable cN on the stroke preview and passes colour cN to
        // StrokeColors together with the board's shared Paint. The handlers differ only in N, from
        // 1 to 30.
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c1, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c1, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc2(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c2, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c2, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc3(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c3, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c3, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc4(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c4, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c4, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc5(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c5, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c5, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc6(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c6, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c6, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc7(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c7, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c7, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc8(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c8, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c8, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc9(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c9, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c9, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc10(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c10, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c10, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc11(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c11, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c11, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc12(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c12, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c12, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc13(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c13, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c13, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc14(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c14, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c14, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc15(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c15, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c15, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc16(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c16, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c16, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc17(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c17, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c17, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc18(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c18, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c18, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc19(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c19, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c19, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc20(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c20, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c20, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc21(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c21, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c21, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc22(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c22, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c22, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc23(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c23, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c23, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc24(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c24, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c24, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc25(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c25, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c25, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc26(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c26, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c26, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc27(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c27, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c27, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc28(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c28, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c28, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc29(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c29, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c29, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc30(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c30, null));
        StrokeColors.apply(LandScapeActivity.this, R.color.c30, drawingBoard.getDrawingContext().getPaint());
    }

    /**
     * Fill pallet
     */

    public void fc1(View view) {
        // Each fcN handler mirrors scN for the fill preview and FillColors. Because fill and
        // stroke write into the same Paint object, every colour choice affects all drawing that
        // follows.
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c1, null));
        FillColors.apply(LandScapeActivity.this, R.color.c1, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc2(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c2, null));
        FillColors.apply(LandScapeActivity.this, R.color.c2, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc3(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c3, null));
        FillColors.apply(LandScapeActivity.this, R.color.c3, drawingBoard.getDrawingContext().getPaint());
    }

    public void fc4(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c4, null));
        FillColors.apply(LandScapeActivity.this, R.color.c4, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc5(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c5, null));
        FillColors.apply(LandScapeActivity.this, R.color.c5, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc6(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c6, null));
        FillColors.apply(LandScapeActivity.this, R.color.c6, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc7(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c7, null));
        FillColors.apply(LandScapeActivity.this, R.color.c7, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc8(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c8, null));
        FillColors.apply(LandScapeActivity.this, R.color.c8, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc9(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c9, null));
        FillColors.apply(LandScapeActivity.this, R.color.c9, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc10(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c10, null));
        FillColors.apply(LandScapeActivity.this, R.color.c10, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc11(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c11, null));
        FillColors.apply(LandScapeActivity.this, R.color.c11, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc12(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c12, null));
        FillColors.apply(LandScapeActivity.this, R.color.c12, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc13(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c13, null));
        FillColors.apply(LandScapeActivity.this, R.color.c13, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc14(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c14, null));
        FillColors.apply(LandScapeActivity.this, R.color.c14, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc15(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c15, null));
        FillColors.apply(LandScapeActivity.this, R.color.c15, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc16(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c16, null));
        FillColors.apply(LandScapeActivity.this, R.color.c16, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc17(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c17, null));
        FillColors.apply(LandScapeActivity.this, R.color.c17, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc18(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c18, null));
        FillColors.apply(LandScapeActivity.this, R.color.c18, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc19(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c19, null));
        FillColors.apply(LandScapeActivity.this, R.color.c19, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc20(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c20, null));
        FillColors.apply(LandScapeActivity.this, R.color.c20, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc21(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c21, null));
        FillColors.apply(LandScapeActivity.this, R.color.c21, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc22(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c22, null));
        FillColors.apply(LandScapeActivity.this, R.color.c22, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc23(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c23, null));
        FillColors.apply(LandScapeActivity.this, R.color.c23, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc24(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c24, null));
        FillColors.apply(LandScapeActivity.this, R.color.c24, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc25(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c25, null));
        FillColors.apply(LandScapeActivity.this, R.color.c25, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc26(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c26, null));
        FillColors.apply(LandScapeActivity.this, R.color.c26, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc27(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c27, null));
        FillColors.apply(LandScapeActivity.this, R.color.c27, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc28(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c28, null));
        FillColors.apply(LandScapeActivity.this, R.color.c28, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc29(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c29, null));
        FillColors.apply(LandScapeActivity.this, R.color.c29, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc30(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c30, null));
        FillColors.apply(LandScapeActivity.this, R.color.c30, drawingBoard.getDrawingContext().getPaint());
    }

    /**
     * Shape pallet
     */

    public void line(View view) {
        // Line is the only shape handler that forces STROKE style and disables the fill panel. The
        // other shape handlers leave both as they are.
        clickSound(view);
        InsertShapeMode shapeMode = new InsertShapeMode();
        // Here the shape type is set before the mode is installed. Most other shape handlers set
        // it after setDrawingMode, on the same mode object.
        shapeMode.setShapeType(LineElement.class);
        drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
        highlightShape("line");
        currentTool = "line";
        setFillColorEnabled(false);
    }

    public void arc(View view) {
        clickSound(view);
        InsertShapeMode shapeMode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
        shapeMode.setShapeType(ArcElement.class);
        // The key "arch" must match the case labels in highlightShape and restoreTool, or the arc
        // button will not be re-highlighted after a popup closes.
        highlightShape("arch");
        currentTool = "arch";
    }

    public void circle(View view) {
        clickSound(view);
        InsertShapeMode shapeMode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
        shapeMode.setShapeType(CircleElement.class);
        highlightShape("circle");
        currentTool = "circle";
    }
    public void oval(View view) {
        // Oval and triangle call the tracking helper as well as playing the click sound; the other
        // shape handlers only play the click sound.
        ActionTracker.track(this);
        clickSound(view);
        InsertShapeMode shapeMode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
        shapeMode.setShapeType(OvalElement.class);
        highlightShape("oval");
        currentTool = "oval";
    }
    public void square(View view) {
        clickSound(view);
        InsertShapeMode shapeMode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
        // Square, rectangle, circle and arc differ only in the element class given to a new
        // InsertShapeMode and in the key used for highlighting.
        shapeMode.setShapeType(SquareElement.class);
        highlightShape("square");
        currentTool = "square";
    }
    public void rectangle(View view) {
        clickSound(view);
        InsertShapeMode shapeMode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
        shapeMode.setShapeType(RectElement.class);
        highlightShape("rectangle");
        currentTool = "rectangle";
    }

    public void triangle(View view) {
        // The triangle handler inserts IsoscelesTriangleElement shapes and records "triangle" as
        // the current tool.
        ActionTracker.track(this);
        clickSound(view);
        InsertShapeMode shapeMode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
        shapeMode.setShapeType(IsoscelesTriangleElement.class);
        highlightShape("triangle");
        currentTool = "triangle";

    }
    public void rightTriangle(View view) {
        clickSound(view);
        InsertShapeMode shapeMode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
        // Shape instance with the right angle on the left side
        RightTriangleElement rightTriangleElement = new RightTriangleElement();
        rightTriangleElement.setLeftRightAngle(true);
        // A configured instance is given instead of a class, so the left right-angle flag set
        // above is carried into the inserted shapes.
        shapeMode.setShapeInstance(rightTriangleElement);
        highlightShape("right_triangle");
        currentTool = "right_triangle";
    }

    /**
     * MenuPopupHelper and MenuBuilder are restricted appcompat internals; the lint suppression
     * allows them here so that setForceShowIcon can show menu item icons.
     */
    @SuppressLint("RestrictedApi")
    public void style(View view) {
        ActionTracker.track(this);
        clickSound(view);

        // Enlarges the style button to mark it as open. Through highlightTool("null"), this also
        // clears the tool highlights.
        highlightShape("style");

        PopupMenu popup = new PopupMenu(LandScapeActivity.this, view, Gravity.NO_GRAVITY);
        popup.getMenuInflater().inflate(R.menu.menu_style, popup.getMenu());
        popup.setOnMenuItemClickListener(new StyleMenuListener(this));

        // Shows the same menu through MenuPopupHelper so icons can be forced on. The PopupMenu
        // itself is never shown and only supplies the inflated menu and the item listener.
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(LandScapeActivity.this, (MenuBuilder) popup.getMenu(), view);
        menuPopupHelper.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing always shrinks the style button back to 1 and calls restoreTool. Unlike
                // the eraser and transform popups, it does not check suppressReset.
                styleButton.setScaleX(1f);
                styleButton.setScaleY(1f);
                restoreTool();
            }
        });

        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.show();
    }


    /**
     * Other funcitons
     */
    public void clickSound(View view) {
        // Plays only when soundEnabled is true.
        if (soundEnabled) {
            // The play arguments are full left and right volume, priority 0, no looping (0) and a
            // rate of 1 for normal speed.
            soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
        }
    }

    public void colorSound(View view) {
        // Same gating and play arguments as clickSound, but with the colour sample used by every
        // scN and fcN handler.
        if (soundEnabled) {
            soundPool.play(colorSoundId, 1, 1, 0, 0, 1);
        }
    }

    // Enables the fill color panel, or dims it and covers it with the disable layout
    public final void setFillColorEnabled(boolean enabled) {
        // Both states are set together, so the overlay is visible exactly when the panel is
        // dimmed.
        if (enabled) {
            disable_layout.setVisibility(View.GONE);
            fill_color_layout.setAlpha(1f);
        } else {
            disable_layout.setVisibility(View.VISIBLE);
            fill_color_layout.setAlpha(0.3f);
        }
    }

    /**
     * Assigned in init and used by exportDrawing for the bitmap size, background and drawing.
     */
    public RelativeLayout parentLayout;
    /**
     * Called after dialogs and popups close to redraw highlights from currentTool. It never
     * changes the drawing mode itself.
     */
    public final void restoreTool() {
        // An empty currentTool leaves the highlights untouched.
        if (currentTool.isEmpty()) return;
        switch (currentTool) {
            // "line" first resets the paint to STROKE and then falls through into the shared shape
            // branch. The other shapes keep whatever style the paint has.
            case "line":
                drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
                // fall through
            case "arch":
            case "circle":
            case "oval":
            case "square":
            case "rectangle":
            case "triangle":
            case "right_triangle":
                // Every shape key reopens the shapes panel and enlarges its button; highlightShape
                // also clears the four tool highlights.
                showShapesPanel();
                highlightShape(currentTool);
                break;

            // Tool keys only restore the yellow tool highlight. The shapes panel state is left
            // alone.
            case "pencil":
            case "eraser":
            case "text":
            case "transform":
                highlightTool(currentTool);
                break;
        }
    }

    // Utility methods
    private String[] getStoragePermissions() {
        // On API 33 and above the list is empty, so isAllGranted returns true and saving runs at
        // once. On API 30 to 32 only read access is listed, and below that both write and read are
        // listed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return new String[0];
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        else return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    }

    /**
     * Built on the first call to showBrushesDialog and reused afterwards, so the brush buttons and
     * their listeners are set up only once.
     */
    public AlertDialog brushesDialog;
    /**
     * Created in onCreate. saveDrawing assigns its listener field before each request.
     */
    public PermissionRequest storagePermissions;

    public void showBrushesDialog(View view) {
        // The click sound plays on every tap, including ones that only re-show the existing
        // dialog.
        clickSound(view);
        // The null check limits inflation and listener setup to the first tap; later taps just
        // call show again.
        if (brushesDialog == null) {
            AlertDialog.Builder brushes = new AlertDialog.Builder(activity);
            // Inflates the brushes layout with the activity's brushes_view found as the root
            // argument.
            View inflate = LayoutInflater.from(this).inflate(R.layout.brushes_dialog, findViewById(R.id.brushes_view));
            brushes.setView(inflate);
            brushesDialog = brushes.create();
            // A transparent window lets only the inflated layout's own background show
            // around the buttons.
            if (brushesDialog.getWindow() != null) brushesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            CircleImageView b1 = inflate.findViewById(R.id.br1);
            CircleImageView b3 = inflate.findViewById(R.id.br3);
            CircleImageView b4 = inflate.findViewById(R.id.br4);
            CircleImageView b5 = inflate.findViewById(R.id.br5);
            CircleImageView b2 = inflate.findViewById(R.id.br2);
            // Every brush listener gets the same five buttons in the order b1, b3, b4, b5, b2. The
            // listeners for brushes 1 and 2 also take a trailing 0.
            b1.setOnClickListener(new Brush1ClickListener(this, b1, b3, b4, b5, b2, 0));
            b2.setOnClickListener(new Brush2ClickListener(this, b1, b3, b4, b5, b2, 0));
            b3.setOnClickListener(new Brush3ClickListener(this, b1, b3, b4, b5, b2));
            b4.setOnClickListener(new Brush4ClickListener(this, b1, b3, b4, b5, b2));
            b5.setOnClickListener(new Brush5ClickListener(this, b1, b3, b4, b5, b2));
        }
        // Shows the dialog, whether it was just built or kept from an earlier tap.
        brushesDialog.show();
    }

    /**
     * Checks each permission held by the request's requester against its activity with
     * PermissionUtils and returns false at the first one missing.
     */
    private boolean isAllGranted() {
        for (String permission : storagePermissions.requester.permissions) {
            if (!PermissionUtils.hasPermission(storagePermissions.requester.activity, permission)) {
                return false;
            }
        }
        // Reached when every permission is held, and also when the list is empty, as on API 33 and
        // above.
        return true;
    }

    public void saveDrawing(View v) {
        // With all permissions already held, the drawing is exported straight away and no request
        // is made.
        if (isAllGranted()) {
            exportDrawing();
        } else {
            // The listener is assigned before request() is called, so it is in place when the
            // permission result comes back.
            storagePermissions.listener = new SavePermissionListener(this);
            storagePermissions.requester.request();
        }

    }

    /**
     * Assigned in init and released in onDestroy.
     */
    public SoundPool soundPool;

    /**
     * Resets the four tool buttons to blue, then marks the chosen one yellow. The shapes button is
     * never changed here.
     */
    public final void highlightTool(String tool) {
        pencilButton.setBackgroundResource(R.drawable.blue_button);
        eraserButton.setBackgroundResource(R.drawable.blue_button);
        textButton.setBackgroundResource(R.drawable.blue_button);
        transformButton.setBackgroundResource(R.drawable.blue_button);

        // "null" and any unlisted value leave all four buttons blue, because the reset above has
        // already run.
        switch (tool) {
            case "pencil":
                pencilButton.setBackgroundResource(R.drawable.yellow_button);
                break;
            case "eraser":
                eraserButton.setBackgroundResource(R.drawable.yellow_button);
                break;
            case "transform":
                transformButton.setBackgroundResource(R.drawable.yellow_button);
                break;
            case "text":
                textButton.setBackgroundResource(R.drawable.yellow_button);
                break;
            // This case repeats the reset done above, so "null" ends the same as any unknown key.
            case "null":
                pencilButton.setBackgroundResource(R.drawable.blue_button);
                eraserButton.setBackgroundResource(R.drawable.blue_button);
                textButton.setBackgroundResource(R.drawable.blue_button);
                transformButton.setBackgroundResource(R.drawable.blue_button);
                break;
        }
    }
    /**
     * Every call starts by clearing the tool highlights and shape scales, so at most one shape
     * button, or the style button, is enlarged afterwards.
     */
    public final void highlightShape(String shape) {
        // This is why pencil() and shapes() set the pencil highlight again after calling this
        // method.
        highlightTool("null");
        resetShapeScales();

        // Keys must match the strings stored in currentTool, such as "arch" for the arc button. An
        // unknown key leaves every button at scale 1.
        switch (shape) {
            case "line":
                lineButton.setScaleX(1.5f);
                lineButton.setScaleY(1.5f);
                break;
            case "arch":
                arcButton.setScaleX(1.5f);
                arcButton.setScaleY(1.5f);
                break;
            case "circle":
                circleButton.setScaleX(1.5f);
                circleButton.setScaleY(1.5f);
                break;
            case "oval":
                ovalButton.setScaleX(1.5f);
                ovalButton.setScaleY(1.5f);
                break;
            case "square":
                squareButton.setScaleX(1.5f);
                squareButton.setScaleY(1.5f);
                break;
            case "rectangle":
                rectangleButton.setScaleX(1.5f);
                rectangleButton.setScaleY(1.5f);
                break;
            case "triangle":
                triangleButton.setScaleX(1.5f);
                triangleButton.setScaleY(1.5f);
                break;
            case "right_triangle":
                rightTriangleButton.setScaleX(1.5f);
                rightTriangleButton.setScaleY(1.5f);
                break;
            case "style":
                styleButton.setScaleX(1.5f);
                styleButton.setScaleY(1.5f);
                break;
            // "null" resets the scales a second time, leaving everything at its normal size.
            case "null":
                resetShapeScales();
                break;
        }
    }

    /**
     * Returns the eight shape buttons and the style button to scale 1, undoing the 1.5 enlargement
     * set by highlightShape.
     */
    public final void resetShapeScales() {
        // Line
        lineButton.setScaleX(1f);
        lineButton.setScaleY(1f);

        // Arc
        arcButton.setScaleX(1f);
        arcButton.setScaleY(1f);

        // Circle
        circleButton.setScaleX(1f);
        circleButton.setScaleY(1f);

        // Oval
        ovalButton.setScaleX(1f);
        ovalButton.setScaleY(1f);

        // Square
        squareButton.setScaleX(1f);
        squareButton.setScaleY(1f);

        // Rectangle
        rectangleButton.setScaleX(1f);
        rectangleButton.setScaleY(1f);

        // Triangle
        triangleButton.setScaleX(1f);
        triangleButton.setScaleY(1f);

        // Right triangle
        rightTriangleButton.setScaleX(1f);
        rightTriangleButton.setScaleY(1f);

        // Style Selection
        styleButton.setScaleX(1f);
        styleButton.setScaleY(1f);
    }

    /**
     * Opens the panel and marks the shapes button the same way shapes() does, but leaves the
     * drawing mode untouched; restoreTool relies on this.
     */
    public final void showShapesPanel() {
        shapesLayout.setVisibility(View.VISIBLE);
        shapesButton.setBackgroundResource(R.drawable.yellow_button);
        shapesPanelOpen = true;
    }


    /**
     * Uses the same MenuPopupHelper approach as style() to force icons on the eraser menu.
     */
    @SuppressLint("RestrictedApi")
    public void eraser(View view) {
        clickSound(view);
        // Clears the shape enlargement but leaves the tool highlights as they were until
        // restoreTool or a menu choice changes them.
        resetShapeScales();
        PopupMenu popup = new PopupMenu(LandScapeActivity.this, view, Gravity.NO_GRAVITY);
        popup.getMenuInflater().inflate(R.menu.menu_eraser, popup.getMenu());
        popup.setOnMenuItemClickListener(new EraserMenuListener(this));

        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(LandScapeActivity.this, (MenuBuilder) popup.getMenu(), view);

        // Closing the popup redraws highlights from currentTool unless suppressReset was set while
        // the menu was open.
        menuPopupHelper.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When suppressReset is true, the highlight state reached through the menu is kept
                // instead of being rolled back to currentTool.
                if (!suppressReset) {
                    restoreTool();
                }
                // Cleared on every dismissal, so a skip of restoreTool lasts for one popup only.
                suppressReset = false;
            }
        });

        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.show();
    }


    /**
     * Uses the same MenuPopupHelper approach as style() to show icons in the transform menu.
     */
    @SuppressLint("RestrictedApi")
    public void transform(View view) {
        clickSound(view);
        // The transform button is highlighted while the menu is open, and the dismiss listener
        // then restores or keeps it depending on suppressReset.
        highlightTool("transform");
        resetShapeScales();
        PopupMenu popup = new PopupMenu(LandScapeActivity.this, view, Gravity.NO_GRAVITY);
        popup.getMenuInflater().inflate(R.menu.menu_transform, popup.getMenu());
        popup.setOnMenuItemClickListener(new TransformMenuListener(this));
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(LandScapeActivity.this, (MenuBuilder) popup.getMenu(), view);
        menuPopupHelper.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Same one-shot suppressReset handling as the eraser popup, so the flag is cleared
                // after every dismissal.
                if (!suppressReset) {
                    restoreTool();
                }
                suppressReset = false;
            }
        });

        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.show();
    }
}
