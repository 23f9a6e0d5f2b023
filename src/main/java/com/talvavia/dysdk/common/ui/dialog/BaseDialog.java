/*
 * Base for the SDK's dialogs: builds the window with a theme looked up by resource name, and on
 * creation lets ViewInjector set the layout and annotated fields before it looks up the root view
 * by name. Subclasses then reach views, strings and toasts by resource name through the shared
 * ResourceHelper.
 */
package com.talvavia.dysdk.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.common.utils.ViewInjector;

public class BaseDialog extends Dialog {
    protected ResourceHelper resHelper;

    public BaseDialog(Context context) {
        this(context, "shunbdy_sdk_dialog_common");
    }

    protected View rootView;

    public BaseDialog(@NonNull Context context, String theme) {
        // The theme id must be resolved before super runs, so a throwaway ResourceHelper is built
        // here; resHelper itself can only be set after the super call.
        super(context, new ResourceHelper(context).getResourceId(theme));

        initResHelper(context);
    }

    private void initResHelper(Context context) {
        resHelper = new ResourceHelper(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection sets the content view from the subclass's layout annotation, so it must come
        // before any view lookup; rootView is found only when that layout holds a view with this
        // name.
        ViewInjector.inject(this);

        rootView = findViewByName("shunbdy_sdk_root_layout");
    }

    protected View findViewByName(String viewName) {
        return super.findViewById(getResId(viewName));
    }

    protected int getResId(String resName) {
        return resHelper.getResourceId(resName);
    }

    protected void showToast(String message) {
        ToastUtils.showToast(getContext(), message);
    }

    protected void showToastByName(String resName) {
        showToastResId(getResId(resName));
    }

    protected void showToastResId(int id) {
        showToast(getContext().getString(id));
    }

    protected void logError(String message) {
        LogHelper.e(this.getClass().getSimpleName(), message);
    }

    protected String getStringRes(int id) {
        return getContext().getString(id);
    }

    protected String getStringByName(String name) {
        return getContext().getString(getResId(name));
    }
}
