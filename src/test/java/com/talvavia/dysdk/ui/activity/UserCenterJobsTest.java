/*
 * Robolectric tests of the user-center screen and the links its web page can follow. Each test
 * first calls open(), which signs in through the inherited harness, taps the float button in
 * MainActivity and builds the UserActivity from the intent that tap started. open() also fills
 * main, user and page, which the other helpers read. Links are fed straight to the page's
 * WebViewClient through link(): a true result means the app handled the URL itself, and false
 * means the WebView loads it. told keeps, in order, every answer given to the certificate-error
 * handlers made during one test.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratatro.sggf.AppHarness;
import com.dratatro.sggf.MainActivity;
import com.dratatro.sggf.R;
import com.facebook.AccessToken;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.dialog.VerifyCertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user center the float button opens, and the links of its page. */
public class UserCenterJobsTest extends AppHarness {

    /**
     * Set by open(); null until it runs, so every test calls open() before anything else.
     */
    private MainActivity main;
    private UserActivity user;
    private WebView page;
    /**
     * Filled by the handler that sslError() builds, so its size counts the answers given across
     * all prompts of a test.
     */
    private final List<String> told = new ArrayList<>();

    @Test
    public void showsTheUserPageOfTheSignedInToken() throws Exception {
        open();
        String token = ShunbDySdk.getInstance().getLoginResult().getToken();
        // The token is URL-encoded as UTF-8, so a token holding a plus sign must appear as %2B in
        // the loaded address.
        assertEquals("https://api.gdk.example/webview/user?token=" + URLEncoder.encode(token, "utf-8"),
                shadowOf(page).getLastLoadedUrl());
        // Reads a static flag and expects it to stay false once the screen has been set up.
        assertEquals("no remote debugging of a release build's page", false, RecordingWebView.debugging);

        View cover = user.findViewById(R.id.shunbdy_sdk_user_center_view_loading);
        // The client's callbacks are called by hand, so the loading cover is checked without
        // loading a real page: shown when the page starts, gone when it finishes.
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, cover.getVisibility());
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void theCloseLinkClosesIt() throws Exception {
        open();
        // True means the client consumed the link and the WebView does not load it.
        assertTrue(link("qqy://gdk/fwindow/close/"));
        assertTrue(user.isFinishing());
        // Closing the user center must not sign the player out.
        assertTrue(ShunbDySdk.getInstance().isLogin());
    }

    @Test
    public void theLogoutLinkSignsOutEverywhereReloadsTheGameAndOpensTheLogin() throws Exception {
        open();
        AccessToken.setCurrentAccessToken(new AccessToken("fb", "7", new Date(System.currentTimeMillis() + 60000)));

        assertTrue(link("qqy://gdk/fwindow/loginout/"));
        assertTrue(user.isFinishing());
        assertFalse(ShunbDySdk.getInstance().isLogin());
        // the game's LogoutListener got success: it reloads its page and hides the button
        assertEquals("http://game.example/game/qzsg_korea/7724/login.php?pack=1",
                shadowOf(systemView(gameView(main))).getLastLoadedUrl());
        assertEquals(View.GONE, main.findViewById(R.id.demo_floatview).getVisibility());
        assertNull(AccessToken.getCurrentAccessToken());
        // The first entry logged under that tag must be the sign-out call.
        assertEquals("signOut", ShadowLog.getLogsForTag("StubGoogleSignIn").get(0).msg);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShareLinkOpensTheShareScreen() throws Exception {
        open();
        assertTrue(link("qqy://gdk/fwindow/fbshare/"));
        assertEquals(ShareActivity.class.getName(),
                shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        assertTrue(user.isFinishing());
    }

    @Test
    public void theBrowserLinkOpensOutsideAndLeavesTheScreenUsable() throws Exception {
        open();
        // Shown dialogs are counted before the link, so the check at the end only sees dialogs
        // that the link opened.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // The target address is passed unencoded after link=, and the browser intent must carry
        // exactly that address.
        assertTrue(link("qqy://gdk/openbrowser?link=" + baseUrl + "webview/legal/terms"));
        Intent browser = shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(baseUrl + "webview/legal/terms"), browser.getData());
        assertFalse(user.isFinishing());
        assertEquals("no loading dialog left over the page", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backGoesBackInThePageThenCloses() throws Exception {
        open();
        String terms = baseUrl + "webview/legal/terms";
        // Robolectric records history only through pushEntryToHistory here, because the client is
        // called directly and nothing is loaded. With two entries the page can go back once.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        assertFalse("a plain link loads in the page", link(terms));
        shadowOf(page).pushEntryToHistory(terms);

        // First Back: the page has history, so the screen calls goBack and stays open.
        user.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(user.isFinishing());
        // Second Back: the test's history has not shrunk to one entry, yet the screen now
        // finishes, so it must judge by more than the recorded entries.
        user.onBackPressed();
        assertTrue(user.isFinishing());
    }

    /**
     * Three rounds, each with a fresh prompt: Continue, Cancel, and the Back key. told grows by
     * one "cancel" per round and never gets "proceed". Only Cancel also finishes the screen.
     */
    @Test
    public void aCertificateErrorAsksFirstAndIsNeverPassedCancelAndBackClose() throws Exception {
        open();
        Dialog ask = sslError();
        assertTrue(ask instanceof VerifyCertDialog && ask.isShowing());
        // Nothing is answered before the player chooses.
        assertTrue(told.isEmpty());
        assertTrue(ask.findViewById(R.id.shunbdy_sdk_dialog_verfify_cer_btn_continue).performClick());
        assertFalse(ask.isShowing());
        assertEquals(Arrays.asList("cancel"), told);
        assertFalse(user.isFinishing());

        ask = sslError();
        assertTrue(ask.findViewById(R.id.shunbdy_sdk_dialog_verfify_cer_btn_cancel).performClick());
        assertFalse(ask.isShowing());
        assertEquals(Arrays.asList("cancel", "cancel"), told);
        assertTrue(user.isFinishing());

        ask = sslError();
        // Back is a DOWN then an UP event. The UP one must report that it was handled.
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(ask.isShowing());
        assertEquals(Arrays.asList("cancel", "cancel", "cancel"), told);
    }

    /** Hands the page's client a certificate error with a handler that records its answer; gives the prompt shown. */
    private Dialog sslError() {
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                told.add("proceed");
            }

            @Override
            public void cancel() {
                told.add("cancel");
            }
        };
        return certificateError(page, handler);
    }

    /** Signs in, then taps the float button as the player does and runs the screen it opens. */
    private void open() throws Exception {
        main = startApp();
        signIn(main);
        main.findViewById(R.id.shunbdy_sdk_floatview_view_icon).performClick();
        user = Robolectric.buildActivity(UserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        page = user.findViewById(R.id.shunbdy_sdk_user_webview_center);
    }

    /**
     * Returns the client's verdict on the URL without the WebView loading anything.
     */
    private boolean link(String url) {
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }
}
