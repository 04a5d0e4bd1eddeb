/*
 * Landscape style menu: same style mapping, with setFillColorEnabled switching that screen's fill
 * panel.
 */
package menus;

import com.evmenex.codebyanju.project.drawingpadpro.LandScapeActivity;

public final class StyleMenuListener extends listeners.StyleMenuListener {

    public StyleMenuListener(LandScapeActivity activity) {
        super(activity.drawingBoard, activity::setFillColorEnabled);
    }
}
