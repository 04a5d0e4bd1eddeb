package handler;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

import com.applovin.exoplayer2.a.y0_2;

public final class PermissionGrantedHandler implements MultiplePermissionsRequester.Handler {

    private final y0_2 adapter;

    public PermissionGrantedHandler(y0_2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(MultiplePermissionsRequester requester, Map<String, Boolean> result) {
        adapter.run();
    }
}
