/*
 * Reads SDK settings from the app's manifest meta-data and builds a User-Agent string from device,
 * SDK and clock values. The meta-data readers report failures as a toast and return an empty
 * string instead of throwing.
 */
package com.talvavia.dysdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.common.crypto.Digester;
import com.talvavia.dysdk.common.crypto.HashAlgorithm;
import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;

import java.util.Locale;

public final class SdkConfig {
    /**
     * 获取CP_ID值
     * @param context
     * @return
     */
    public static String getCpId(Context context) {
        if (context == null) {
            showToast(context, "context is null");
            return "";
        }
        try {
            ApplicationInfo appInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for a missing key, so an absent entry yields "0" rather than
            // "". A null metaData throws inside the try and takes the catch path, which returns
            // "". The "" + prefix turns the int into a String.
            return "" + appInfo.metaData.getInt("SHUNBDY_SDK_CP_ID");
        } catch (Exception e) {
            e.printStackTrace();
            // The message text comes from a string resource looked up by name, so it follows the
            // app's localized resources.
            showLocalizedToast(context, "shunbdy_sdk_msg_fail_read_config_exception");
            return "";
        }
    }

    public static String getAppId(Context context) {
        if (context == null) {
            showToast(context, "context is null");
            return "";
        }
        try {
            ApplicationInfo appInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            // Same path as getCpId, but for the SHUNBDY_SDK_APP_ID meta-data key.
            return "" + appInfo.metaData.getInt("SHUNBDY_SDK_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
            showLocalizedToast(context, "shunbdy_sdk_msg_fail_read_config_exception");
            return "";
        }
    }

    /**
     * 获取User-Agent
     *
     * @return 以"/"分隔的各字段，末尾附加摘要的前8位
     */
    public static String getUserAgent() {
        String language = Locale.getDefault().getLanguage();
        StringBuilder sb = new StringBuilder();
        sb.append("qqy/gdk/");
        sb.append("android/");
        sb.append("2.18.1208/");
        sb.append(ShunbDySdkImpl.getInstance().getDistChannel() + "/");
        // 语言
        sb.append(language + "/");
        // CPID
        sb.append(ShunbDySdk.getInstance().getInitResult().getCpId() + "/");
        // 游戏ID
        sb.append(ShunbDySdk.getInstance().getInitResult().getAppId() + "/");
        sb.append(ShunbDySdkImpl.getInstance().getAndroidId() + "/");
        // 秒级的系统时间
        sb.append(String.valueOf(System.currentTimeMillis() / 1000) + "/");
        // 去掉末尾"/"并将"/"替换为"_"后计算摘要
        String digestInput = sb.toString().substring(0, sb.length() - 1).replaceAll("/", "_");
        Digester digester = new Digester(new HashAlgorithm());
        // Example: fields ending ".../x/100/" give a digest input ending "..._x_100", and the
        // first 8 characters of its digest are appended after the last "/". Because the seconds
        // are part of the input, the result changes every second.
        sb.append(digester.digest(digestInput).substring(0, 8));
        return sb.toString();
    }

    private static void showToast(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }

    private static void showLocalizedToast(Context context, String resIdName) {
        String msg = context.getString(new ResourceHelper(context).getResourceId(resIdName));
        showToast(context, msg);
    }

}
