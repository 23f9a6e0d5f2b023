/*
 * Runs a web-based payment in a WebView on the host activity. onCreate sets up the WebView and its
 * clients, keeps it hidden and opens PayWayActivity for a result. onActivityResult maps the
 * returned payWayId to a PayWay and either loads a payment URL built from payParams or hands over
 * to Pay3Activity and closes this one. Completion is detected in shouldOverrideUrlLoading from the
 * URLs the payment pages navigate to, and every outcome ends through the base class's onPay
 * methods. The chrome client mirrors load progress into the progress bar and the shared loading
 * dialog, and pause, resume and destroy are forwarded to the WebView.
 */
package com.talvavia.dysdk.model;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvavia.dysdk.SdkConstants;
import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayWay;
import com.talvavia.dysdk.ui.activity.Pay3Activity;
import com.talvavia.dysdk.ui.activity.PayWayActivity;
import com.talvavia.dysdk.ui.dialog.VerifyCertDialog;
import com.talvavia.dysdk.util.SdkConfig;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WebPayModel extends BasePayPage {

    private WebView webView;
    private TextView msgView;
    private ProgressBar progressBar;
    /**
     * Created on the first SSL error and reused; its listeners are replaced on each show.
     */
    private VerifyCertDialog sslWarningDialog;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logDebug("shouldOverrideUrlLoading " + url);
            // An sms link is handed to the system messaging app via ACTION_SENDTO instead of being
            // loaded.
            if (url.startsWith("sms")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                activity.startActivity(intent);
                return true;
            }
            // A URL that holds both status=200 and transactionId= anywhere in it counts as a
            // successful payment.
            if (url.contains("status=200") && url.contains("transactionId=")) {
                onPaySuccess();
                return true;
            }
            // These custom schemes are signals from the payment page: the order scheme means
            // success, and the closeWindow one ends the payment as failed.
            if (url.startsWith("qqes://order/")) {
                onPaySuccess();
                return true;
            }
            if (url.startsWith("qqy://closeWindow")) {
                onPayFail(getStringByName("shunbdy_sdk_msg_fail_pay"));
                return true;
            }
            // Any other URL loads normally in the WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            logDebug("shouldOverrideUrlLoading1  ");
            // The base implementation passes the request's URL to the String overload above, so
            // the same checks apply when the platform calls this overload.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            logDebug("onPageStarted " + url);
            // Each new page restarts the bar at 0; onPageFinished hides it again.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // Also closes the loading dialog in case progress never reported 100.
            dismissProgress();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // These lines are built only for the log; nothing is shown to the user.
            String codeLine = "错误代码:" + errorCode + "\n";
            String descriptionLine = "描述:" + description + "\n";
            String urlLine = "地址:" + failingUrl;
            // Every error callback makes the WebView visible again.
            webView.setVisibility(View.VISIBLE);
            logDebug("onReceivedError0 " + codeLine + descriptionLine + urlLine);

        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            logDebug("onReceivedError1 " + error.toString());
            webView.setVisibility(View.VISIBLE);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            logDebug("onReceivedHttpError " + errorResponse.toString());
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The base class is not called, so the warning dialog replaces the platform's default
            // handling of the error.
            logDebug("onReceivedSslError " + error.toString());
            webView.setVisibility(View.VISIBLE);
            showSslErrorDialog(handler);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            logDebug("onReceivedClientCertRequest ");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            logDebug("onReceivedHttpAuthRequest " + host);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // Progress runs from 0 to 100; below 100 the shared dialog shows it, e.g. 42 gives a
            // message ending in (42/100)..., and 100 closes it.
            progressBar.setProgress(progress);
            if (progress == 100) {
                dismissProgress();
            } else {
                showMessage(getStringByName("shunbdy_sdk_msg_loading2") + "(" + progress + "/100)...");
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            logDebug("onConsoleMessage " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }
    };


    protected WebPayModel(Activity activity, PayParams payParams) {
        super(activity, payParams);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        int layoutResId = getResId("shunbdysdk_activity_pay");
        activity.setContentView(layoutResId);
        // Views are looked up by resource name, so these names must exist in the layout set just
        // above.
        msgView = findViewByName("shunbdy_sdk_pay_tview_msg");
        webView = findViewByName("shunbdy_sdk_pay_webview");
        progressBar = findViewByName("shunbdy_sdk_pay_pbar");
        msgView.setVisibility(View.GONE);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        // Debugging is first switched off and then back on only for a debuggable app, so other
        // builds end with it off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings webSettings = webView.getSettings();
        // JavaScript and script-opened windows are enabled for the payment pages.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Appends the SDK's user agent to the platform one with a space between; with no platform
        // value only the SDK string is used.
        String ua = webSettings.getUserAgentString() == null ? "" : webSettings.getUserAgentString() + " ";
        ua += SdkConfig.getUserAgent();
        webSettings.setUserAgentString(ua);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        webView.setDrawingCacheEnabled(false);
        // false clears only the in-memory cache, not files on disk.
        webView.clearCache(false);
        
        
        // The WebView stays hidden until a pay way is chosen and handled in onActivityResult.
        openPayWayPicker();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the WebView pauses and resumes with the activity; this relies on onCreate
        // having set webView.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView; it needs onCreate to have run first, because webView is set there.
        webView.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        logDebug("onActivityResult requestCode========>> " + requestCode + " " + resultCode);
        // Only the picker's request is handled; other request codes are ignored.
        if (requestCode == SdkConstants.requestCode) {
            // A null Intent or a missing extra gives -1; if no PayWay has the returned id, the
            // payment ends as cancelled.
            int payWayId = data == null ? -1 : data.getIntExtra("payWayId", -1);
            PayWay payWay = null;
            for (PayWay pw : PayWay.values()) {
                if (pw.getId() == payWayId) {
                    payWay = pw;
                    break;
                }
            }
            
            if (payWay == null) {
                onPayCancel();
                return;
            }
            
            // Web pay ways show the WebView, report the order start and load the built URL. The
            // GOOGLE and ONESTORE ways pass payParams to Pay3Activity and finish this activity
            // without calling finishPay. Any PayWay not listed leaves the page as it is.
            if (payWay == PayWay.PAYPAL) {
                webView.setVisibility(View.VISIBLE);
                String url = buildPayUrl(payWay.getUrl());
                notifyPayStart();
                webView.loadUrl(url);
            } else if (payWay == PayWay.MYCARD) {
                webView.setVisibility(View.VISIBLE);
                String url = buildPayUrl(payWay.getUrl());
                notifyPayStart();
                webView.loadUrl(url);
            } else if (payWay == PayWay.GOOGLE) {
                webView.setVisibility(View.GONE);
                Intent intent = new Intent(activity, Pay3Activity.class);
                intent.putExtra("payParams", payParams);
                activity.startActivity(intent);
                activity.finish();
            } else if (payWay == PayWay.ZGOLD) {
                webView.setVisibility(View.VISIBLE);
                String url = buildPayUrl(payWay.getUrl());
                notifyPayStart();
                webView.loadUrl(url);
            } else if (payWay == PayWay.ONESTORE) {
                webView.setVisibility(View.GONE);
                Intent intent = new Intent(activity, Pay3Activity.class);
                intent.putExtra("payParams", payParams);
                activity.startActivity(intent);
                activity.finish();
            }
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first; only when no history is left does it end the
        // payment as cancelled.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }


    private void showSslErrorDialog(final SslErrorHandler handler) {
        if (sslWarningDialog == null) {
            sslWarningDialog = new VerifyCertDialog(activity);
        }
        // Cancel also ends the payment as cancelled, while continue records
        // SdkConstants.sslErrorContinued.
        sslWarningDialog.setContinueListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                SdkConstants.sslErrorContinued = true;
            }
        })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.cancel();
                        onPayCancel();
                    }
                });
        sslWarningDialog.show();
    }

    public void onRetryClick(View view) {
        // Shows the WebView again and reloads its current page.
        webView.setVisibility(View.VISIBLE);
        webView.reload();
    }

    @Override
    protected void reportPayEvents() {
        ShunbDySdkImpl.getInstance().trackFacebookRevenue(payParams.getFee(), payParams.getCurrency());
        ShunbDySdkImpl.getInstance().trackGoogleRevenue(payParams.getFee(), payParams.getCurrency());
        ShunbDySdkImpl.getInstance().trackAnalyticsRevenue(payParams.getFee(), payParams.getCurrency());
        ShunbDySdkImpl.getInstance().trackEventThirdPartyRevenue(payParams.getFee(), payParams.getCurrency());
    }

    private String buildPayUrl(String payUrlPrefix) {
        
        if (payUrlPrefix == null || payUrlPrefix.trim().isEmpty()) {
            payUrlPrefix = "https://pay.example/";
        } else {
            if (!payUrlPrefix.startsWith("http://")) {
                if (!payUrlPrefix.startsWith("https://")) {
                    payUrlPrefix = "https://pay.example/" + payUrlPrefix;
                }
            }
        }
        
        StringBuilder sb = new StringBuilder();
        // Every parameter becomes key=value&, with values trimmed and URL-encoded and keys left as
        // they are, then one fixed final pair is added. E.g. prefix pay with {a=1 2, b=null} gives
        // the base followed by pay?a=1+2&b=&lt=th, in toMap's iteration order.
        sb.append(payUrlPrefix + "?");
        
        Set<Map.Entry<String, String>> entrySet = payParams.toMap().entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        Map.Entry<String, String> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : entry.getValue().toString().trim();
            
            try {
                // If encoding throws, the trimmed value is appended unencoded.
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            sb.append(key + "=" + value + "&");
        }
        sb.append("lt=th");
        
        logDebug(sb.toString());
        return sb.toString();
    }

    private void openPayWayPicker() {
        // Every channel value, unknown ones included, opens the same picker with payType 2, and
        // its result comes back under SdkConstants.requestCode.
        if ("xmt".equals(ShunbDySdkImpl.getInstance().getDistChannel())) {
            webView.setVisibility(View.GONE);
            Intent intent = new Intent(activity, PayWayActivity.class);
            intent.putExtra("payType", 2);
            activity.startActivityForResult(intent, SdkConstants.requestCode);
        } else if ("gat".equals(ShunbDySdkImpl.getInstance().getDistChannel())) {
            webView.setVisibility(View.GONE);
            Intent intent = new Intent(activity, PayWayActivity.class);
            intent.putExtra("payType", 2);
            activity.startActivityForResult(intent, SdkConstants.requestCode);
        } else {
            webView.setVisibility(View.GONE);
            Intent intent = new Intent(activity, PayWayActivity.class);
            intent.putExtra("payType", 2);
            activity.startActivityForResult(intent, SdkConstants.requestCode);
        }
    }
}
