/*
 * Turns the permission library's granted callback into a run of PermissionGrantedAdapter. The
 * requester and result map are ignored, so the request's listener gets onGranted once per
 * callback.
 */
package handler;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

import adapter.PermissionGrantedAdapter;

public final class PermissionGrantedHandler implements MultiplePermissionsRequester.Handler {

    private final PermissionGrantedAdapter adapter;

    public PermissionGrantedHandler(PermissionGrantedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(MultiplePermissionsRequester requester, Map<String, Boolean> result) {
        adapter.run();
    }
}
