/*
 * Runs the portrait drawing screen. Button handlers switch the DrawingBoard between smooth
 * freehand strokes and shape insertion, set its Paint colours, style and width, and show the
 * choice on the toolbar: a yellow background for the active main tool, blue for the others, and a
 * 1.5 scale for the chosen shape or style button. The string field currentTool records the last
 * tool picked, and restoreTool reads it to put the highlight and shapes panel back after a popup
 * menu or dialog is dismissed. Popup menus for style, eraser and transform hand item clicks to
 * listener objects that receive this activity, and menuItemSelected tells the eraser and transform
 * dismiss handlers whether to restore. onCreate must call init before any handler runs, since init
 * binds every view, builds the sound pool and creates the board; saving checks storage
 * permissions, then exportDrawing renders the parent layout into a bitmap, stores it and opens the
 * success screen.
 */
package com.evmenex.codebyanju.project.drawingpadpro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;

import app.permission.ImageSaver;
import app.permission.PermissionRequest;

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
import com.zipoapps.permissions.MultiplePermissionsRequester;
import com.evmenex.codebyanju.project.drawingpadpro.customs.BoxedVertical;

import actions.StrokeColors;

import colors.FillColors;

import de.hdodenhof.circleimageview.CircleImageView;

import eraser.EraserMenuListener;

import listeners.CancelListener;
import listeners.DisabledLayoutClickListener;
import listeners.ExitWithoutSavingListener;
import listeners.FifthBrushListener;
import listeners.FirstBrushListener;
import listeners.FourthBrushListener;
import listeners.MusicClickListener;
import listeners.SaveAndLeaveListener;
import listeners.SavePermissionListener;
import listeners.SecondBrushListener;
import listeners.StyleMenuListener;
import listeners.TextCancelListener;
import listeners.TextInsertListener;
import listeners.ThirdBrushListener;

import tracking.ActionTracker;

import transform.TransformMenuListener;

import util.PermissionUtils;

/**
 * Shared state lives in public fields, and this instance is passed as a constructor argument to
 * listener objects for the style, eraser and transform menus, the brush choices, the permission
 * result, the text dialog, the disabled-panel overlay and the exit dialog.
 */
public class PortraitActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;
    /**
     * Alias of this activity, used as the Context for the brush dialog, the exit dialog and the
     * save-failure toast.
     */
    public final PortraitActivity activity = this;
    /**
     * Created in init from DrawingBoardManager's instance and attached to the drawing view; every
     * tool handler, colour handler, the brush-size slider and undo/redo reach the board through
     * it, so it is null until init has run.
     */
    public DrawingBoard drawingBoard;
    /**
     * Toolbar views bound in init and null before it. The four main tools (pencil, eraser, text,
     * transform) are marked by background, the shape and style buttons by scale.
     */
    public ImageView strokeImageButton, fillImageButton, musicButton, pencilButton, eraserButton, shapesButton,
            textButton, transformButton, lineButton, arcButton, circleButton, ovalButton, squareButton,
            rectangleButton, triangleButton, rightTriangleButton, styleButton;
    /**
     * Mirrors whether shapesLayout is visible; shapes() reads it to decide between opening and
     * closing the panel, so every place that shows or hides the panel also updates it.
     */
    public boolean shapesVisible;
    /**
     * Checked before each of the three sound effects plays; starts true.
     */
    public boolean soundEnabled = true;
    /**
     * Built in onCreate with the permissions saving needs on the running Android version;
     * saveDrawing installs a new listener on it before each request.
     */
    public PermissionRequest permissionRequest;
    /**
     * Created on the first showBrushesDialog call and reused afterwards, so the brush views and
     * their listeners are set up once.
     */
    public AlertDialog brushesDialog;
    public RelativeLayout shapesLayout;
    public FrameLayout parentLayout;
    /**
     * Container of the brush-size slider, hidden while exportDrawing captures the screen and shown
     * again afterwards.
     */
    public RelativeLayout boxedLayout;
    /**
     * Fill-colour swatch panel, drawn at 0.3 alpha while setColorPanelEnabled(false) is in effect.
     */
    public LinearLayout fillColorLayout;
    /**
     * Shown while the fill panel is off and hidden when it is on; its clicks go to
     * DisabledLayoutClickListener, set in init.
     */
    public LinearLayout disableLayout;
    /**
     * Holds the three effect samples loaded in init; released in onDestroy, after which it must
     * not be played.
     */
    public SoundPool soundPool;
    /**
     * Sample ids returned by SoundPool.load, passed to play in clickSound, colorSound and
     * exportDrawing.
     */
    public int clickSoundId, saveSoundId, colorSoundId;
    /**
     * Read by the eraser and transform popup dismiss handlers: when true the previous tool is not
     * restored, and the handler resets it to false on every dismissal so the next popup starts
     * clear. Nothing in this class sets it to true.
     */
    public boolean menuItemSelected = false;
    /**
     * Key of the last chosen tool. restoreTool recognises "pencil", "text", "transform", "eraser",
     * "line" and the shape keys; the arc tool is stored as "arch", the spelling restoreTool and
     * highlightTool match, so any other spelling would leave the arc button unhighlighted. The
     * empty starting value makes restoreTool do nothing until init sets "pencil".
     */
    public String currentTool = "";

    /**
     * Opens the style menu (menu_style) with icons, with choices handled by StyleMenuListener. The
     * style button is scaled to 1.5 while the menu is open, and highlightTool also turns the four
     * main buttons blue; when the menu closes the button returns to 1.0 and restoreTool repaints
     * the current tool. The annotation covers MenuPopupHelper and setForceShowIcon, which are part
     * of appcompat's restricted API.
     */
    @SuppressLint("RestrictedApi")
    public void style(View view){
        // Highlight the style button, restoring any previously active tool
        ActionTracker.track(this);
        clickSound(view);
        highlightTool("style");
        PopupMenu popup = new PopupMenu(this,view);
        popup.getMenuInflater().inflate(R.menu.menu_style,popup.getMenu());
        popup.setOnMenuItemClickListener(new StyleMenuListener(this));
        // The PopupMenu itself is never shown; its menu is shown through this helper, which is
        // what allows setForceShowIcon(true).
        MenuPopupHelper mp = new MenuPopupHelper(this,(MenuBuilder) popup.getMenu(),view);
        // Unlike the eraser and transform popups, this dismiss handler ignores menuItemSelected
        // and restores the current tool on every close, whether or not an item was chosen.
        mp.setOnDismissListener(() -> {
            styleButton.setScaleX(1f);
            styleButton.setScaleY(1f);
            restoreTool();
        });
        mp.setForceShowIcon(true);
        mp.show();
    }

    /**
     * perform an action of pencil button
     * @param view for doing action
     */
    public void pencil(View view){
        clickSound(view);
        // Makes the pencil yellow and the other three main buttons blue.
        setActiveButton("pencil");
        // highlightTool("null") resets every shape and style button to scale 1.0, but it also
        // calls setActiveButton("null"), which turns the pencil blue again; the pencil background
        // is set back to yellow below, after the shapes panel is closed.
        highlightTool("null");
        currentTool = "pencil";
        // Freehand drawing dims the fill-colour panel and shows the disable overlay.
        setColorPanelEnabled(false);
        // Closes the shapes panel, keeping its visibility, the shapes button background and
        // shapesVisible in step.
        shapesLayout.setVisibility(View.GONE);
        shapesButton.setBackgroundResource(R.drawable.blue_button);
        shapesVisible=false;
        pencilButton.setBackgroundResource(R.drawable.yellow_button);
        // A new SmoothStrokeMode replaces whatever mode was active, such as a shape insertion
        // mode, and the STROKE style keeps drawn paths outlined rather than filled.
        drawingBoard.getDrawingContext().setDrawingMode(new SmoothStrokeMode());
        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
    }

    /**
     * Puts back the toolbar state for currentTool after a popup or dialog closes; it changes only
     * highlights, the shapes panel and, for lines, the paint style, never the drawing mode. Main
     * tools get their yellow background through setActiveButton; shape tools reopen the shapes
     * panel and scale their button to 1.5. For example, with currentTool "oval", closing the text
     * dialog reopens the panel and enlarges the oval button. An empty or unrecognised key changes
     * nothing, as the switch has no default.
     */
    public final void restoreTool() {
        if (!currentTool.isEmpty()) {
            switch (currentTool) {
                case "pencil", "text", "transform", "eraser" -> setActiveButton(currentTool);
                case "line" -> {
                    // Only the line tool forces STROKE here, as line() does; the other shapes keep
                    // whatever paint style is set at the time.
                    drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
                    showShapesPanel();
                    highlightTool(currentTool);
                }
                case "arch", "circle", "oval", "square", "triangle", "right_triangle", "rectangle" -> {
                    showShapesPanel();
                    highlightTool(currentTool);
                }
            }
        }
    }

    /**
     * Opens the shapes panel and sets its three pieces of state together: visibility, the yellow
     * shapes button and shapesVisible.
     */
    public final void showShapesPanel() {
        shapesLayout.setVisibility(View.VISIBLE);
        shapesButton.setBackgroundResource(R.drawable.yellow_button);
        shapesVisible = true;
    }

    /**
     * perform an action of shapes button
     * @param view for doing action
     */
    public void shapes(View view){
        clickSound(view);
        // Toggles on the flag rather than on the layout's own visibility, so the two must agree.
        if(shapesVisible){
            // Closing the panel falls back to freehand drawing with the same steps as pencil():
            // main buttons reset, shape scales cleared, fill panel disabled, pencil yellow,
            // SmoothStrokeMode and STROKE style.
            shapesLayout.setVisibility(View.GONE);
            shapesButton.setBackgroundResource(R.drawable.blue_button);
            shapesVisible=false;
            setActiveButton("pencil");
            // As in pencil(), this call turns the pencil blue again, which is why its yellow
            // background is set once more below.
            highlightTool("null");
            currentTool = "pencil";
            setColorPanelEnabled(false);
            pencilButton.setBackgroundResource(R.drawable.yellow_button);
            drawingBoard.getDrawingContext().setDrawingMode(new SmoothStrokeMode());
            drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
        }else {
            // Opening the panel selects the line shape as the starting insertion mode, so a shape
            // tool is active before any shape button is tapped.
            shapesLayout.setVisibility(View.VISIBLE);
            shapesButton.setBackgroundResource(R.drawable.yellow_button);
            shapesVisible = true;
            InsertShapeMode mode = new InsertShapeMode();
            drawingBoard.getDrawingContext().setDrawingMode(mode);
            mode.setShapeType(LineElement.class);
            // highlightTool turns the four main buttons blue and scales the line button; it does
            // not touch the shapes button, which stays yellow. Unlike line(), this branch leaves
            // the paint style and the fill panel as they are.
            highlightTool("line");
            currentTool = "line";
        }
    }

    /**
     * perform an action of oval button
     * @param view for doing action
     */
    public void oval(View view){
        clickSound(view);
        // Each tap builds a new InsertShapeMode for OvalElement and installs it on the drawing
        // context; the paint style and fill panel are left unchanged, so whatever style was set
        // last still applies to the oval.
        InsertShapeMode mode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(mode);
        mode.setShapeType(OvalElement.class);
        // The key passed to highlightTool and stored in currentTool must be the string restoreTool
        // matches, here "oval".
        highlightTool("oval");
        currentTool = "oval";
    }

    /**
     * perform an action of square button
     * @param view for doing action
     */
    public void square(View view){
        clickSound(view);
        // Same steps as oval() with SquareElement and the key "square".
        InsertShapeMode mode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(mode);
        mode.setShapeType(SquareElement.class);
        highlightTool("square");
        currentTool = "square";
    }

    /**
     * perform an action of rectangle button
     * @param view for doing action
     */
    public void rectangle(View view) {
        // Same steps as oval() with RectElement and the key "rectangle", preceded by an
        // ActionTracker.track call.
        ActionTracker.track(this);
        clickSound(view);
        InsertShapeMode mode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(mode);
        mode.setShapeType(RectElement.class);
        highlightTool("rectangle");
        currentTool = "rectangle";
    }

    /**
     * perform an action of arch button
     * @param view for doing action
     */
    public void arc(View view){
        clickSound(view);
        // Same steps as oval() with ArcElement.
        InsertShapeMode mode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(mode);
        mode.setShapeType(ArcElement.class);
        // The arc tool's key is "arch", the spelling both highlightTool and restoreTool match;
        // "arc" would fall through both switches and leave no button enlarged.
        highlightTool("arch");
        currentTool = "arch";
    }

    /**
     * perform an action of circle button
     * @param view for doing action
     */
    public void circle(View view){
        // Same steps as oval() with CircleElement and the key "circle", preceded by an
        // ActionTracker.track call.
        ActionTracker.track(this);
        clickSound(view);
        InsertShapeMode mode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(mode);
        mode.setShapeType(CircleElement.class);
        highlightTool("circle");
        currentTool = "circle";
    }

    /**
     * perform an action of line button
     * @param view for doing action
     */
    public void line(View view){
        clickSound(view);
        // Here the shape type is set before the mode is installed, the reverse of the order in the
        // other shape handlers.
        InsertShapeMode mode = new InsertShapeMode();
        mode.setShapeType(LineElement.class);
        drawingBoard.getDrawingContext().setDrawingMode(mode);
        // Lines are forced to STROKE, which restoreTool repeats for "line", and the fill panel is
        // disabled; the other shape handlers do neither.
        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
        highlightTool("line");
        currentTool = "line";
        setColorPanelEnabled(false);
    }

    /**
     * perform an action of triangle
     * @param view for doing action
     */
    public void triangle(View view){
        clickSound(view);
        // Same steps as oval() with IsoscelesTriangleElement and the key "triangle".
        InsertShapeMode mode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(mode);
        mode.setShapeType(IsoscelesTriangleElement.class);
        highlightTool("triangle");
        currentTool = "triangle";

    }

    /**
     * perform an action of right_triangle button
     * @param view for doing action
     */
    public void rightTriangle(View view){
        clickSound(view);
        InsertShapeMode mode = new InsertShapeMode();
        drawingBoard.getDrawingContext().setDrawingMode(mode);
        // Instead of a shape class, a prepared RightTriangleElement is passed through
        // setShapeInstance, so setLeftRightAngle(true) can be applied to it before any triangle is
        // inserted.
        RightTriangleElement element = new RightTriangleElement();
        element.setLeftRightAngle(true);
        mode.setShapeInstance(element);
        // The key "right_triangle" uses an underscore, matching highlightTool and restoreTool.
        highlightTool("right_triangle");
        currentTool = "right_triangle";
    }

    /**
     * perform an action of eraser button
     * @param view for doing action
     */
    @SuppressLint("RestrictedApi")
    public void eraser(View view){
        clickSound(view);
        // Returns the style and shape buttons to 1.0 while the menu is open; the main button
        // backgrounds and currentTool are not changed here.
        resetToolScales();
        PopupMenu popup = new PopupMenu(this,view);
        popup.getMenuInflater().inflate(R.menu.menu_eraser,popup.getMenu());
        // Item choices go to EraserMenuListener, which receives this activity.
        popup.setOnMenuItemClickListener(new EraserMenuListener(this));
        MenuPopupHelper mp = new MenuPopupHelper(this, (MenuBuilder) popup.getMenu(),view);
        // Restores the previous tool only when the menu closed with menuItemSelected false, then
        // clears the flag so the next popup starts from false.
        mp.setOnDismissListener(() -> {
            if (!menuItemSelected) {
                restoreTool();
            }
            menuItemSelected = false;
        });
        mp.setForceShowIcon(true);
        mp.show();
    }

    /**
     * perform an action of text button.
     * @param view object for doing action
     */
    public void showTextDialog(View view){
        // The text button turns yellow straight away, but currentTool is not changed here, so the
        // dismiss handler below repaints whichever tool was current before the dialog opened.
        setActiveButton("text");
        clickSound(view);
        // Closes the shapes panel; if a shape was current, restoreTool reopens it when the dialog
        // closes.
        shapesLayout.setVisibility(View.GONE);
        EditText et = new EditText(this);
        shapesButton.setBackgroundResource(R.drawable.blue_button);
        shapesVisible=false;
        // A one-line plain-text field whose keyboard action is Done.
        et.setMaxLines(1);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et.requestFocus();
        InputMethodManager inputMethodManager=(InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state: it is called here with SHOW_FORCED to raise
        // the keyboard for the field, and the second toggle on dismissal flips it back.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Text");
        builder.setMessage(R.string.enter_text_to_insert);
        builder.setView(et);
        // OK passes the field itself to TextInsertListener; Cancel goes to TextCancelListener.
        builder.setPositiveButton("OK", new TextInsertListener(this,et));
        builder.setNegativeButton("Cancel", new TextCancelListener(this));
     // Runs however the dialog closes, after OK, after Cancel or on an outside tap, so the
     // keyboard toggle and restoreTool happen once for each dialog shown.
     builder.setOnDismissListener(dialogInterface -> {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
         restoreTool();
     });
     builder.create().show();
    }

    /**
     * perform an action of undo button
     * @param view for doing action
     */
    public void undo(View view){
        clickSound(view);
        // Undoes the last operation recorded by the board's operation manager; nothing here checks
        // that one exists, so the result on an empty history is up to the manager.
        drawingBoard.getOperationManager().undo();
    }

    /**
     * perform an action of Redo button
     * @param view for doing action
     */
    public void redo(View view){
        clickSound(view);
        // Reapplies the last undone operation through the same manager.
        drawingBoard.getOperationManager().redo();
    }

    /**
     * perform an action of transform button
     * @param view for doing action
     */
    @SuppressLint("RestrictedApi")
    public void transform(View view){
        clickSound(view);
        // Unlike eraser(), the transform button is made yellow before its menu opens, while
        // currentTool is left as it was.
        setActiveButton("transform");
        resetToolScales();
        PopupMenu popup = new PopupMenu(this,view);
        popup.getMenuInflater().inflate(R.menu.menu_transform,popup.getMenu());
        popup.setOnMenuItemClickListener(new TransformMenuListener(this));
        MenuPopupHelper mp = new MenuPopupHelper(this, (MenuBuilder) popup.getMenu(),view);
        // Same rule as the eraser popup: restore only when no item was chosen, then reset
        // menuItemSelected.
        mp.setOnDismissListener(() -> {
            if (!menuItemSelected) {
                restoreTool();
            }
            menuItemSelected = false;
        });
        mp.setForceShowIcon(true);
        mp.show();
    }

    /**
     * Saves the drawing, requesting the storage permissions first when they are missing.
     * @param view for doing action
     */
    public void saveDrawing(View view) {
        // The requester holds both the permission list built in onCreate and the activity the
        // check runs against.
        MultiplePermissionsRequester requester = permissionRequest.requester;
        // Save right away only when every requested permission is already granted
        boolean granted = true;
        // On TIRAMISU and later the list is empty, so the loop does nothing, granted stays true
        // and the drawing exports at once; on older versions a single missing permission is enough
        // to go through the request.
        for (String permission : requester.permissions) {
            if (!PermissionUtils.hasPermission(requester.activity, permission)) {
                granted = false;
                break;
            }
        }
        if (granted) {
            exportDrawing();
        } else {
            // The listener is replaced before every request so the result of this request reaches
            // a SavePermissionListener bound to this activity.
            permissionRequest.listener = new SavePermissionListener(this);
            permissionRequest.requester.request();
        }
    }

    /**
     * Perform an action of this activity on pressed button of change colors
     */
    public void sc1(View view) {
        // Each stroke swatch handler, sc1 to sc30, repeats these steps with its own index: a
        // tracking call, the colour sound, then the preview button shows drawable cN and
        // StrokeColors applies color resource cN to the board's Paint. The drawable and colour
        // indexes must stay equal so the preview matches what is drawn.
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c1, null));
        StrokeColors.apply(this, R.color.c1, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc2(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c2, null));
        StrokeColors.apply(this, R.color.c2, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc3(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c3, null));
        StrokeColors.apply(this, R.color.c3, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc4(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c4, null));
        StrokeColors.apply(this, R.color.c4, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc5(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c5, null));
        StrokeColors.apply(this, R.color.c5, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc6(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c6, null));
        StrokeColors.apply(this, R.color.c6, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc7(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c7, null));
        StrokeColors.apply(this, R.color.c7, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc8(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c8, null));
        StrokeColors.apply(this, R.color.c8, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc9(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c9, null));
        StrokeColors.apply(this, R.color.c9, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc10(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c10, null));
        StrokeColors.apply(this, R.color.c10, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc11(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c11, null));
        StrokeColors.apply(this, R.color.c11, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc12(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c12, null));
        StrokeColors.apply(this, R.color.c12, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc13(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c13, null));
        StrokeColors.apply(this, R.color.c13, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc14(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c14, null));
        StrokeColors.apply(this, R.color.c14, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc15(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c15, null));
        StrokeColors.apply(this, R.color.c15, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc16(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c16, null));
        StrokeColors.apply(this, R.color.c16, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc17(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c17, null));
        StrokeColors.apply(this, R.color.c17, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc18(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c18, null));
        StrokeColors.apply(this, R.color.c18, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc19(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c19, null));
        StrokeColors.apply(this, R.color.c19, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc20(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c20, null));
        StrokeColors.apply(this, R.color.c20, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc21(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c21, null));
        StrokeColors.apply(this, R.color.c21, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc22(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c22, null));
        StrokeColors.apply(this, R.color.c22, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc23(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c23, null));
        StrokeColors.apply(this, R.color.c23, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc24(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c24, null));
        StrokeColors.apply(this, R.color.c24, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc25(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c25, null));
        StrokeColors.apply(this, R.color.c25, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc26(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c26, null));
        StrokeColors.apply(this, R.color.c26, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc27(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c27, null));
        StrokeColors.apply(this, R.color.c27, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc28(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c28, null));
        StrokeColors.apply(this, R.color.c28, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc29(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c29, null));
        StrokeColors.apply(this, R.color.c29, drawingBoard.getDrawingContext().getPaint());
    }
    public void sc30(View view) {
        ActionTracker.track(this);
        colorSound(view);
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c30, null));
        StrokeColors.apply(this, R.color.c30, drawingBoard.getDrawingContext().getPaint());
    }

    /**
     * The fill swatch handlers fc1 to fc30 mirror the stroke ones but update the fill preview and
     * go through FillColors; both families pass the Paint returned by getPaint(), and how a fill
     * colour is kept apart from the stroke colour is decided in FillColors and StrokeColors.
     */
    public void fc1(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c1, null));
        FillColors.apply(this, R.color.c1, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc2(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c2, null));
        FillColors.apply(this, R.color.c2, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc3(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c3, null));
        FillColors.apply(this, R.color.c3, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc4(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c4, null));
        FillColors.apply(this, R.color.c4, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc5(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c5, null));
        FillColors.apply(this, R.color.c5, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc6(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c6, null));
        FillColors.apply(this, R.color.c6, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc7(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c7, null));
        FillColors.apply(this, R.color.c7, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc8(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c8, null));
        FillColors.apply(this, R.color.c8, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc9(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c9, null));
        FillColors.apply(this, R.color.c9, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc10(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c10, null));
        FillColors.apply(this, R.color.c10, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc11(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c11, null));
        FillColors.apply(this, R.color.c11, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc12(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c12, null));
        FillColors.apply(this, R.color.c12, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc13(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c13, null));
        FillColors.apply(this, R.color.c13, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc14(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c14, null));
        FillColors.apply(this, R.color.c14, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc15(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c15, null));
        FillColors.apply(this, R.color.c15, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc16(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c16, null));
        FillColors.apply(this, R.color.c16, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc17(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c17, null));
        FillColors.apply(this, R.color.c17, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc18(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c18, null));
        FillColors.apply(this, R.color.c18, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc19(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c19, null));
        FillColors.apply(this, R.color.c19, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc20(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c20, null));
        FillColors.apply(this, R.color.c20, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc21(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c21, null));
        FillColors.apply(this, R.color.c21, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc22(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c22, null));
        FillColors.apply(this, R.color.c22, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc23(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c23, null));
        FillColors.apply(this, R.color.c23, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc24(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c24, null));
        FillColors.apply(this, R.color.c24, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc25(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c25, null));
        FillColors.apply(this, R.color.c25, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc26(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c26, null));
        FillColors.apply(this, R.color.c26, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc27(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c27, null));
        FillColors.apply(this, R.color.c27, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc28(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c28, null));
        FillColors.apply(this, R.color.c28, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc29(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c29, null));
        FillColors.apply(this, R.color.c29, drawingBoard.getDrawingContext().getPaint());
    }
    public void fc30(View view) {
        ActionTracker.track(this);
        colorSound(view);
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c30, null));
        FillColors.apply(this, R.color.c30, drawingBoard.getDrawingContext().getPaint());
    }
    /**
     * Shows the brush size dialog, creating it on first use.
     */
    public void showBrushesDialog(View view){
        clickSound(view);
        // Built only once; later calls show the stored dialog again, with whatever state its brush
        // views were left in.
        if(brushesDialog==null){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View brushesView = LayoutInflater.from(this).
                    inflate(R.layout.brushes_dialog, findViewById(R.id.brushes_view));
            builder.setView(brushesView);
            brushesDialog = builder.create();
            // A transparent window background removes the dialog's default panel behind the
            // inflated layout; getWindow() is null-checked before it is used.
            if (brushesDialog.getWindow() != null) {
                brushesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            CircleImageView br1 = brushesView.findViewById(R.id.br1);
            CircleImageView br2 = brushesView.findViewById(R.id.br2);
            CircleImageView br3 = brushesView.findViewById(R.id.br3);
            CircleImageView br4 = brushesView.findViewById(R.id.br4);
            CircleImageView br5 = brushesView.findViewById(R.id.br5);
            // Each brush listener receives all five brush views in the order br1, br3, br4, br5,
            // br2 rather than numeric order, and that order must match their constructors; the
            // fourth and fifth listeners also take a trailing 1.
            br1.setOnClickListener(new FirstBrushListener(this,br1,br3,br4,br5,br2));
            br2.setOnClickListener(new SecondBrushListener(this,br1,br3,br4,br5,br2));
            br3.setOnClickListener(new ThirdBrushListener(this,br1,br3,br4,br5,br2));
            br4.setOnClickListener(new FourthBrushListener(this,br1,br3,br4,br5,br2,1));
            br5.setOnClickListener(new FifthBrushListener(this,br1,br3,br4,br5,br2,1));
        }
        // Shown on every call, including the first.
        brushesDialog.show();

    }

    /**
     * Binds the toolbar views, loads the three sounds, creates the board on the drawing view and
     * sets the starting state: stroke colour c1, fill c3, width 6, pencil mode with STROKE style,
     * fill panel disabled and a new layer. It must run after setContentView, since every
     * findViewById here reads that layout, and before any handler, because all of them use the
     * fields it fills.
     */
    public final void init() {
        transformButton = findViewById(R.id.transform);
        pencilButton = findViewById(R.id.pencil);
        eraserButton = findViewById(R.id.eraser);
        shapesButton = findViewById(R.id.shapes);
        textButton = findViewById(R.id.text_button);
        strokeImageButton = findViewById(R.id.stroke_image_button);
        fillImageButton = findViewById(R.id.fill_image_button);
        parentLayout = findViewById(R.id.parentRelative);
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
        fillColorLayout = findViewById(R.id.fill_color_layout);
        disableLayout = findViewById(R.id.disable_layout);
        musicButton.setVisibility(View.VISIBLE);
        // Up to 10 streams may play at once, so rapid taps can overlap their click sounds.
        soundPool = new SoundPool.Builder().setMaxStreams(10).build();
        // load returns an id at once while the sample is decoded in the background; each sample is
        // loaded with priority 1.
        clickSoundId = soundPool.load(getApplicationContext(), R.raw.click, 1);
        saveSoundId = soundPool.load(getApplicationContext(), R.raw.save, 1);
        colorSoundId = soundPool.load(getApplicationContext(), R.raw.colors, 1);
        shapesLayout = findViewById(R.id.shapes_linear_layout);
        shapesLayout.setVisibility(View.GONE);
        shapesVisible = false;
        // The board comes from DrawingBoardManager's instance and is attached to the CiDrawingView
        // from the layout before any paint setting is made.
        drawingBoard = DrawingBoardManager.getInstance().createDrawingBoard();
        CiDrawingView drawingView = findViewById(R.id.drawing_view);
        drawingBoard.setupDrawingView(drawingView);
        // The starting colours, c1 for stroke and c3 for fill, match the images put on the two
        // preview buttons.
        strokeImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c1, null));
        StrokeColors.apply(this, R.color.c1, drawingBoard.getDrawingContext().getPaint());
        fillImageButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.c3, null));
        FillColors.apply(this, R.color.c3, drawingBoard.getDrawingContext().getPaint());
        // Starting width 6; the slider set up in onCreate later replaces it with points + 1.
        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(6f);
        // With Paint's default MITER join, a limit of 100 keeps sharp corners pointed far longer
        // before they are bevelled.
        drawingBoard.getDrawingContext().getPaint().setStrokeMiter(100f);
        drawingBoard.getDrawingContext().setDrawingMode(new SmoothStrokeMode());
        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
        pencilButton.setBackgroundResource(R.drawable.yellow_button);
        // Matches the pencil highlight just set, so restoreTool brings back the pencil after the
        // first popup closes.
        currentTool = "pencil";
        setColorPanelEnabled(false);
        disableLayout.setOnClickListener(new DisabledLayoutClickListener(this));
        // A new layer is created, then the first visible layer is made the current one.
        drawingBoard.getElementManager().createNewLayer();
        drawingBoard.getElementManager().selectFirstVisibleLayer();
    }

    /**
     * true hides the overlay and draws the fill swatches at full opacity; false shows the overlay
     * and dims them to 0.3. Within this class it is only called with false.
     */
    public final void setColorPanelEnabled(boolean enabled) {
        if (enabled) {
            disableLayout.setVisibility(View.GONE);
            fillColorLayout.setAlpha(1.0f);
        } else {
            disableLayout.setVisibility(View.VISIBLE);
            fillColorLayout.setAlpha(0.3f);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, which looks up every view in it.
        setContentView(R.layout.activity_portrait);
        init();
        BoxedVertical boxed = findViewById(R.id.boxed_vertical);
        // Only stored here; exportDrawing hides and shows it.
        boxedLayout = findViewById(R.id.boxed_vertical_layout);
        // For example, on API 30 (R) the list holds only READ_EXTERNAL_STORAGE, on API 28 it holds
        // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE, and on API 33 (TIRAMISU) it is empty,
        // so saveDrawing exports without asking.
        int sdk = Build.VERSION.SDK_INT;
        // Storage permissions needed for saving depend on the Android version
        permissionRequest = new PermissionRequest(this,
                sdk >= Build.VERSION_CODES.TIRAMISU ? new String[0]
                : sdk >= Build.VERSION_CODES.R ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
                : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        // Clicks on the music button are handled by MusicClickListener with this activity.
        musicButton.setOnClickListener(new MusicClickListener(this));
        // Slider positions feed the stroke width directly, whatever tool is active: the width is
        // points + 1, so position 0 gives width 1 and position 9 gives 10, and the width never
        // reaches 0.
        boxed.setOnBoxedPointsChangeListener(new BoxedVertical.OnBoxedPointsChangeListener() {
            @Override
            public void onPointsChanged(int points) {
                // Prints each slider value to standard output.
                System.out.println(points);
                drawingBoard.getDrawingContext().getPaint().setStrokeWidth(points+1);
            }

            // Required by the listener interface; nothing happens when touch tracking starts or
            // stops.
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
        super.onDestroy();
        // Frees the loaded sound effects and their native streams with the screen.
        soundPool.release();
    }

    /**
     * Renders the drawing area into a bitmap and saves it.
     */
    public final void exportDrawing() {
        // The save sound plays before rendering starts, whatever the outcome.
        if(soundEnabled){
            soundPool.play(saveSoundId, 1, 1, 0, 0, 1);
        }
        // Hidden for the capture so the slider is not drawn into the image; it is shown again at
        // the end on both outcomes.
        boxedLayout.setVisibility(View.GONE);
        // Uses the layout's current size; Bitmap.createBitmap throws IllegalArgumentException when
        // either is 0, so this needs a screen that has been laid out.
        int width = parentLayout.getWidth();
        int height = parentLayout.getHeight();
        // ARGB_8888 takes 4 bytes per pixel: a 1080 × 1920 layout needs 1080 × 1920 × 4 =
        // 8,294,400 bytes, about 8 MB.
        Bitmap bt = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bt);
        // The background is painted first, or white when there is none, so areas the layout leaves
        // uncovered come out white rather than transparent in the saved image.
        Drawable bg = parentLayout.getBackground();
        if (bg != null) {
            bg.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Draws the layout and its visible children, including the drawing view, onto the bitmap.
        parentLayout.draw(canvas);
        // ImageSaver returns the stored image's Uri, or null, which is treated here as failure.
        Uri savedUri = ImageSaver.saveBitmap(this, bt);
        if (savedUri != null) {
            // On success the Uri travels as a string extra to SaveSuccessActivity and this screen
            // finishes, so going back does not return to the drawing.
            Intent intent = new Intent(PortraitActivity.this, SaveSuccessActivity.class);
            intent.putExtra("com.evmenex.codebyanju.project.drawingpadpro.EXTRA_IMAGE_URI", savedUri.toString());
            startActivity(intent);
            finish();
        } else {
            // On failure the user stays on the drawing and sees a short error toast.
            Toast.makeText(activity, R.string.error_save, Toast.LENGTH_SHORT).show();
        }
        boxedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Back never leaves directly; it asks with three choices: save and leave, leave without
     * saving, or cancel. The dialog is cancelable, so pressing back again or tapping outside
     * closes it with no action.
     */
    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.want_leave);
        builder.setTitle(R.string.exit);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.save_and_leave, new SaveAndLeaveListener(this));
        builder.setNegativeButton(R.string.exit_without_saving, new ExitWithoutSavingListener(this));
        builder.setNeutralButton(R.string.cancel, new CancelListener());
        builder.create().show();
    }
    /**
     * Plays the click sample at full left and right volume, priority 0, no loop and normal rate 1,
     * unless sound is off; the view argument is not used.
     */
    public void clickSound(View view){
        if(soundEnabled){
            soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
        }
    }
    /**
     * Same as clickSound, with the colour sample.
     */
    public void colorSound(View view){
        if(soundEnabled){
            soundPool.play(colorSoundId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Returns the style button and all eight shape buttons to scale 1.0; main-tool backgrounds and
     * currentTool are untouched.
     */
    public final void resetToolScales() {
        styleButton.setScaleX(1.0f);
        styleButton.setScaleY(1.0f);
        lineButton.setScaleX(1.0f);
        lineButton.setScaleY(1.0f);
        arcButton.setScaleX(1.0f);
        arcButton.setScaleY(1.0f);
        circleButton.setScaleX(1.0f);
        circleButton.setScaleY(1.0f);
        ovalButton.setScaleX(1.0f);
        ovalButton.setScaleY(1.0f);
        squareButton.setScaleX(1.0f);
        squareButton.setScaleY(1.0f);
        rectangleButton.setScaleX(1.0f);
        rectangleButton.setScaleY(1.0f);
        triangleButton.setScaleX(1.0f);
        triangleButton.setScaleY(1.0f);
        rightTriangleButton.setScaleX(1.0f);
        rightTriangleButton.setScaleY(1.0f);
    }

    /**
     * Clears every highlight, turning the four main buttons blue and the shape and style buttons
     * back to 1.0, then enlarges the named button to 1.5. For example, highlightTool("square")
     * leaves only the square button at 1.5. "null" and any name not listed leave everything
     * cleared; the arc key is "arch".
     */
    public final void highlightTool(String toolName) {
        setActiveButton("null");
        resetToolScales();
        switch (toolName) {
            case "arch":
                arcButton.setScaleX(1.5f);
                arcButton.setScaleY(1.5f);
                break;
            case "line":
                lineButton.setScaleX(1.5f);
                lineButton.setScaleY(1.5f);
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
            // Scales were already reset above, so this case has no further effect.
            case "null":
                resetToolScales();
                break;
        }
    }

    /**
     * Gives the yellow background to at most one of pencil, eraser, text and transform and blue to
     * the other three; "null" and any other string make all four blue. The shapes button is not
     * changed here.
     */
    public final void setActiveButton(String button) {
       switch (button) {
           case "text" -> {
               pencilButton.setBackgroundResource(R.drawable.blue_button);
               eraserButton.setBackgroundResource(R.drawable.blue_button);
               textButton.setBackgroundResource(R.drawable.yellow_button);
               transformButton.setBackgroundResource(R.drawable.blue_button);
           }
           case "transform" -> {
               pencilButton.setBackgroundResource(R.drawable.blue_button);
               eraserButton.setBackgroundResource(R.drawable.blue_button);
               textButton.setBackgroundResource(R.drawable.blue_button);
               transformButton.setBackgroundResource(R.drawable.yellow_button);
           }
           case "pencil" ->{
               pencilButton.setBackgroundResource(R.drawable.yellow_button);
               eraserButton.setBackgroundResource(R.drawable.blue_button);
               textButton.setBackgroundResource(R.drawable.blue_button);
               transformButton.setBackgroundResource(R.drawable.blue_button);
           }
           case "eraser" ->{
               pencilButton.setBackgroundResource(R.drawable.blue_button);
               eraserButton.setBackgroundResource(R.drawable.yellow_button);
               textButton.setBackgroundResource(R.drawable.blue_button);
               transformButton.setBackgroundResource(R.drawable.blue_button);
           }
           case "null" -> {
               pencilButton.setBackgroundResource(R.drawable.blue_button);
               eraserButton.setBackgroundResource(R.drawable.blue_button);
               textButton.setBackgroundResource(R.drawable.blue_button);
               transformButton.setBackgroundResource(R.drawable.blue_button);
           }
           default -> {
               pencilButton.setBackgroundResource(R.drawable.blue_button);
               eraserButton.setBackgroundResource(R.drawable.blue_button);
               textButton.setBackgroundResource(R.drawable.blue_button);
               transformButton.setBackgroundResource(R.drawable.blue_button);
           }
       }
    }
}
