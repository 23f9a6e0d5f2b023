/*
 * Full-screen, non-cancelable dialog that shows the web page for a URL given at construction, with
 * a loading overlay that shows the percentage loaded. onCreate wires the page and chrome clients
 * and the close button, expands the window, sizes the root view through updateLayout, and
 * configures the WebView. show then loads the URL, so each show reloads the page. The page client
 * logs navigation and errors, toggles the overlay and sends SSL errors to a reusable confirmation
 * dialog, while the chrome client updates the percentage and logs console output. Subclasses can
 * change the sizing ratios.
 */
package com.talvavia.dysdk.ui.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talvavia.dysdk.SdkConstants;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.util.SdkConfig;

@LayoutInject(value = "shunbdysdk_dialog_article")
public class WebViewDialog extends BaseDialog {

    @ViewInject(id = "shunbdy_sdk_dialog_article_webview", type = ResInjectType.VIEW)
    private WebView webView;
    @ViewInject(id = "shunbdy_sdk_dialog_article_tview_progress", type = ResInjectType.VIEW)
    private TextView progressText;
    @ViewInject(id = "shunbdy_sdk_dialog_article_flayout_loading", type = ResInjectType.VIEW)
    private View loadingView;

    private String url;
    /**
     * Maximum root view height in pixels; 0 or less means wrap content. It is read only in
     * updateLayout, so setMaxHeight must come before the first show or be followed by an
     * updateLayout call.
     */
    private int height = 0;
    private VerifyCertDialog sslDialog;

    /**
     * Back and outside touches are ignored; this class dismisses itself only through the close
     * button or the SSL dialog's cancel.
     */
    private WebViewDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public WebViewDialog(Context context, String url) {
        this(context);
        this.url = url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
        findViewByName("shunbdy_sdk_dialog_article_btn_close").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The window is stretched to the whole screen, shown as an application panel with the
        // status bar hidden, and its decor padding removed so the root view can sit edge to edge.
        Window window = getWindow();
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sizes the root view inside the full-screen window; computeWidth sets the width and the
        // height field sets the height.
        updateLayout();

        // Debugging is turned off and then on again only when the host app is debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ApplicationInfo info = getContext().getApplicationInfo();
            int flag = info.flags;
            flag = flag & ApplicationInfo.FLAG_DEBUGGABLE;
            if (flag != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Wide viewport and overview mode are off, so the page lays out at the WebView's own width
        // rather than a declared viewport scaled to fit.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        //添加ua
        String ua;
        // The SDK marker is appended to the default user agent after a space, or stands alone when
        // no default exists.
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
        webView.setScrollbarFadingEnabled(true);
        // A transparent background with the drawable alpha at 0 lets the dialog's backdrop show
        // through until the page paints.
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
        }

        webView.setDrawingCacheEnabled(false);
        webView.clearCache(false);
    }

    @Override
    public void show() {
        // The first super.show creates the dialog and runs onCreate, so the WebView is configured
        // before the URL loads; later calls reload the same URL.
        super.show();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void setMaxHeight(int height) {
        this.height = height;
    }

    @SuppressLint("NewApi")
    protected int computeWidth() {
        Resources resources = getContext().getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            return (int) (Math.min(dm.widthPixels, dm.heightPixels) * getHeightRatio());
        } else {
            return (int) (Math.max(dm.widthPixels, dm.heightPixels) * getWidthRatio());
        }
    }

    /**
     * Overridable fraction applied to the shorter screen side in portrait.
     */
    protected float getHeightRatio() {
        return 0.95f;
    }

    /**
     * Overridable fraction applied to the longer screen side outside portrait.
     */
    protected float getWidthRatio() {
        return 0.61f;
    }

    public void updateLayout() {
        // A width below 1, such as from empty display metrics, leaves the layout untouched.
        int width = computeWidth();
        if (width < 1) {
            return;
        }
        // When rootView is null nothing is resized.
        if (rootView != null) {
            rootView.getLayoutParams().width = width;
            rootView.getLayoutParams().height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.requestLayout();
        }
    }

    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads only log and keep the default behaviour, so navigations load inside
            // the WebView.
            logError("shouldOverrideUrlLoading " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            logError("shouldOverrideUrlLoading1 " + " ");
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start shows the overlay and resets the counter to 0%, which
            // onProgressChanged then advances until onPageFinished hides the overlay.
            super.onPageStarted(view, url, favicon);
            logError("onPageStarted " + url);
            loadingView.setVisibility(View.VISIBLE);
            progressText.setText("0%");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Code, description and failing URL are joined on separate lines into one log entry.
            String codeText = "错误代码:" + errorCode + "\n";
            String descriptionText = "描述:" + description + "\n";
            String urlText = "地址:" + failingUrl;
            logError("onReceivedError0 " + codeText + descriptionText + urlText);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            logError("onReceivedError1 " + error.toString());
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            logError("onReceivedHttpError " + errorResponse.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            logError("onReceivedSslError " + error.toString());
            // super is not called, so the pending request is left to the confirmation dialog's
            // buttons.
            showSslErrorDialog(handler);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            logError("onReceivedClientCertRequest " + "");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            logError("onReceivedHttpAuthRequest " + host);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // A progress of 45 is shown as 45%.
            progressText.setText(newProgress + "%");
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output goes to the log and then to the default handling.
            logError("onConsoleMessage " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }
    };

    /**
     * The dialog is created once and reused, but its listeners are set on each call so they act on
     * the newest handler.
     */
    private void showSslErrorDialog(final SslErrorHandler handler) {
        if (sslDialog == null) {
            sslDialog = new VerifyCertDialog(getContext());
        }
        sslDialog.setContinueListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                SdkConstants.sslErrorContinued = true;
            }
        }).setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                dismiss();
            }
        });
        sslDialog.show();
    }
}
