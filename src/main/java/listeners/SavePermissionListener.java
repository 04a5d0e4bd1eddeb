/*
 * Bridges a permission request to the portrait screen. A grant hands the write to the activity's
 * exportDrawing. A denial only shows the permission_denied toast and exports nothing, which the
 * screen test checks by finding no started activity.
 */
package listeners;

import android.widget.Toast;

import app.permission.PermissionRequest;

import com.evmenex.codebyanju.project.drawingpadpro.PortraitActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;

/**
 * Save listener of the portrait screen: exports once the storage permission is granted.
 */
public final class SavePermissionListener implements PermissionRequest.Callback {

    private final PortraitActivity activity;

    public SavePermissionListener(PortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.exportDrawing();
    }

    @Override
    public void onDenied() {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
    }
}
