package adapter;

import app.permission.PermissionRequest;

/**
 * Denied adapter of a PermissionRequest. Like the granted one, it reads the listener at call time.
 */
public final class PermissionCallbackAdapter implements Runnable {

    private final PermissionRequest request;

    public PermissionCallbackAdapter(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.listener.onDenied();
    }
}
