package com.applovin.exoplayer2.a;

import android.widget.Toast;

import app.permission.PermissionRequest;

import com.evmenex.codebyanju.project.drawingpadpro.PortraitActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;

/**
 * Save listener of the portrait screen: exports once the storage permission is granted.
 */
public final class d0_2 implements PermissionRequest.Callback {

    private final PortraitActivity activity;

    public d0_2(PortraitActivity activity) {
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
