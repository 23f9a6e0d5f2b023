/*
 * Single-method callback used to trigger a permission request.
 */
package com.talvavia.dysdk.ui.dialog;

public interface PermissionCallback {
    void onRequestPermission();
}
