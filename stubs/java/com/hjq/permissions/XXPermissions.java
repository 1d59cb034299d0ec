package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for XXPermissions (com.hjq.permissions), which is not served here: when all permissions
 * are held it reports them at once; otherwise it asks the platform for the missing ones and reports
 * straight away what is held by then (granted ones to hasPermission, the rest to noPermission with
 * quick = false). The user's answer to the system dialog counts at the next request, so
 * constantRequest (asking again after a denial) has nothing to add.
 */
public final class XXPermissions {

    private static final int REQUEST_CODE = 1024;

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(mPermissions, permissions);
        return this;
    }

    public XXPermissions constantRequest() {
        return this;
    }

    public void request(OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            boolean held = ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
            (held ? granted : denied).add(permission);
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), REQUEST_CODE);
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, false);
        }
    }

    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
