/*
 * Requests every dangerous permission in the app's manifest that is not yet granted, then calls
 * OnPermission. Callers create it with getInstance and call prepare: with nothing to ask it calls
 * back at once, otherwise it attaches itself as a view-less fragment, onCreate issues the request,
 * and the result handler detaches it and calls back. The callback learns only that the step ended,
 * not which permissions were granted.
 */
package com.dorrivan.integrate.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;

import com.dorrivan.integrate.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的Fragment：申请清单中未授予的危险权限，得到结果后回调
 */
public class PermissionFragment extends Fragment {
    public static final int REQUEST_CODE = 88;
    private Activity activity;
    private OnPermission onPermission;
    private String[] permissions;

    public static PermissionFragment getInstance(Activity activity, OnPermission onPermission) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.activity = activity;
        fragment.onPermission = onPermission;
        return fragment;
    }

    public void prepare() {
        List<String> denied = getDeniedPermissions();
        if (denied.isEmpty()) {
            onPermission.onPermissionResult();
            return;
        }
        // Stored before the fragment is added so that onCreate, which runs after the commit, has
        // the list to request.
        permissions = denied.toArray(new String[0]);
        // commitAllowingStateLoss lets the add proceed even if the activity has already saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(this, "PermissionFragment").commitAllowingStateLoss();
    }

    private List<String> getDeniedPermissions() {
        List<String> denied = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(pm, permission) && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("permission: " + e.getMessage());
        }
        return denied;
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // Masking keeps only the base level, so a dangerous permission with extra flag bits
            // still matches; a name the system does not know counts as not dangerous.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was not set up through prepare, such as one the framework
        // recreates with the default constructor, so no request is made then.
        if (permissions != null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (onPermission != null) {
            onPermission.onPermissionResult();
        }
    }
}
