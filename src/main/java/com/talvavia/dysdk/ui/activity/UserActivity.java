/*
 * Shows the SDK user center as a sized, dialog-style activity hosting a WebView, and turns special
 * links clicked in that page into SDK actions. onCreate configures the window, sets up the
 * WebView, sizes the window from the screen, and loads the user page with the login token. It also
 * starts restoring purchases through a Google pay proxy, which onDestroy disconnects. The
 * WebViewClient intercepts URLs under the command prefix to close, log out, share or open an
 * external browser, and shows the loading overlay while pages load. SSL errors go to a shared
 * confirmation dialog, and the loading icon spins only while the activity is attached to its
 * window.
 */
package com.talvavia.dysdk.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.talvavia.dysdk.SdkConstants;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.plugins.google.GooglePayProxy;
import com.talvavia.dysdk.plugins.google.GoogleSdk2Proxy;
import com.talvavia.dysdk.ui.dialog.VerifyCertDialog;
import com.talvavia.dysdk.util.SdkConfig;

import java.net.URLEncoder;

@LayoutInject(value = "shunbdysdk_activity_user")
public class UserActivity extends BaseActivity {
    /**
     * Log tag used when each navigated URL is logged.
     */
    private final String tag = UserActivity.class.getSimpleName();
    @ViewInject(id = "shunbdy_sdk_user_webview_center", type = ResInjectType.VIEW)
    private WebView webView;
    @ViewInject(id = "shunbdy_sdk_user_center_view_loading", type = ResInjectType.VIEW)
    private View loadingView;
    @ViewInject(id = "shunbdy_sdk_user_center_iview_loading", type = ResInjectType.VIEW)
    private ImageView loadingIcon;

    private GooglePayProxy googlePlugin;
    /**
     * Prefix of the command URLs the page uses to ask the activity to close, log out or share;
     * each check adds a command name and a trailing slash, such as close/.
     */
    private final String baseUrl = "qqy://gdk/fwindow/";
    /**
     * Created on the first SSL error and reused for later ones.
     */
    private VerifyCertDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before a content view is set, so title removal and the
        // window type are applied before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);

        super.onCreate(savedInstanceState);

        setupWebView();

        // The window is sized here and again in onConfigurationChanged, so rotation recomputes it
        // from the new screen metrics.
        updateWindowSize();

        // The token is URL-encoded so characters such as + or / survive as a query value (a+b/c
        // becomes a%2Bb%2Fc); if encoding throws, the raw token is sent.
        String token = getLoginResult().getToken();
        try {
            token = URLEncoder.encode(token, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://api.gdk.example/webview/user?token=" + token;
        webView.loadUrl(url);

        // The proxy is kept in a field because onDestroy disconnects it; restorePurchases receives
        // it right away.
        googlePlugin = new GooglePayProxy(this, ShunbDySdkImpl.getInstance().getGoogleInappPayVersion());
        ShunbDySdkImpl.getInstance().restorePurchases(this, googlePlugin);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void setupWebView() {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        // Debugging is switched off first, and this activity turns it on only when the host app is
        // built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ApplicationInfo info = getApplicationInfo();
            int flag = info.flags;
            flag = flag & ApplicationInfo.FLAG_DEBUGGABLE;
            if (flag != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Wide viewport with overview mode lays the page out at its declared width and scales it
        // to fit the window, while zoom stays disabled.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        //添加ua
        String ua;
        // The SDK marker is appended to the default user agent after a space, or used alone when
        // the default is null.
        if (settings.getUserAgentString() == null) {
            ua = "";
        } else {
            ua = settings.getUserAgentString() + " ";
        }
        ua += SdkConfig.getUserAgent();
        settings.setUserAgentString(ua);

        //隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(false);

        webView.setDrawingCacheEnabled(false);
        webView.clearCache(false);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateWindowSize();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googlePlugin.disconnectPayService();
    }

    /**
     * Portrait takes 90% of the shorter screen side, otherwise 61% of the longer side, and height
     * is 80% of width; a 1080x1920 screen gives 972 by 777 pixels in portrait and 1171 by 936 in
     * landscape.
     */
    private void updateWindowSize() {
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width;
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.90f);
        } else {
            width = (int) (Math.max(dm.widthPixels, dm.heightPixels) * 0.61f);
        }
        int height = (int) (width * 0.8f);

        Window window = getWindow();
        View decor = window.getDecorView();
        // Zero decor padding lets the content fill the computed size without the theme's window
        // inset.
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url == null) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
            logError(tag, url);
            if (url.startsWith(baseUrl + "close/")) {
                finish();
                return true;
            } else if (url.startsWith(baseUrl + "loginout/")) {
                LogoutResult logoutResult = new LogoutResult()
                        .setSeccuss()
                        .setErrorMsg(getStringByName("shunbdy_sdk_msg_logout_succ"));
                ShunbDySdkImpl.getInstance().handleLogout(UserActivity.this, logoutResult);
                logout();
                ShunbDySdk.getInstance().showLoginDialog(UserActivity.this, false);
                finish();
                return true;
            } else if (url.startsWith(baseUrl + "fbshare/")) {
                ShunbDySdkImpl.getInstance().showShareDialog(UserActivity.this);
                finish();
                return true;
            } else if (url.startsWith("qqy://gdk/openbrowser?link=")) {
                Uri uri = Uri.parse(url.substring("qqy://gdk/openbrowser?link=".length()));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The overlay shown on every page start is hidden again in onPageFinished.
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // super is not called, so the pending request is resolved only through the dialog's
            // buttons.
            showSslErrorDialog(handler);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    /**
     * The listeners are set again on every call so they act on the handler of the latest error,
     * even though the dialog instance is reused.
     */
    private void showSslErrorDialog(final SslErrorHandler handler) {
        if (confirmDialog == null) {
            confirmDialog = new VerifyCertDialog(this);
        }
        confirmDialog.setContinueListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                SdkConstants.sslErrorContinued = true;
            }
        }).setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                finish();
            }
        });
        confirmDialog.show();
    }

    /**
     * Clears the Facebook session first, then signs out of Google.
     */
    private void logout() {
        clearSession();
        signOutGoogle();
    }

    private void clearSession() {
        ShunbDySdkImpl.getInstance().flushFacebook();
    }

    private void signOutGoogle() {
        // The Google plugin may be absent, in which case only the Facebook session is cleared.
        GoogleSdk2Proxy googleProxy = ShunbDySdkImpl.getInstance().getGooglePlugin();
        if (googleProxy != null) {
            googleProxy.logout(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any previous animation is cleared so reattaching leaves no stale one; the icon then
        // turns a full circle about its centre every second, linearly and without end, until
        // onDetachedFromWindow clears it.
        loadingIcon.clearAnimation();
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        loadingIcon.setAnimation(animation);
        loadingIcon.startAnimation(animation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        loadingIcon.clearAnimation();
    }
}
