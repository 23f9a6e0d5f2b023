/*
 * Dialog-style activity that takes permission names, a request code, a display name and a
 * broadcast action from its launching Intent, and reports the outcome as an array of CRPermission.
 * onCreate drops names PermissionUtils does not define, then either answers at once or waits for
 * the user to press the request or cancel button. Pressing request refreshes each status through
 * PermissionUtils and asks for the missing ones, through the runtime dialog or through
 * AppOpsManager depending on targetSdkVersion. If some are still refused, openSettingsIfDenied
 * opens the app's system settings page, and onResume rechecks on return. Every finishing path goes
 * through sendResult, which broadcasts the array, sets the activity result and finishes.
 */
package com.talvavia.dysdk.common.ui.activity;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>权限申请界面，通过广播返回申请结果<／p>
 */

@LayoutInject("shunbdysdk_activity_permission")
public class PermissionActivity extends InjectActivity {
    /**
     * 请求码key
     */
    public static final String REQUEST_CODE_KEY = "KEY_REQUEST_PERMISSION_CODE";
    /**
     * 请求权限
     */
    public static final String PERMISSIONS_KEY = "KEY_REQUEST_PERMISSIONS";
    /**
     * 权限名称
     */
    public static final String PERMISSION_NAME_KEY = "KEY_REQUEST_PERMISSION_NAME";
    /**
     * 权限请求结果
     */
    public static final String RESULT_KEY = "KEY_REQUEST_RESULT";

    /**
     * 返回结果的广播的action.
     */
    public static final String RESULT_ACTION_KEY = "KEY_REQUEST_RESULT_ACTION";

    /**
     * Replaced in onCreate by the Intent extra, or by -1 when the extra is absent;
     * onRequestPermissionsResult ignores callbacks whose code differs.
     */
    private int requestCode = 0;
    /**
     * Never null after onCreate, because it is rebuilt from the filtered list even when the input
     * is null; later methods iterate it without checks.
     */
    private CRPermission[] permissions;
    @ViewInject(id = "shunbdy_sdk_permission_btn_cancel", type = ResInjectType.VIEW)
    private Button cancelButton;
    @ViewInject(id = "shunbdy_sdk_permission_btn_toshow", type = ResInjectType.VIEW)
    private Button showButton;
    @ViewInject(id = "shunbdy_sdk_permission_tview_msg", type = ResInjectType.VIEW)
    private TextView messageView;

    @ViewInject(id = "shunbdy_sdk_msg_request_permission_fail", type = ResInjectType.STRING)
    private String failMessage;
    @ViewInject(id = "shunbdy_sdk_msg_request_permission_desc", type = ResInjectType.STRING)
    private String descMessage;

    private String permissionName;
    /**
     * Replaced in onCreate by the Intent extra, which becomes the broadcast action in sendResult.
     */
    private String resultAction = "";

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // The window type and the no-title feature are set before super.onCreate, because the
        // feature request has to come before any content is added to the window.
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        //设置没有标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Removing the decor padding and using WRAP_CONTENT for both sizes makes the window only
        // as large as its layout, so it shows as a small dialog.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        requestCode = this.getIntent().getIntExtra(
                PermissionActivity.REQUEST_CODE_KEY, -1);
        String[] permissions = this.getIntent().getStringArrayExtra(
                PermissionActivity.PERMISSIONS_KEY);
        permissionName = this.getIntent().getStringExtra(
                PermissionActivity.PERMISSION_NAME_KEY);
        resultAction = this.getIntent().getStringExtra(
                PermissionActivity.RESULT_ACTION_KEY);
        // descMessage is a format string resource, and the permission's display name fills its
        // placeholder.
        messageView.setText(String.format(descMessage, permissionName));
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancel();
            }
        });
        // Unknown permission names are reported with a toast and a printed stack trace and then
        // skipped, so the remaining valid names are still processed.
        List<CRPermission> crPermissionList = new ArrayList<>();
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (PermissionUtils.isPermissionDefined(permissions[i])) {
                    crPermissionList.add(new CRPermission(permissions[i]));
                } else {
                    showToast("该权限不存在 " + permissions[i]);
                    try {
                        throw new IllegalArgumentException("该权限不存在 " + permissions[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        this.permissions = new CRPermission[crPermissionList.size()];
        for (int i = 0; i < crPermissionList.size(); i++) {
            this.permissions[i] = crPermissionList.get(i);
        }
        crPermissionList.clear();
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions();
            }
        });
        // Before API 23 there are no runtime permissions, so every entry is marked granted with a
        // message and the result is sent at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (CRPermission permission : this.permissions) {
                permission.setStatus(PackageManager.PERMISSION_GRANTED)
                        .setMessage("系统(" + Build.VERSION.SDK_INT + ")低于6.0不需要授权");
            }
            sendResult();
        } else if (permissions != null && permissions.length != 0) {
            if (allGranted()) {
                sendResult();
            }
        } else {
            // A null or empty input finishes at once with an empty result array.
            sendResult();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Runs again when the user comes back from the settings page opened by
        // openSettingsIfDenied, so a grant made there finishes the activity.
        if (allGranted()) {
            sendResult();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == this.requestCode) {
            if (allGranted()) {
                sendResult();
                return;
            }

            // An empty grantResults array means the request was interrupted; it is handled as
            // though nothing had been refused in the dialog.
            if (grantResults == null || grantResults.length == 0) {
                openSettingsIfDenied(null);
                return;
            }
            List<String> permissionList = new ArrayList<>();
            // grantResults is index-aligned with permissions, so each DENIED slot gives the name
            // refused just now.
            for (int i = 0; i < grantResults.length; i++) {
                // Collects the permissions denied in the dialog.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(permissions[i]);
                }
            }
            // The names refused just now are excluded, so the settings page opens only for other
            // entries whose status is 1 or 2.
            openSettingsIfDenied(permissionList);
        }
    }

    /**
     * Left empty so Back cannot close the dialog; together with setFinishOnTouchOutside(false),
     * the two buttons are the only way out.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {

    }

    /**
     * allGranted also refreshes every status, so the cancel message is written only on entries
     * that are still not granted.
     */
    private void onCancel() {
        if (!allGranted()) {
            for (CRPermission permission : permissions) {
                if (permission.getStatus() != PackageManager.PERMISSION_GRANTED) {
                    permission.setMessage("您已取消权限申请");
                }
            }
        }
        sendResult();
    }

    /**
     * Runs when the request button is pressed.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (CRPermission permission : permissions) {
                permission.setStatus(PackageManager.PERMISSION_GRANTED)
                        .setMessage("系统版本(" + Build.VERSION.SDK_INT + ")低于6.0不需要授权");
            }
            sendResult();
        } else if (allGranted()) {
            sendResult();
        } else {
            // Statuses are re-read here, and only entries whose status is 4 are collected for
            // asking; when none are collected, openSettingsIfDenied decides between the settings
            // page and sending the result.
            List<CRPermission> notAllowedPermission = new ArrayList<>();
            for (CRPermission permission : permissions) {
                CRPermission status = PermissionUtils.getPermissionStatus(this, permission.getPermission());
                permission.setStatus(status.getStatus())
                        .setMessage(status.getMessage());
                if (permission.getStatus() == 4) {
                    notAllowedPermission.add(permission);
                }
            }
            if (notAllowedPermission.size() == 0) {
                openSettingsIfDenied(null);
            } else {
                // Apps targeting API 23 or later get the system dialog, whose answer comes back in
                // onRequestPermissionsResult under requestCode.
                if (this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    String[] requestPermissions = new String[notAllowedPermission.size()];
                    for (int i = 0; i < notAllowedPermission.size(); i++) {
                        requestPermissions[i] = notAllowedPermission.get(i)
                                .getPermission();
                    }
                    ActivityCompat.requestPermissions(this, requestPermissions, requestCode);
                } else {
                    // For lower target SDKs each permission's app-op mode is queried instead; the
                    // mode becomes the stored status, with -1 logged and stored as MODE_ERRORED.
                    List<String> permissionList = new ArrayList<>();
                    for (int i = 0; i < notAllowedPermission.size(); i++) {
                        AppOpsManager appOpsManager = this.getSystemService(AppOpsManager.class);
                        CRPermission permission = notAllowedPermission.get(i);
                        String op = PermissionUtils.toOpName(appOpsManager, permission.getPermission());
                        int result = appOpsManager.noteProxyOpNoThrow(op, this.getPackageName());
                        if (result == -1) {
                            logErrorWithTag(permission.getPermission() + " setMode");
                        }
                        permission.setStatus(result == -1 ? AppOpsManager.MODE_ERRORED : result);


                        if (result == AppOpsManager.MODE_ALLOWED) {
                            permission.setMessage("应用已被授权");
                        } else if (result == AppOpsManager.MODE_IGNORED) {
                            permission.setMessage("应用已被禁止授权");
                            // Ignored permissions are listed so openSettingsIfDenied leaves them
                            // out of its check for the settings page.
                            permissionList.add(permission.getPermission());
                        } else if (result == AppOpsManager.MODE_ERRORED) {
                            permission.setMessage("授权出错");
                        } else if (result == 4) {
                            permission.setMessage("权限需要询问");
                        }
                    }
                    openSettingsIfDenied(permissionList);
                }
            }
        }
    }

    /**
     * 存在被禁止且不在notAllowed中的权限时跳转到应用详情设置页面,否则发送结果
     */
    private void openSettingsIfDenied(List<String> notAllowed) {
        // Example: A has status 1 and B has status 2, with notAllowed = [B]; only A is collected
        // and the settings page opens. With a null or empty list both are collected. Opening the
        // settings page does not finish the activity.
        List<CRPermission> neverAskPermission = new ArrayList<>();
        for (CRPermission permission : permissions) {
            if ((permission.getStatus() == 1
                    || permission.getStatus() == 2)
                    && (notAllowed == null || notAllowed.size() == 0 || !notAllowed.contains(permission.getPermission()))) {
                neverAskPermission.add(permission);
            }
        }
        if (neverAskPermission.size() > 0) {
            Uri packageURI = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
        } else {
            sendResult();
        }
    }

    /**
     * An empty array returns false, so callers never finish on a vacuous "all granted".
     */
    private boolean allGranted() {
        if (permissions.length == 0) {
            return false;
        }
        CRPermission first = null;
        boolean allGranted = false;
        // The loop never stops early, because it refreshes every entry's status and message as a
        // side effect. Example: statuses GRANTED, DENIED, GRANTED give true, then false, then
        // false.
        for (CRPermission permission : permissions) {
            CRPermission status = PermissionUtils.getPermissionStatus(this, permission.getPermission());
            permission.setStatus(status.getStatus())
                    .setMessage(status.getMessage());
            // first only marks the first iteration, which sets the starting value; each later
            // entry can only keep the result true or turn it false.
            if (first == null) {
                allGranted = permission.getStatus() == PackageManager.PERMISSION_GRANTED;
                first = permission;
            } else if (allGranted && permission.getStatus() == PackageManager.PERMISSION_GRANTED) {

            } else {
                allGranted = false;
            }
        }
        return allGranted;
    }

    private void sendResult() {
        //发送结果广播
        Intent intent = new Intent(resultAction);
        Bundle bundle = new Bundle();
        // CRPermission must be Parcelable to go into putParcelableArray; the same Intent is used
        // both as the broadcast and as the activity result.
        bundle.putParcelableArray(PermissionActivity.RESULT_KEY, permissions);
        intent.putExtras(bundle);
        this.sendBroadcast(intent);
        setResult(RESULT_OK, intent);
        finish();
    }
}
