/*
 * Base activity that runs ViewInjector on itself during onCreate and gives subclasses short
 * helpers to show a toast through ToastUtils and log errors through LogHelper, either under a
 * given tag or under this class's simple name.
 */
package com.talvavia.dysdk.common.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.common.utils.ViewInjector;

/**
 * <p>Description:提供注解功能的Activity<／p>
 */

public class InjectActivity extends Activity {

    /**
     * Always the simple name of InjectActivity, even in subclasses, so logErrorWithTag entries
     * from every subclass share one tag.
     */
    private final String logTag = InjectActivity.class.getSimpleName();
    protected View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Injection runs after super.onCreate; subclasses such as PermissionActivity use their
	// annotated fields only once this call has returned.
	ViewInjector.inject(this);
    }

    protected void showToast(String msg) {
	//显示Toast
	ToastUtils.showToast(this, msg);

    }

    protected void logErrorWithTag(String msg) {
	logError(logTag, msg);
    }

    protected void logError(String tag, String msg) {
	//显示日志
	LogHelper.e(tag, msg);
    }
}
