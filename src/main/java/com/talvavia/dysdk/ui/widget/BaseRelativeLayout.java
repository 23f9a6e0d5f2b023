/*
 * Base container for SDK screens that builds its content from the runtime subclass's LayoutInject
 * annotation during construction. initLayout resolves the layout name through ResourceHelper,
 * inflates it into one LinearLayout centered in this view, runs ViewInjector.inject, then the
 * onInitView hook, then sizes that child from screen size and orientation, and sizes it again on
 * configuration changes. Because onInitView runs inside the super constructor, a subclass field
 * with an explicit initializer is assigned after it and would overwrite a value set there. It also
 * implements BaseView with one lazily created, non-cancelable LoadingDialog shared by its show and
 * dismiss calls.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.ui.dialog.LoadingDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.common.utils.ViewInjector;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.data.store.FloatPositionStore;
import com.talvavia.dysdk.ui.callback.BaseView;

/**
 * @description the base relative layout of the SDK
 */
public class BaseRelativeLayout extends RelativeLayout implements BaseView {

    protected Context context;
    protected LoadingDialog progressDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view.
     */
    protected Handler handler;
    protected boolean progressCancelled = false;

    protected ResourceHelper helper;
    /**
     * userData and configData each come from a separate DataStoreFactory.create call.
     */
    protected FloatPositionStore userData;
    protected FloatPositionStore configData;

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected int getResourceId(String resName) {
        return helper.getResourceId(resName);
    }

    private void initLayout(Context context) {
        this.context = context;
        helper = new ResourceHelper(context);
        userData = DataStoreFactory.create(context);
        configData = DataStoreFactory.create(context);
        handler = new Handler();
        // getClass() is the runtime subclass, so this reads the annotation on, for example,
        // ExitLayout rather than on this base class.
        LayoutInject injectLayout = this.getClass().getAnnotation(LayoutInject.class);
        int layoutRes = this.getResourceId(ViewInjector.layoutName(injectLayout));
        // Wrapping the inflated views in a single LinearLayout gives child index 0, whose width
        // adjustChildWidth later sets.
        LinearLayout child = new LinearLayout(context);
        LayoutInflater.from(this.context).inflate(layoutRes, child);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        child.setLayoutParams(layoutParams);
        this.addView(child);
        // Injection runs after the views are attached, so annotated fields can be found, and
        // before onInitView, so subclasses can use those fields there.
        ViewInjector.inject(this);
        onInitView(this.context);
        adjustChildWidth();
    }

    /**
     * Resolves the resource name to an id, then searches this view's tree; findViewById returns
     * null if no view has that id.
     */
    protected final View findView(String idName) {
        int resId = getResourceId(idName);
        return findViewById(resId);
    }

    protected void onInitView(Context context) {
    }

    protected void showToast(String message) {
        ToastUtils.showToast(context, message);
    }

    protected void showToastRes(String resName) {
        showToast(getResString(resName));
    }

    protected String getResString(String resName) {
        return context.getString(getResourceId(resName));
    }

    /**
     * Subclasses can override these scale factors; the vertical one applies to portrait and the
     * horizontal one to every other orientation.
     */
    protected float getMinWidthScaleV() {
        return 1.0f;
    }

    protected float getMinWidthScaleH() {
        return 0.61f;
    }

    /**
     * Portrait uses the shorter screen side times 1.0, and any other orientation the longer side
     * times 0.61, truncated by the int cast; on a 1920x1080 screen, landscape gives 1171 and
     * portrait gives 1080.
     */
    protected int getMinWidth() {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (config.orientation != Configuration.ORIENTATION_PORTRAIT
                && config.orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                && config.orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                && config.orientation != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            return (int) (Math.max(dm.widthPixels, dm.heightPixels) * getMinWidthScaleH());
        }
        return (int) (Math.min(dm.widthPixels, dm.heightPixels) * getMinWidthScaleV());
    }

    protected void adjustChildWidth() {
        int width = getMinWidth();
        // A result below 1, for example from a scale overridden to 0, leaves the child's width
        // unchanged.
        if (width < 1) {
            return;
        }
        // Index 0 is the LinearLayout added in initLayout; requestLayout makes the new width take
        // effect.
        getChildAt(0).getLayoutParams().width = width;
        getChildAt(0).requestLayout();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputing here lets the width follow rotation between the portrait and landscape
        // rules.
        adjustChildWidth();
    }

    @Override
    public LoadingDialog getProgressDialog() {
        // Created once and reused; it cannot be cancelled by back press or outside touch, so only
        // dismissProgress closes it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showMessage(String message) {
        // Each call reuses the same dialog and only replaces its message.
        progressDialog = getProgressDialog();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // Does nothing when no dialog has been created yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    protected void logClassError(String information) {
        // Uses the runtime subclass's simple name as the log tag.
        logError(getClass().getSimpleName(), information);
    }

    protected void logError(String title, String information) {
        LogHelper.e(title, information);
    }

    /**
     * Empty by default; subclasses override it to handle activity results passed to them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
