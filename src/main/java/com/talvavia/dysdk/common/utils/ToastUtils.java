/*
 * Shows toasts through one shared Toast, dropping a repeat of the same text within two seconds of
 * the last time it was shown.
 */
package com.talvavia.dysdk.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;
    private static String lastMessage = "";
    private static long lastShowTime;

    /**
     * 用于显示Toast，统一管理，避免重复弹出
     * @param context Context
     * @param messageResId 字符串资源id
     */
    public static void showToast(Context context, int messageResId){
        if(context == null){
            return;
        }

        showToast(context, context.getResources().getString(messageResId));
    }

    /**
     * 用于显示Toast，统一管理，避免重复弹出
     * @param context Context
     * @param message 信息
     */
    public static void showToast(Context context, String message){
        // Null, empty or whitespace-only text is ignored without touching the shared state.
        if(context == null || message == null || message.trim().isEmpty()){
            return;
        }

        // The Toast is created with the application's context and kept for all later calls.
        if(toast == null)
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);

        if(lastMessage == null) {
            lastMessage = message;
            toast.setText(message);
            toast.show();
            lastShowTime = System.currentTimeMillis();

        } else {
            //文字相同且距上次显示不到2秒的话就不显示了
            if(lastMessage.equals(message) && System.currentTimeMillis() - lastShowTime < 2000){
            } else {
                // Reached for new text or once the window has passed: "A" at 0 ms shows, "A" at
                // 1500 ms is dropped without moving lastShowTime, and "A" at 2100 ms shows again;
                // "B" shows at any time.
                lastMessage = message;
                toast.setText(message);
                toast.show();
                lastShowTime = System.currentTimeMillis();
            }
        }

    }
}
