/*
 * Turns the permission library's denied callback into a run of PermissionCallbackAdapter. The
 * requester and result map are ignored, so the request's listener gets onDenied once per callback.
 */
package handler;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

import adapter.PermissionCallbackAdapter;

public final class PermissionDeniedHandler implements MultiplePermissionsRequester.Handler {

    private final PermissionCallbackAdapter adapter;

    public PermissionDeniedHandler(PermissionCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(MultiplePermissionsRequester requester, Map<String, Boolean> result) {
        adapter.run();
    }
}
