package com.zipoapps.permissions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the permissions library's requester, asking through androidx.activity's
 * RequestMultiplePermissions. Field names are the ones the app reads and sets: c the activity, e
 * the permissions, f, g, h and i the granted, denied, permanently denied and rationale handlers;
 * i() asks.
 */
public class MultiplePermissionsRequester {

    public interface Handler {
        void handle(MultiplePermissionsRequester requester, Map<String, Boolean> result);
    }

    public final AppCompatActivity c;
    public final String[] e;
    public Handler f, g, h, i;
    private final ActivityResultLauncher<String[]> launcher;

    /** Must be made before the activity starts, as every activity result registration. */
    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        c = activity;
        e = permissions;
        launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public void i() {
        Map<String, Boolean> rationale = new HashMap<>();
        for (String permission : e) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(c, permission)) {
                rationale.put(permission, false);
            }
        }
        if (!rationale.isEmpty()) {
            i.handle(this, rationale);
        }
        launcher.launch(e);
    }

    private void onResult(Map<String, Boolean> result) {
        if (!result.containsValue(false)) {
            f.handle(this, result);
            return;
        }
        g.handle(this, result);
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            // Denied with no rationale to show: the system will not ask again.
            if (!entry.getValue() && !ActivityCompat.shouldShowRequestPermissionRationale(c, entry.getKey())) {
                h.handle(this, result);
                return;
            }
        }
    }
}
