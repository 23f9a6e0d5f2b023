/*
 * Runs a Naver sign-in page full screen and checks each URL the page starts or navigates to.
 * takeCode pulls out a non-blank code parameter, closes the dialog and reports the code at most
 * once per show. show() resets that flag and reloads the sign-in URL each time, so one dialog can
 * be shown again. The progress bar follows the chrome client's progress and is visible from page
 * start to page finish.
 */
package com.talvavia.dysdk.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talvavia.dysdk.business.ApiPaths;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.util.SdkConfig;

/**
 * Naver sign-in page in a WebView. When the page is sent on to a URL carrying a "code" query
 * parameter, the dialog closes and hands that authorization code to its listener; the close
 * button ends the sign-in without one.
 */
@LayoutInject("shunbdysdk_dialog_naver_web_login")
public class NaverLoginDialog extends BaseDialog {

    @ViewInject(name = "shunbdy_sdk_dialog_naver_web_login_webview", type = ResInjectType.VIEW)
    private WebView webView;
    @ViewInject(name = "shunbdy_sdk_dialog_naver_web_login_pbar", type = ResInjectType.VIEW)
    private ProgressBar progressBar;

    private NaverLoginListener naverLoginListener;
    /**
     * Set by the first code found after show(). It stops a second onAuthorCode when the same URL
     * is seen both in shouldOverrideUrlLoading and in onPageStarted.
     */
    private boolean codeReceived = false;

    public NaverLoginDialog(Context context) {
        super(context);
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewByName("shunbdy_sdk_dialog_naver_web_login_btn_close").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the window to fill the screen in both directions.
        lp.height = lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Keeps the WebView's own user agent and adds the SDK's after a space. When the default is
        // null, only the SDK's is used.
        settings.setUserAgentString((settings.getUserAgentString() == null ? "" : settings.getUserAgentString() + " ")
                + SdkConfig.getUserAgent());
        webView.setWebViewClient(pageClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Reset before loading, so a dialog shown again can report a new code.
        codeReceived = false;
        webView.loadUrl(ApiPaths.NAVER_LOGIN_URL);
    }

    /**
     * Returns true when the URL carried the code, which is then handed on once.
     */
    private boolean takeCode(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        // Uri.getQueryParameter throws on opaque URIs such as mailto:, so those URIs count as
        // carrying no code.
        String code = uri != null && uri.isHierarchical() ? uri.getQueryParameter("code") : null;
        // A blank value, such as code=%20, counts as no code at all.
        if (code == null || code.trim().isEmpty()) {
            return false;
        }
        if (!codeReceived) {
            codeReceived = true;
            dismiss();
            if (naverLoginListener != null) {
                naverLoginListener.onAuthorCode(code);
            }
        }
        // Returns true even for a repeat code, so the caller still treats the URL as handled.
        return true;
    }

    private final WebViewClient pageClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading a URL that carries a code. Other URLs
            // get the default handling.
            return takeCode(url) || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            // The started URL is checked too, so a code is taken even when the page reaches it
            // without shouldOverrideUrlLoading. codeReceived keeps this to one report.
            takeCode(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    };

    public void setNaverLoginListener(NaverLoginListener naverLoginListener) {
        this.naverLoginListener = naverLoginListener;
    }

    public interface NaverLoginListener {
        /**
         * Called after the dialog has been dismissed.
         */
        void onAuthorCode(String code);
    }
}
