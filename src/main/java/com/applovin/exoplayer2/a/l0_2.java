package com.applovin.exoplayer2.a;

import android.widget.Toast;

import app.permission.PermissionRequest;

import com.evmenex.codebyanju.project.drawingpadpro.LandScapeActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;

/**
 * Save listener of the landscape screen: exports once the storage permission is granted.
 */
public final class l0_2 implements PermissionRequest.Callback {

    private final LandScapeActivity activity;

    public l0_2(LandScapeActivity activity) {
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
