package com.zipoapps.permissions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the permissions library's requester, asking through androidx.activity's
 * RequestMultiplePermissions. The app reads the activity and the permissions, sets the four
 * handlers, and asks with request().
 */
public class MultiplePermissionsRequester {

    public interface Handler {
        void handle(MultiplePermissionsRequester requester, Map<String, Boolean> result);
    }

    public final AppCompatActivity activity;
    public final String[] permissions;
    public Handler grantedHandler, deniedHandler, permanentlyDeniedHandler, rationaleHandler;
    private final ActivityResultLauncher<String[]> launcher;

    /** Must be made before the activity starts, as every activity result registration. */
    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public void request() {
        Map<String, Boolean> rationale = new HashMap<>();
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                rationale.put(permission, false);
            }
        }
        if (!rationale.isEmpty()) {
            rationaleHandler.handle(this, rationale);
        }
        launcher.launch(permissions);
    }

    private void onResult(Map<String, Boolean> result) {
        if (!result.containsValue(false)) {
            grantedHandler.handle(this, result);
            return;
        }
        deniedHandler.handle(this, result);
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            // Denied with no rationale to show: the system will not ask again.
            if (!entry.getValue() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                permanentlyDeniedHandler.handle(this, result);
                return;
            }
        }
    }
}
