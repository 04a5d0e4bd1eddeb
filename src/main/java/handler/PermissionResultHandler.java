package handler;

import android.util.Log;

import callback.IntValueHolder;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

/**
 * Permanently denied handler: the system will not ask again, which is logged with the held code.
 * The denied handler has already told the listener.
 */
public final class PermissionResultHandler implements MultiplePermissionsRequester.Handler {

    private final IntValueHolder code;

    public PermissionResultHandler(IntValueHolder code) {
        this.code = code;
    }

    @Override
    public void handle(MultiplePermissionsRequester requester, Map<String, Boolean> result) {
        Log.w("PermissionRequest", code.value + ": permanently denied " + result.keySet());
    }
}
