// Stand-in for XXPermissions (com.hjq.permissions): lets the app act around the system request.
// The default launches the request through the platform permission API.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionRequestFragment.launch(activity, allPermissions, callback);
    }
}
