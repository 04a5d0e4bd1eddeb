package handler;

import android.util.Log;

import callback.IntValueSupplier;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

/**
 * Rationale handler: logs, with the supplied code, the permissions that were refused before and are
 * being asked for again.
 */
public final class PermissionRationaleHandler implements MultiplePermissionsRequester.Handler {

    private final IntValueSupplier code;

    public PermissionRationaleHandler(IntValueSupplier code) {
        this.code = code;
    }

    @Override
    public void handle(MultiplePermissionsRequester requester, Map<String, Boolean> result) {
        Log.i("PermissionRequest", code.getAsInt() + ": asking again for " + result.keySet());
    }
}
