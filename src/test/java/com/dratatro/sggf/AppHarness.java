package com.dratatro.sggf;

import android.app.Dialog;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What every app test shares: the server replacement on loopback with the SDK pointed at it, the
 * SDK's process-wide singletons made fresh (Robolectric keeps static state between tests), and
 * the game shell started as its users start it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.RecordingWebView.class)
public abstract class AppHarness {
    protected String baseUrl;

    @Before
    public void startServer() throws Exception {
        // The SDK receives the server's address through the system property below.
        baseUrl = SdkServer.start(0);
        System.setProperty("dysdk.apiBaseUrl", baseUrl);
        // A fresh ShunbDySdkImpl goes both into its holder and behind ShunbDySdk's delegate, so
        // both routes reach the same new object.
        ShunbDySdkImpl impl = newInstance(ShunbDySdkImpl.class);
        setStatic(Class.forName(ShunbDySdkImpl.class.getName() + "$SingletonHolder"), "instance", impl);
        Field delegate = ShunbDySdk.class.getDeclaredField("_delegate");
        delegate.setAccessible(true);
        delegate.set(ShunbDySdk.getInstance(), impl);
        // Cleared so they are built again for this test instead of carrying state over from the
        // last one.
        setStatic(BusinessApi.class, "INSTANCE", null);
        setStatic(DataStoreFactory.class, "store", null);
        // Facebook's current token and the toast helper's last message are static as well, and are
        // cleared the same way.
        com.facebook.AccessToken.setCurrentAccessToken(null);
        setStatic(com.talvavia.dysdk.common.utils.ToastUtils.class, "lastMessage", "");
        // Null means the code under test has not called it yet in this test.
        RecordingWebView.debugging = null;
    }

    @After
    public void stopServer() {
        // One server is stopped after each test, matching the one startServer starts before it.
        SdkServer.stop();
    }

    /** Starts MainActivity and waits until the SDK's init reply has arrived. */
    protected MainActivity startApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits only while init is in progress; success and failure both end the wait.
        await(() -> ShunbDySdk.getInstance().getInitResult().getStatus()
                != com.talvavia.dysdk.entity.InitResult.Status.ING);
        return controller.get();
    }

    /** The game's X5 view inside MainActivity's content frame. */
    protected static WebView gameView(MainActivity activity) {
        android.view.ViewGroup frame = activity.findViewById(R.id.fl_content);
        // The game view is taken to be the frame's first child.
        return (WebView) frame.getChildAt(0);
    }

    /** The system WebView that the X5 view falls back to under Robolectric. */
    protected static android.webkit.WebView systemView(WebView x5) {
        return (android.webkit.WebView) x5.getView();
    }

    /** Hands the game view's client a finished page, as the page's own load would. */
    protected static void pageFinished(MainActivity activity, String url) {
        android.webkit.WebView view = systemView(gameView(activity));
        // Calls the client directly, because Robolectric loads no page and never calls the client
        // itself.
        view.getWebViewClient().onPageFinished(view, url);
    }

    /** Hands the game view's client a URL the page navigates to (the game's lgame:// commands). */
    protected static boolean navigate(MainActivity activity, String url) {
        android.webkit.WebView view = systemView(gameView(activity));
        return view.getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    /** Hands a page's client a certificate error on the page it loaded; gives the prompt it shows. */
    protected static Dialog certificateError(android.webkit.WebView page, SslErrorHandler handler) {
        // A self-signed certificate valid from now to now, reported as untrusted for the page's
        // last loaded URL.
        SslCertificate cert = new SslCertificate("CN=self", "CN=self", new Date(), new Date());
        shadowOf(page).getWebViewClient().onReceivedSslError(page, handler,
                new SslError(SslError.SSL_UNTRUSTED, cert, shadowOf(page).getLastLoadedUrl()));
        // The latest dialog is taken as the prompt, so no other dialog may appear in between.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Registers an account on the server replacement and signs it in as a player does: the login
     * screen the game page opens, its account panel, name and password typed, login pressed.
     */
    protected void signIn(MainActivity app) throws Exception {
        // Registers through the server's HTTP endpoint; the stream is opened only to send the
        // request.
        new java.net.URL(baseUrl + "user/register?reg_type=1&username=player1&pwd=secret1&email=p1@example.com")
                .openStream().close();
        // The finished game page makes the app start the login screen, which is then built from
        // that intent.
        pageFinished(app, "http://game.example/game/qzsg_korea/7724/index.php?channel=7724");
        android.app.Activity login = Robolectric.buildActivity(com.talvavia.dysdk.ui.activity.LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Picks the account panel from the login ways before the fields are filled.
        view(login, "shunbdy_sdk_user_login_way_view_dratatro").performClick();
        ((android.widget.TextView) view(login, "shunbdy_sdk_user_login_edit_username")).setText("player1");
        ((android.widget.TextView) view(login, "shunbdy_sdk_user_login_edit_password")).setText("secret1");
        view(login, "shunbdy_sdk_user_login_btn_login").performClick();
        // A failed login never meets this and ends as a timeout.
        await(() -> ShunbDySdkImpl.getInstance().getLoginResult().isSeccuss());
    }

    /** A view of an activity by its resource name, as the SDK looks its views up. */
    protected static android.view.View view(android.app.Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** Runs the main looper until the condition holds (okhttp replies arrive on other threads). */
    protected static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds and sleeps 20 ms between rounds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idled on every round, so replies posted to the main looper from other threads run
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The system WebView, recording the last word on its process-wide web contents debugging. */
    @Implements(android.webkit.WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so startServer resets it to null before each test.
         */
        public static Boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    protected static <T> T newInstance(Class<T> type) throws Exception {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
