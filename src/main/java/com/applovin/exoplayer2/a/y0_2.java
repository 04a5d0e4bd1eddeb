package com.applovin.exoplayer2.a;

import app.permission.PermissionRequest;

/**
 * Granted adapter of a PermissionRequest. The listener is read when the permission is granted, not
 * when the adapter is made, because the request assigns it later.
 */
public final class y0_2 implements Runnable {

    private final PermissionRequest request;

    public y0_2(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.listener.onGranted();
    }
}
