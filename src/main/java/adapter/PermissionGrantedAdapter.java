package adapter;

import app.permission.PermissionRequest;

/**
 * Granted adapter of a PermissionRequest. The listener is read when the permission is granted, not
 * when the adapter is made, because the request assigns it later.
 */
public final class PermissionGrantedAdapter implements Runnable {

    private final PermissionRequest request;

    public PermissionGrantedAdapter(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.listener.onGranted();
    }
}
