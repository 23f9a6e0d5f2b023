package com.talvavia.dysdk;

import android.app.Activity;
import android.provider.Settings;
import android.webkit.WebView;

import com.dratatro.sggf.AppHarness;
import com.dratatro.sggf.MainActivity;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.activity.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Facebook deep-link reports, the sign-in's event, and what the facade answers as init, sign-in and logout leave it. */
public class FacadeStateTest extends AppHarness {

    @Test
    public void initReportsTheInstallWithTheDeviceIdAndSignInReportsTheLinkWithTheToken() throws Exception {
        // Robolectric's Settings.System does not forward the moved ANDROID_ID to Secure: put it where the code reads it
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID, "device-7");
        MainActivity app = startApp();
        // The install report can land after startApp returns, so the test waits on the recorder
        // instead of checking at once.
        await(() -> !SdkServer.recorded("adtrace/facebook/install").isEmpty());
        // Map equality means the body holds exactly these keys, with deeplink sent as an empty
        // value.
        assertEquals(Map.of("game_id", "132", "deeplink", "", "deviceid", "device-7"),
                SdkServer.recorded("adtrace/facebook/install").get(0));
        assertTrue(SdkServer.recorded("adtrace/facebook").isEmpty());  // the link waits for a signed-in user

        signIn(app);
        // the sign-in's own event takes the same road to the stand-ins
        EventJobsTest.assertLogged("StubFacebook", "logEvent login");
        EventJobsTest.assertLogged("StubFirebase", "logEvent login");
        EventJobsTest.assertLogged("StubAdjust", "trackEvent token=adj132lgn");
        EventJobsTest.assertLogged("StubAppsFlyer", "trackEvent sign_in");
        await(() -> !SdkServer.recorded("adtrace/facebook").isEmpty());
        assertEquals(Map.of("game_id", "132", "deeplink", "", "deviceid", "device-7",
                        "token", ShunbDySdk.getInstance().getLoginResult().getToken()),
                SdkServer.recorded("adtrace/facebook").get(0));
        // Signing in adds the link report with the user's token and does not send the install
        // report a second time.
        assertEquals(1, SdkServer.recorded("adtrace/facebook/install").size());
    }

    @Test
    public void theFacadeAnswersAsInitSignInAndLogoutLeaveIt() throws Exception {
        // These checks run before startApp: before init, the facade already answers as
        // uninitialized and not logged in.
        IShunbDySdk sdk = ShunbDySdk.getInstance();
        assertFalse(sdk.isLogin());
        assertEquals(InitResult.Status.UNINIT, sdk.getInitResult().getStatus());
        assertEquals("未登录", sdk.getLoginResult().getErrorMsg());

        MainActivity app = startApp();
        assertTrue(sdk.getInitResult().isSeccuss());
        assertEquals("132", sdk.getInitResult().getAppId());
        sdk.getInitResult().setSeccuss(false);  // a copy: the SDK's own state stays
        assertTrue(sdk.getInitResult().isSeccuss());
        assertFalse(sdk.isLogin());

        signIn(app);
        assertTrue(sdk.isLogin());
        assertEquals("player1", sdk.getLoginResult().getUserName());
        assertFalse(sdk.getLoginResult().getToken().isEmpty());
        sdk.getLoginResult().setStatus(LoginResult.Status.LOGOUT);  // a copy again
        assertTrue(sdk.isLogin());

        // logout as the player does it: the float button opens the user centre, whose page links to loginout
        view(app, "shunbdy_sdk_floatview_view_icon").performClick();
        // The float button starts UserActivity from the game activity, so the test builds that
        // activity from the recorded intent.
        Activity user = Robolectric.buildActivity(UserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView page = (WebView) view(user, "shunbdy_sdk_user_webview_center");
        // A true return means the client handled the loginout link itself. Logout clears the
        // sign-in but leaves the init result as it was.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/loginout/"));
        assertFalse(sdk.isLogin());
        assertEquals(LoginResult.Status.LOGOUT, sdk.getLoginResult().getStatus());
        assertTrue(sdk.getInitResult().isSeccuss());
    }
}
