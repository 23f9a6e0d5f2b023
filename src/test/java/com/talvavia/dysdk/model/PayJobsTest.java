package com.talvavia.dysdk.model;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.GridView;

import com.android.vending.billing.BillingStandInService;
import com.android.vending.billing.BuyStandInActivity;
import com.dratatro.sggf.AppHarness;
import com.dratatro.sggf.MainActivity;
import com.dratatro.sggf.R;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.ShunbDySdkListener;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.entity.PayWay;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.talvavia.dysdk.ui.activity.Pay3Activity;
import com.talvavia.dysdk.ui.activity.PayActivity;
import com.talvavia.dysdk.ui.activity.PayWayActivity;
import com.talvavia.dysdk.ui.activity.UserActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay jobs, from the game page's lgame://payment command to the game's PayListener. */
public class PayJobsTest extends AppHarness {
    /**
     * Filled by the listener wrapper in payCommand and by the lambda at 481, and emptied one
     * result at a time by assertResult.
     */
    private final List<PayResult> results = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theGateOpensTheStoreOrTheWebPageByTheServersSettingAndRefusesWithoutSignIn() throws Exception {
        MainActivity game = startApp();
        // Paying before sign-in shows the "未登录" toast and starts no screen. No result reaches the
        // list, as the check at 491 shows.
        ShunbDySdk.getInstance().pay(game, new PayParams(), r -> results.add(r));
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());

        signIn(game);
        // By default the gate opens the PayActivity web page.
        assertEquals(PayActivity.class.getName(), payGate(game, "e1").getComponent().getClassName());
        // After this setting, the next gate opens Pay3Activity, and its payParams parcel carries
        // the ext "e2".
        SdkServer.setGameSetting("132", "forceapppay", "1");
        Intent store = payGate(game, "e2");
        assertEquals(Pay3Activity.class.getName(), store.getComponent().getClassName());
        assertEquals("e2", ((PayParams) store.getParcelableExtra("payParams")).getExt());
        assertTrue(results.isEmpty());

        // With the server stopped, the gate ends with one FAIL result and starts no screen. Its
        // message is not checked.
        SdkServer.stop();
        payCommand(game, "e3");
        await(() -> results.size() == 1);
        assertResult(PayResult.Status.FAIL, null, "e3");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void webPayEndsAsThePaySitesRedirectSays() throws Exception {
        MainActivity game = startApp();
        signIn(game);
        PayActivity page = openWebPay(game, "w1");
        PayWayActivity picker = picker(page);
        GridView grid = (GridView) view(picker, "shunbdy_sdk_payway_gridview");
        List<PayWay> ways = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ways.add((PayWay) grid.getAdapter().getItem(i));
        }
        // The picker offers four ways in this order.
        assertEquals(List.of(PayWay.PAYPAL, PayWay.MYCARD, PayWay.ZGOLD, PayWay.GOOGLE), ways);

        choose(page, picker, PayWay.PAYPAL);
        WebView web = (WebView) view(page, "shunbdy_sdk_pay_webview");
        String url = shadowOf(web).getLastLoadedUrl();
        // The PayPal URL carries the order fields in its query and ends with &lt=th.
        assertTrue(url, url.startsWith("https://pay.example/payment/paypal?") && url.endsWith("&lt=th"));
        assertTrue(url, url.contains("cporder=order-w1&") && url.contains("ext=w1&") && url.contains("goodsname=gem60&"));
        assertEquals("no remote debugging of a release build's page", false, RecordingWebView.debugging);
        // A return URL with status=200 is taken over by the client, which returns true. It ends
        // the pay as success and finishes the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://pay.example/return?status=200&transactionId=T9"));
        assertResult(PayResult.Status.SECCUSS, "支付成功", "w1");
        assertTrue(page.isFinishing());
    }

    @Test
    public void theWebPagesOtherEndsAndThePickersChoices() throws Exception {
        MainActivity game = startApp();
        signIn(game);
        // Each pair holds an end URL and the expected status name. The status name is also used as
        // ext, so each result's extra equals it. FAIL is expected with "支付失败" and SECCUSS with
        // "支付成功".
        String[][] ends = {{"qqes://order/77", "SECCUSS"}, {"qqy://closeWindow", "FAIL"}};
        for (String[] end : ends) {
            PayActivity page = openWebPay(game, end[1]);
            choose(page, picker(page), PayWay.MYCARD);
            WebView web = (WebView) view(page, "shunbdy_sdk_pay_webview");
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, end[0]);
            assertResult(PayResult.Status.valueOf(end[1]), end[1].equals("FAIL") ? "支付失败" : "支付成功", end[1]);
        }

        PayActivity page = openWebPay(game, "closed");
        PayWayActivity picker = picker(page);
        // The picker's close button sets a result, and once the page receives it the pay ends as
        // CANCEL.
        view(picker, "shunbdy_sdk_payway_close").performClick();
        shadowOf(page).receiveResult(new Intent(page, PayWayActivity.class), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertResult(PayResult.Status.CANCEL, "支付已取消", "closed");

        page = openWebPay(game, "unanswered");
        // A picker that finishes without setting a result gives RESULT_CANCELED and a null intent,
        // which also ends as CANCEL.
        picker(page).finish();
        shadowOf(page).receiveResult(new Intent(page, PayWayActivity.class), Activity.RESULT_CANCELED, null);
        assertResult(PayResult.Status.CANCEL, "支付已取消", "unanswered");

        page = openWebPay(game, "cert");
        choose(page, picker(page), PayWay.MYCARD);
        WebView web = (WebView) view(page, "shunbdy_sdk_pay_webview");
        // Shadow.newInstanceOf builds the handler without a public constructor, so its calls can
        // be recorded.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // Pressing continue in the certificate dialog still leads to cancel rather than proceed,
        // and no pay result is sent.
        certificateError(web, handler).findViewById(R.id.shunbdy_sdk_dialog_verfify_cer_btn_continue).performClick();
        assertTrue("a bad certificate is never passed", shadowOf(handler).wasCancelCalled() && !shadowOf(handler).wasProceedCalled());
        assertTrue(results.isEmpty());

        page = openWebPay(game, "back");
        choose(page, picker(page), PayWay.ZGOLD);
        // Pressing back on the ZGOLD page ends the pay as CANCEL.
        page.onBackPressed();
        assertResult(PayResult.Status.CANCEL, "支付已取消", "back");

        page = openWebPay(game, "google");
        // Choosing GOOGLE on the web page starts Pay3Activity with the same params and finishes
        // the page without sending a result.
        choose(page, picker(page), PayWay.GOOGLE);
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Pay3Activity.class.getName(), store.getComponent().getClassName());
        assertEquals("google", ((PayParams) store.getParcelableExtra("payParams")).getExt());
        assertTrue(page.isFinishing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void aGooglePurchaseIsSavedReportedAndEndsAsSuccessAndIsConsumedAtTheNextRestore() throws Exception {
        // The billing service is registered before startApp so that the pay screen's bind can
        // reach it.
        registerBilling();
        MainActivity game = startApp();
        signIn(game);
        SdkServer.setGameSetting("132", "forceapppay", "1");
        ActivityController<Pay3Activity> store = openStore(game, "g1");
        // The unpaid case in the next test skips this call, and its buy screen then ends as
        // CANCEL.
        BillingStandInService.giveNextPurchase();
        buy(store.get());
        // The order is reported to payment/google/payparams with its cporder "order-g1".
        assertEquals("order-g1", SdkServer.recorded("payment/google/payparams").get(0).get("cporder"));
        // The receipt is saved locally before the success report, and it is removed once the
        // server accepts the report, as the check at 587 shows.
        assertEquals(1, DataStoreFactory.create(app).getPurchases().size());
        await(() -> results.size() == 1);
        assertResult(PayResult.Status.SECCUSS, "支付成功", "g1");
        String purchase = SdkServer.recorded("payment/google/successpay").get(0).get("inapp_purchase_data");
        assertEquals("gem60", new JSONObject(purchase).getString("productId"));
        assertTrue(DataStoreFactory.create(app).getPurchases().isEmpty());
        // The purchase is not consumed during the pay itself.
        assertFalse(billingLog().contains("consumePurchase"));

        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
        store.pause().stop().destroy();
        // Destroying the pay screen unbinds exactly one service connection.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

        // Opening LoginActivity starts a restore that reports the same purchase data a second time
        // and logs it as consumed.
        Robolectric.buildActivity(LoginActivity.class).setup();
        await(() -> SdkServer.recorded("payment/google/successpay").size() == 2);
        assertTrue(billingLog().contains("-> consumed"));
        assertEquals(purchase, SdkServer.recorded("payment/google/successpay").get(1).get("inapp_purchase_data"));
    }

    @Test
    public void anUnpaidPurchaseEndsAsCancelAndTheStoresRefusalsAsFailure() throws Exception {
        MainActivity game = startApp();
        signIn(game);
        SdkServer.setGameSetting("132", "forceapppay", "1");
        // With no billing service registered, the store ends as FAIL with the message shown.
        openStore(game, "nostore");
        await(() -> results.size() == 1);
        assertResult(PayResult.Status.FAIL, "当前设备不支持Google Play支付", "nostore");

        registerBilling();
        ActivityController<Pay3Activity> store = openStore(game, "unpaid");
        buy(store.get());
        assertResult(PayResult.Status.CANCEL, "支付已取消", "unpaid");

        // With item_type set to "promo", the store fails with "item type is null".
        SdkServer.setGameSetting("132", "item_type", "promo");
        openStore(game, "promo");
        await(() -> results.size() == 1);
        assertResult(PayResult.Status.FAIL, "item type is null", "promo");
    }

    @Test
    public void aSavedReceiptIsSentAgainOnceWhenTheLoginOrUserScreenOpens() throws Exception {
        MainActivity game = startApp();
        signIn(game);
        Map<String, String> first = receipt("tok1");
        // Two restores in a row still lead to a single report, so a saved receipt is sent only
        // once.
        ShunbDySdkImpl.getInstance().restorePurchases(game, null);
        ShunbDySdkImpl.getInstance().restorePurchases(game, null);
        await(() -> DataStoreFactory.create(app).getPurchases().isEmpty());
        assertEquals(1, SdkServer.recorded("payment/google/successpay").size());

        Map<String, String> second = receipt("tok2");
        // Opening UserActivity also sends the saved receipt.
        Robolectric.buildActivity(UserActivity.class).setup();
        await(() -> DataStoreFactory.create(app).getPurchases().isEmpty());
        List<Map<String, String>> reports = SdkServer.recorded("payment/google/successpay");
        assertEquals(2, reports.size());
        assertEquals(first.get("inapp_purchase_data"), reports.get(0).get("inapp_purchase_data"));
        assertEquals(second.get("inapp_purchase_data"), reports.get(1).get("inapp_purchase_data"));
    }

    /** A receipt saved by an earlier purchase whose report the server has not yet accepted. */
    private Map<String, String> receipt(String purchaseToken) throws Exception {
        String token = ShunbDySdk.getInstance().getLoginResult().getToken();
        // Fetches a real order from the server, so the receipt's developerPayload names an order
        // the server knows.
        JSONObject order = new JSONObject(get("payment/google/payparams?token=" + token
                + "&cpid=99&gameid=132&cporder=c-" + purchaseToken + "&goodsname=gem60&fee=1.0")).getJSONObject("data");
        Map<String, String> receipt = new HashMap<>();
        receipt.put("inapp_purchase_data", new JSONObject().put("productId", "gem60").put("purchaseState", 0)
                .put("developerPayload", order.getString("order_id")).put("purchaseToken", purchaseToken).toString());
        receipt.put("inapp_data_signature", "");
        DataStoreFactory.create(app).savePurchase(receipt);
        return receipt;
    }

    // ---- the user's steps

    /** The game page's pay command; the app's own listener is kept and the results recorded. */
    private void payCommand(MainActivity game, String ext) throws Exception {
        // The command's fields, with cporder built as "order-" followed by ext, for example
        // "order-w1".
        JSONObject json = new JSONObject().put("cporder", "order-" + ext).put("goodsname", "gem60")
                .put("fee", "1.99").put("timestamp", "1700000000").put("ext", ext).put("sign", "s")
                .put("currency", "USD");
        navigate(game, "lgame://payment?" + URLEncoder.encode(json.toString(), "UTF-8"));
        // The field is read after navigate, so the wrapper wraps the listener that the command
        // left in place. Each result is recorded first and then passed on to that listener.
        Field field = ShunbDySdkImpl.class.getDeclaredField("payListener");
        field.setAccessible(true);
        ShunbDySdkListener.PayListener appListener = (ShunbDySdkListener.PayListener) field.get(ShunbDySdkImpl.getInstance());
        field.set(ShunbDySdkImpl.getInstance(), (ShunbDySdkListener.PayListener) r -> {
            results.add(r);
            appListener.onPayCallBack(r);
        });
    }

    private Intent payGate(MainActivity game, String ext) throws Exception {
        payCommand(game, ext);
        // Peek waits without consuming the started intent, and the get call below then takes it
        // off the queue.
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        return shadowOf(game).getNextStartedActivity();
    }

    private PayActivity openWebPay(MainActivity game, String ext) throws Exception {
        return Robolectric.buildActivity(PayActivity.class, payGate(game, ext)).setup().get();
    }

    private ActivityController<Pay3Activity> openStore(MainActivity game, String ext) throws Exception {
        return Robolectric.buildActivity(Pay3Activity.class, payGate(game, ext)).setup();
    }

    private PayWayActivity picker(PayActivity page) {
        ShadowActivity.IntentForResult r = shadowOf(page).getNextStartedActivityForResult();
        // The page starts the picker with request code 100001. The intent is also in the plain
        // started list and is removed from it, so later checks of started screens do not see it.
        assertEquals(100001, r.requestCode);
        assertSame("the same start is logged in the plain list too", r.intent, shadowOf(page).getNextStartedActivity());
        return Robolectric.buildActivity(PayWayActivity.class, r.intent).setup().get();
    }

    private void choose(PayActivity page, PayWayActivity picker, PayWay way) {
        GridView grid = (GridView) view(picker, "shunbdy_sdk_payway_gridview");
        int position = 0;
        // Finds the way by identity. If the way is absent, the loop runs past the adapter's last
        // item.
        while (grid.getAdapter().getItem(position) != way) {
            position++;
        }
        grid.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent to the page, as onActivityResult would.
        shadowOf(page).receiveResult(new Intent(page, PayWayActivity.class), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** Waits for the stand-in's buy screen, runs it, and hands its result to the pay screen. */
    private void buy(Activity payActivity) {
        // The buy screen is started on the application, so it is taken from the application's
        // queue.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent buy = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(BuyStandInActivity.class, buy).setup().get();
        // Uses the request code of the pay screen's last IntentSender request, so the result
        // matches what the screen waits for.
        shadowOf(payActivity).callOnActivityResult(shadowOf(payActivity).getLastIntentSenderRequest().requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    // ---- checks and set-up

    private void assertResult(PayResult.Status status, String message, String ext) {
        // Exactly one result must be pending. It is removed so the next case starts with an empty
        // list.
        assertEquals(1, results.size());
        PayResult result = results.remove(0);
        assertEquals(status, statusOf(result));
        if (message != null) {
            assertEquals(message, result.getErrorMsg());
        }
        assertEquals(ext, result.getExtra());
    }

    private static PayResult.Status statusOf(PayResult result) {
        try {
            // Reads the private status field directly by reflection.
            Field field = PayResult.class.getDeclaredField("status");
            field.setAccessible(true);
            return (PayResult.Status) field.get(result);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String billingLog() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StubBilling")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    private String get(String path) throws Exception {
        // A plain GET to the local server, with the body decoded as UTF-8.
        try (InputStream in = new URL(baseUrl + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The billing stand-in, reachable by PayHelper's package-qualified intent (package com.android.vending). */
    private void registerBilling() {
        // The bind intent names the package com.android.vending, so the service is registered
        // under that package with a filter for the BIND action. The binder from the service's
        // onBind is then returned for that intent.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName cn = new ComponentName("com.android.vending", BillingStandInService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, cn,
                Robolectric.setupService(BillingStandInService.class).onBind(bind));
    }
}
