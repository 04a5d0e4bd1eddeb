/*
 * Wraps a MultiplePermissionsRequester for one activity and permission list, and fills its four
 * handler slots. The granted and denied handlers get adapters that hold this instance. The
 * permanently-denied and rationale handlers instead get value holders built from fixed integers.
 * The Callback interface and the public listener field are left to callers, since nothing shown
 * here invokes them.
 */
package app.permission;

import callback.IntValueHolder;
import callback.IntValueSupplier;

import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import handler.PermissionDeniedHandler;
import handler.PermissionGrantedHandler;
import handler.PermissionRationaleHandler;
import handler.PermissionResultHandler;

import adapter.PermissionCallbackAdapter;
import adapter.PermissionGrantedAdapter;

/**
 * 权限请求工具类
 */
public final class PermissionRequest {

    public interface Callback {
        void onGranted();
        void onDenied();
    }

    public final MultiplePermissionsRequester requester;
    /**
     * Starts null because the constructor never sets it, so callers must assign it themselves.
     */
    public Callback listener;

    public PermissionRequest(AppCompatActivity activity, String[] permissions) {
        requester = new MultiplePermissionsRequester(activity, permissions);

        // 创建适配器类处理权限授予回调
        PermissionGrantedAdapter grantedAdapter = new PermissionGrantedAdapter(this);
        requester.grantedHandler = new PermissionGrantedHandler(grantedAdapter);

        // 创建适配器类处理权限拒绝回调
        PermissionCallbackAdapter deniedAdapter = new PermissionCallbackAdapter(this);
        requester.deniedHandler = new PermissionDeniedHandler(deniedAdapter);

        // 设置权限结果处理回调
        IntValueHolder resultValue = new IntValueHolder(21);
        requester.permanentlyDeniedHandler = new PermissionResultHandler(resultValue);

        // 设置权限理由说明回调
        IntValueSupplier rationaleValue = new IntValueSupplier(23);
        requester.rationaleHandler = new PermissionRationaleHandler(rationaleValue);
    }
}
