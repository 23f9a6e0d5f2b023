/*
 * Reports the grant state of Android permissions as CRPermission results. A static block gathers
 * every permission and group name from Manifest, and only names in that list are checked;
 * queryPermissions then picks one of three routes by OS level and the app's targetSdkVersion:
 * below API 23 everything counts as granted, with a target below 23 app ops are read, otherwise
 * checkSelfPermission is used. allGranted, isGranted and getPermissionStatus are thin readers over
 * checkPermissions, and toOpName caches two reflected AppOpsManager tables in static fields.
 */
package com.talvavia.dysdk.common.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.talvavia.dysdk.common.entity.CRPermission;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具包
 */

public final class PermissionUtils {

    /**
     * 所有系统权限的name
     */
    private static final List<String> permissionNames = new ArrayList<>();

    /**
     * 每个op对应的权限（AppOpsManager.sOpPerms）
     */
    private static String[] opPerms = null;
    /**
     * op对应的字符串（AppOpsManager.sOpToString）
     */
    private static String[] opToStrings = null;

    static {
        // 获取Manifest权限
        Field[] fields = Manifest.permission.class.getFields();
        // Each Manifest.permission field is a static String constant, so get ignores the object
        // passed and returns the constant's value; a field that fails to read is printed and
        // skipped.
        for (Field field :
                fields) {
            //权限的值就是name
            field.setAccessible(true);
            try {
                permissionNames.add(field.get(field.getName()).toString());
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // 获取Manifest权限组
        fields = Manifest.permission_group.class.getFields();

        // Group names go into the same list, so isPermissionDefined also accepts a permission
        // group name and queryPermissions checks it like a permission.
        for (Field field :
                fields) {
            //权限的值就是name
            field.setAccessible(true);
            try {
                permissionNames.add(field.get(field.getName()).toString());
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }

    private static void logError(String message) {
        LogHelper.e(PermissionUtils.class.getSimpleName(), message);
    }

    /**
     * 判断权限是否在系统中被定义过
     * <pre>
     *     Manifest.permission.INTERNET = android.permission.INTERNET
     *
     *     {@link Manifest.permission#INTERNET}
     * </pre>
     *
     * @param permissionName 权限名称
     * @return 是否存在该权限
     */
    public static boolean isPermissionDefined(String permissionName) {
        // Linear search over the list built at class load; the name must match the constant
        // exactly.
        return permissionNames.contains(permissionName);
    }

    /**
     * 是否授权了所有权限
     *
     * @param permissions 待检测权限
     * @return {@code true}:全部授权; {@code false}: 其中一个或多个没有授权
     */
    public static boolean allGranted(Context context, String[] permissions) {
        // Returns false for an empty or null list, or when every name is undefined, since
        // allGrantedSoFar starts false and the loop never runs.
        boolean isGranted = false;

        List<CRPermission> permissionStatusList = PermissionUtils.checkPermissions(context, permissions);

        // 目前为止是否全部授权
        boolean allGrantedSoFar = false;
        // Only used to tell the first result from the rest; the loop stops at the first status
        // other than 0, so for statuses [0, 1, 0] it ends on the second item with false.
        int firstPermissionStatus = -1;

        for (CRPermission permissionStatus :
                permissionStatusList) {
            if (firstPermissionStatus == -1) {
                firstPermissionStatus = permissionStatus.getStatus();
                allGrantedSoFar = permissionStatus.getStatus() == 0;

            } else {
                allGrantedSoFar = allGrantedSoFar && permissionStatus.getStatus() == 0;
            }

            if (!allGrantedSoFar) {
                break;
            }
        }

        if (allGrantedSoFar) {
            isGranted = true;
        }

        return isGranted;
    }

    /**
     * 该权限是否授权
     *
     * @param permission 待检测权限名称
     * @return 该权限的验证结果
     */
    public static boolean isGranted(Context context, final String permission) {
        List<CRPermission> permissionStatusList = PermissionUtils.checkPermissions(context, new String[]{permission});
        List<Boolean> permissionStatus = new ArrayList<>();

        for (CRPermission status :
                permissionStatusList) {
            permissionStatus.add(status.getStatus() == 0);
        }

        // An undefined name yields an empty list (and a toast from queryPermissions), which is
        // reported as not granted.
        return permissionStatus.size() == 0 ? false : permissionStatus.get(0);
    }

    /**
     * 获取该权限的状态
     *
     * @param permission 待检测权限名称
     * @return 该权限的状态
     */
    public static CRPermission getPermissionStatus(final Context context, final String permission) {
        List<CRPermission> permissionStatusList = PermissionUtils.checkPermissions(context, new String[]{permission});

        // Undefined names get a fresh result with status 2 instead of null, so callers can always
        // read a status.
        return permissionStatusList.size() == 0 ? new CRPermission(permission).setStatus(2).setMessage("不存在权限") : permissionStatusList.get(0);
    }

    /**
     * 检测权限是否授权
     *
     * @param permissions 待检测权限
     * @return 验证结果
     * @throws NullPointerException context为空时
     */
    public static List<CRPermission> checkPermissions(final Context context, final String[] permissions) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        // queryPermissions repeats this null check; the exception here is what callers of the
        // public API see.
        return queryPermissions(context, permissions);
    }

    /**
     * 查询权限
     *
     * @param context     应用context
     * @param permissions 权限名称
     * @return 各权限的检测结果，未定义的权限不在其中
     */
    private static List<CRPermission> queryPermissions(final Context context, final String[] permissions) {
        // Results follow the input order of defined names, and a name given twice is checked
        // twice. Status 0 means granted on every route, matching AppOpsManager.MODE_ALLOWED, 1
        // refused and 4 needs asking; on the app-ops route the raw mode value is stored.
        List<CRPermission> result = new ArrayList<>();

        if (context == null) {
            throw new NullPointerException("context is null");
        }

        if (permissions == null || permissions.length == 0) {

            return result;
        }


        for (String permission :
                permissions) {
            // 定义过的permission才去获取权限
            if (isPermissionDefined(permission)) {
                result.add(new CRPermission(permission));
            } else {
                // Undefined names are dropped from the result; the user sees a toast and a stack
                // trace is printed, but nothing is thrown to the caller.
                ToastUtils.showToast(context, "该权限不存在 " + permission);

                try {
                    throw new IllegalArgumentException("该权限不存在 " + permission);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (result.size() == 0) {
            return result;
        }

        //根据Android版本进行判断，如果版本号低于6.0，不检测权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (CRPermission permissionStatus :
                    result) {
                //返回请求权限信息
                permissionStatus.setStatus(0).setMessage("系统版本(" + Build.VERSION.SDK_INT + ")低于6.0的不用检测权限");
            }
        } else {
            //app的targetSdkVersion小于23时，通过AppOpsManager检查
            if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                // For apps targeting below API 23 the state is read from app ops for this
                // process's uid and package rather than from checkSelfPermission.
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                for (CRPermission permissionStatus :
                        result) {
                    if (permissionStatus == null) continue;

                    //获取权限对应的op名字
                    String opName = toOpName(appOpsManager, permissionStatus.getPermission());

                    // 无法通过permission获取op
                    if (opName == null) {
                        logError("op " + permissionStatus.getPermission() + " ");
                        // When no op can be found, the result keeps the status CRPermission was
                        // built with.
                        continue;
                    }

                    //判断当前context是否具备某个权限
                    int status = appOpsManager.checkOpNoThrow(opName, android.os.Process.myUid(), context.getPackageName());

                    //设置权限状态
                    permissionStatus.setStatus(status);

                    if (status == AppOpsManager.MODE_ALLOWED) {
                        permissionStatus.setMessage("应用已被授权");
                    } else if (status == AppOpsManager.MODE_IGNORED) {
                        permissionStatus.setMessage("应用已被禁止授权");
                    } else if (status == AppOpsManager.MODE_ERRORED) {
                        permissionStatus.setMessage("获取权限状态出错");
                    } else if (status == 4) {
                        permissionStatus.setMessage("权限需要询问");
                    }

                    // SEND_SMS is reported as refused (1) for any mode other than allowed,
                    // replacing the raw mode stored above.
                    if (status != AppOpsManager.MODE_ALLOWED && "android.permission.SEND_SMS".equals(permissionStatus.getPermission())) {
                        permissionStatus.setStatus(1).setMessage("应用已被禁止授权");
                    }
                }
            } else {
                for (CRPermission permissionStatus :
                        result) {
                    // grantResult is read first but not used for SYSTEM_ALERT_WINDOW, whose state
                    // comes from Settings.canDrawOverlays before the loop moves on.
                    int grantResult = context.checkSelfPermission(permissionStatus.getPermission());

                    // 检测系统弹窗权限
                    if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permissionStatus.getPermission())) {
                        if (Settings.canDrawOverlays(context)) {
                            permissionStatus.setStatus(0).setMessage("应用已被授权");
                        } else {
                            permissionStatus.setStatus(1).setMessage("应用已被禁止授权");
                        }

                        continue;
                    }

                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        // 被授权时返回0，PERMISSION_GRANTED的值为0
                        permissionStatus.setStatus(grantResult).setMessage("应用已被授权");

                    } else {
                        //反射调用shouldShowRequestPermissionRationale方法
                        try {
                            // The rationale check is looked up by reflection on PackageManager; if
                            // it is found and returns true the status is 4, otherwise 1, and any
                            // failure to find or call it also gives 1.
                            Method method = PackageManager.class.getDeclaredMethod("shouldShowRequestPermissionRationale", String.class);
                            boolean shouldShowRationale = (boolean) method.invoke(context.getPackageManager(), permissionStatus.getPermission());

                            if (shouldShowRationale) {
                                permissionStatus.setStatus(4).setMessage("权限需要询问");
                            } else {
                                permissionStatus.setStatus(1).setMessage("权限未被允许");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            permissionStatus.setStatus(1).setMessage("应用已被禁止授权");
                        }

                        // Inside this branch grantResult is never granted, so SEND_SMS always ends
                        // at status 1, even where the rationale check gave 4.
                        if (grantResult != PackageManager.PERMISSION_GRANTED && "android.permission.SEND_SMS".equals(permissionStatus.getPermission())) {
                            permissionStatus.setStatus(1).setMessage("应用已被禁止授权");
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 将权限名字变成op名字
     * <p>
     * 系统接口取不到时，反射读取AppOpsManager内部的映射表
     *
     * @param appOpsManager AppOpsManager
     * @param permission    权限名字
     * @return {@link AppOpsManager}对应名称
     */
    public static String toOpName(AppOpsManager appOpsManager, String permission) {
        // Returns null for a missing manager or an undefined name, and also below API 23, where
        // permissionToOp is not available.
        if (appOpsManager == null || !isPermissionDefined(permission)) {

            return null;
        }


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        String opName = AppOpsManager.permissionToOp(permission);
        // 如果有相应的去获取
        if (opName != null) {

            return opName;
        }

        // The two AppOpsManager tables are read by reflection only while the cached copy is
        // missing or empty, so a failed read is retried on the next call and a good one is reused.
        if (opPerms == null || opPerms.length == 0) {
            try {
                Field field = appOpsManager.getClass().getDeclaredField("sOpPerms");

                field.setAccessible(true);
                opPerms = (String[]) field.get(appOpsManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (opToStrings == null || opToStrings.length == 0) {
            try {
                Field field = appOpsManager.getClass().getDeclaredField("sOpToString");
                field.setAccessible(true);

                opToStrings = (String[]) field.get(appOpsManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without both tables the permission cannot be mapped; opName is null at this point, so
        // every fallback exit returns null.
        if (opPerms == null || opPerms.length == 0 || opToStrings == null || opToStrings.length == 0) {
            return null;
        }

        // opPerms and opToStrings are read at the same index: if the permission sits at index 5 of
        // opPerms, the answer is opToStrings[5]. An index past the end of opToStrings leaves the
        // result null.
        int index = -1;
        for (int i = 0; i < opPerms.length; i++) {
            String perm = opPerms[i];
            if (permission.equals(perm)) {
                index = i;
                break;
            }
        }

        // 未匹配到的情况
        if (index <= -1) {
            return opName;
        }

        String operName = opName;
        for (int i = 0; i < opToStrings.length; i++) {
            if (index == i) {
                operName = opToStrings[i];

                break;
            }
        }

        return operName;
    }

    /**
     * Answers 2 for a missing context or manager or an undefined name, and 2 again if the op name
     * cannot be resolved through the reflected strOpToOp; otherwise it returns the status from
     * getPermissionStatus.
     */
    @Deprecated
    public static int checkOpStatus(Context context, AppOpsManager appOpsManager, String permission, int mode) {
        if (context == null || appOpsManager == null || !isPermissionDefined(permission)) {

            return 2;
        }


        String opName = toOpName(appOpsManager, permission);

        try {
            Class<?> appOpsClass = appOpsManager.getClass();

            Method strOpToOp = appOpsClass.getDeclaredMethod("strOpToOp", String.class);
            strOpToOp.setAccessible(true);

            // 只确认op能被解析，结果不使用
            ((Integer) strOpToOp.invoke(appOpsManager, opName)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }

        return getPermissionStatus(context, permission).getStatus();
    }
}
