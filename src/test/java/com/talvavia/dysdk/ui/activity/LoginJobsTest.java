/*
 * Drives the SDK login screen end to end under Robolectric. Each test starts the game shell
 * through AppHarness and opens LoginActivity, either when the game page finishes loading or
 * through ShunbDySdk.showLoginDialog. It then clicks and types through the screen's panels and
 * checks three results: the requests SdkServer recorded, the last account kept by the
 * DataStoreFactory store, and the JavaScript call loaded into the game view. Server accounts are
 * created over HTTP before the app starts. Every successful path ends in signedIn, which waits for
 * the screen to finish and then checks the SDK's login result.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatro.sggf.AppHarness;
import com.dratatro.sggf.MainActivity;
import com.dratatro.sggf.R;
import com.talvavia.dysdk.EventJobsTest;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.SdkConstants;
import com.talvavia.dysdk.business.ApiPaths;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.common.ui.adapter.ViewHolder;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.dialog.NaverLoginDialog;
import com.talvavia.dysdk.ui.dialog.RegEmailDialog;
import com.talvavia.dysdk.ui.dialog.ResultDialog;
import com.talvavia.dysdk.ui.dialog.TipsDialog;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import sdkserver.SdkServer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen's jobs, from the game shell to the game's LoginListener, against SdkServer. */
public class LoginJobsTest extends AppHarness {
    /**
     * One tap on the auto-login label before logging in leaves the saved account with
     * remember-password on and auto-login off. Reopening without the login flag then lands on the
     * account panel, not the login-way panel, with the fields and both checkboxes restored from
     * that account.
     */
    @Test
    public void accountLoginSignsInCallsTheGameAndOpensOnTheAccountNextTime() throws Exception {
        serverAccount("alice", "secret1");
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        assertShown(login, R.id.shunbdy_sdk_user_login_way_root);
        click(login, R.id.shunbdy_sdk_user_login_way_view_dratatro);
        type(login, R.id.shunbdy_sdk_user_login_edit_username, "alice");
        type(login, R.id.shunbdy_sdk_user_login_edit_password, "secret1");
        click(login, R.id.shunbdy_sdk_user_login_tview_auto_login);
        click(login, R.id.shunbdy_sdk_user_login_btn_login);

        assertEquals("alice", signedIn(main, login).getUserName());
        // getLastAccount returns the account the login just stored, and its platform id must be
        // TALVAVIA's.
        Account saved = DataStoreFactory.create(login).getLastAccount();
        assertEquals(Platform.TALVAVIA.getId(), saved.getPlatformId());
        assertTrue(saved.isRemindPassword());
        assertFalse(saved.isAutoLogin());

        // With the flag false nothing signs in by itself, so the screen only shows the stored
        // account for the user to submit.
        LoginActivity again = reopen(main, false);
        assertShown(again, R.id.shunbdy_sdk_user_login_root);
        assertEquals("alice", text(again, R.id.shunbdy_sdk_user_login_edit_username));
        assertEquals("secret1", text(again, R.id.shunbdy_sdk_user_login_edit_password));
        assertTrue(((CheckBox) again.findViewById(R.id.shunbdy_sdk_user_login_cbox_psw)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.shunbdy_sdk_user_login_cbox_auto_login)).isChecked());
    }

    /**
     * An empty user name is refused first and an empty password second, each with its own resource
     * toast, and neither reaches the server. Only the wrong password is sent; the server's error
     * text is then toasted and logged, and the screen stays open on the account panel.
     */
    @Test
    public void accountLoginRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
        serverAccount("alice", "secret1");
        LoginActivity login = openLogin(startApp());
        click(login, R.id.shunbdy_sdk_user_login_way_view_dratatro);
        click(login, R.id.shunbdy_sdk_user_login_btn_login);
        assertToast(login.getString(R.string.shunbdy_sdk_msg_login_username_null));
        type(login, R.id.shunbdy_sdk_user_login_edit_username, "alice");
        click(login, R.id.shunbdy_sdk_user_login_btn_login);
        assertToast(login.getString(R.string.shunbdy_sdk_msg_login_password_null));
        // recorded gives the parameter maps of every request to a path in order, so an empty list
        // proves no login call was made.
        assertTrue(SdkServer.recorded("user/login").isEmpty());

        type(login, R.id.shunbdy_sdk_user_login_edit_password, "wrong");
        click(login, R.id.shunbdy_sdk_user_login_btn_login);
        // The login request completes asynchronously, so the test polls the SDK's login result
        // until its status turns FAIL instead of asserting at once.
        await(() -> ShunbDySdk.getInstance().getLoginResult().getStatus() == LoginResult.Status.FAIL);
        assertToast("wrong user name or password");
        // The log line is the server message behind a fixed prefix, and it must match exactly
        // under tag QZSG.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("QZSG").stream()
                .anyMatch(item -> item.msg.equals("登录异常:wrong user name or password")));
        assertFalse(login.isFinishing());
        assertShown(login, R.id.shunbdy_sdk_user_login_root);
    }

    /**
     * Each agreement link opens the article dialog on its own legal page, and a certificate error
     * inside that dialog is cancelled even when the user presses continue. A register with user
     * name, password and email then signs the new account in, fires the registration tracking
     * event and stores the account under TALVAVIA.
     */
    @Test
    public void registerSignsInWithTheNewAccountAndTheAgreementsOpenTheirPages() {
        MainActivity main = startApp();
        LoginActivity login = regPanel(openLogin(main));
        click(login, R.id.shunbdy_sdk_user_reg_tview_term);
        assertEquals("https://api.gdk.sample.example/webview/legal/terms", pageOf(ShadowDialog.getLatestDialog()));
        // RecordingWebView.debugging records whether WebView remote debugging was switched on, and
        // it must stay false.
        assertEquals("no remote debugging of a release build's page", false, RecordingWebView.debugging);
        Dialog terms = ShadowDialog.getLatestDialog();
        WebView web = terms.findViewById(R.id.shunbdy_sdk_dialog_article_webview);
        // SslErrorHandler has no public constructor, so Robolectric builds one that the shadow can
        // later report on.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // certificateError, from AppHarness, raises an SSL error on the page and returns the
        // verification dialog whose continue button is pressed here.
        certificateError(web, handler).findViewById(R.id.shunbdy_sdk_dialog_verfify_cer_btn_continue).performClick();
        assertTrue("a bad certificate is never passed", shadowOf(handler).wasCancelCalled() && !shadowOf(handler).wasProceedCalled());
        terms.findViewById(R.id.shunbdy_sdk_dialog_article_btn_close).performClick();
        click(login, R.id.shunbdy_sdk_user_reg_tview_secret_policy);
        assertEquals("https://api.gdk.sample.example/webview/legal/privacy", pageOf(ShadowDialog.getLatestDialog()));

        type(login, R.id.shunbdy_sdk_user_reg_phone_edit_username, "bob");
        type(login, R.id.shunbdy_sdk_user_reg_phone_edit_password, "secret2");
        type(login, R.id.shunbdy_sdk_user_reg_phone_edit_email, "bob@example.com");
        agree(login);
        click(login, R.id.shunbdy_sdk_user_reg_phone_btn_reg);

        assertEquals("bob", signedIn(main, login).getUserName());
        // The registration must log this trackEvent line under the StubAdjust tag, with the event
        // token as written.
        EventJobsTest.assertLogged("StubAdjust", "trackEvent token=adj132reg");
        // Index 0 is the only register call in this test, and it must carry the typed email.
        assertEquals("bob@example.com", SdkServer.recorded("user/register").get(0).get("email"));
        assertEquals(Platform.TALVAVIA.getId(), DataStoreFactory.create(login).getLastAccount().getPlatformId());
    }

    /**
     * Without both agreements ticked, register stops at a toast. With them ticked but no email,
     * the RegEmailDialog opens and no register request goes out yet. Pressing that dialog's
     * register button with the field as it stands still completes registration and signs carol in.
     */
    @Test
    public void registerWantsTheAgreementsAndAsksOnceForAMissingEmail() {
        MainActivity main = startApp();
        LoginActivity login = regPanel(openLogin(main));
        type(login, R.id.shunbdy_sdk_user_reg_phone_edit_username, "carol");
        type(login, R.id.shunbdy_sdk_user_reg_phone_edit_password, "secret3");
        click(login, R.id.shunbdy_sdk_user_reg_phone_btn_reg);
        assertToast(login.getString(R.string.shunbdy_sdk_tips_secret_policy_or_term_not_choice));
        agree(login);
        click(login, R.id.shunbdy_sdk_user_reg_phone_btn_reg);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof RegEmailDialog && ask.isShowing());
        assertTrue(SdkServer.recorded("user/register").isEmpty());
        ask.findViewById(R.id.shunbdy_sdk_reg_email_btn_reg).performClick();
        assertEquals("carol", signedIn(main, login).getUserName());
    }

    /**
     * One-click register shows a ResultDialog with a generated guest name. Its screenshot button
     * starts PermissionActivity for a result. The user is sent to the settings page, storage is
     * granted there, and on return the picture is saved as the guest's name plus .png under
     * SdkConstants.imageDir and the guest is signed in with exactly one login call.
     */
    @Test
    public void oneClickRegisterShowsTheAccountSavesItsPictureOnceGrantedAndSignsIn() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        ResultDialog dialog = guestDialog(login);
        String guest = dialog.getAccount().getAccountName();
        assertTrue(text(dialog, R.id.shunbdy_sdk_screenshot_tview_content).contains(guest));

        dialog.findViewById(R.id.shunbdy_sdk_screenshot_btn_screenshot).performClick();
        // getNextStartedActivityForResult pops the pending start, which gives the intent and
        // request that receiveResult needs later.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class, asked.intent).setup();
        // never asked before: the system gives no rationale, so the screen sends the user to settings
        permission.get().findViewById(R.id.shunbdy_sdk_permission_btn_toshow).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(permission.get()).getNextStartedActivity().getAction());
        // Granting storage in the shadow application plays the part of the user switching it on in
        // settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // Pausing and resuming plays out the return from settings, so the permission screen checks
        // again and sets its result before that result is read.
        permission.pause().resume();
        // The permission screen's result code and data are handed back to the login screen as the
        // answer to the original request.
        shadowOf(login).receiveResult(asked.intent, shadowOf(permission.get()).getResultCode(), shadowOf(permission.get()).getResultIntent());

        assertEquals(guest, signedIn(main, login).getUserName());
        // Only one user/login call is allowed, the guest sign-in, so saving the picture must not
        // trigger a second login.
        assertEquals(1, SdkServer.recorded("user/login").size());
        assertTrue(new File(Environment.getExternalStorageDirectory(), SdkConstants.imageDir + guest + ".png").isFile());
        assertToast(login.getString(R.string.shunbdy_sdk_msg_screenshot_ok));
    }

    /**
     * Two denial paths are covered. First the user denies in the system dialog and may not be
     * asked again, so the permission screen just finishes. Then the user cancels from a fresh
     * permission screen. In both cases the guest is still signed in and no picture file is
     * written.
     */
    @Test
    public void aRefusedStoragePermissionStillSignsTheGuestIn() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        ResultDialog dialog = guestDialog(login);
        dialog.findViewById(R.id.shunbdy_sdk_screenshot_btn_screenshot).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        // refused in the system's dialog, not to be asked again: the screen answers, with no settings page
        rationale(true);
        // With the rationale flag true while building, the first tap asks through the system
        // permission request instead of opening settings.
        PermissionActivity refused = Robolectric.buildActivity(PermissionActivity.class, asked.intent).setup().get();
        // Clearing earlier starts means the later null check only sees what happens after the
        // denial.
        shadowOf(refused).clearNextStartedActivities();
        refused.findViewById(R.id.shunbdy_sdk_permission_btn_toshow).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(refused).getNextStartedActivity().getAction());
        String[] storage = shadowOf(refused).getLastRequestedPermission().requestedPermissions;
        // Setting the rationale flag false after the refusal is how "do not ask again" looks to
        // the screen once the result arrives.
        rationale(false);
        // Both storage permissions come back denied, under the request code the screen actually
        // used.
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertTrue(refused.isFinishing());

        // A second permission screen is built from the same intent, and its cancel button produces
        // the result the login screen receives.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, asked.intent).setup().get();
        permission.findViewById(R.id.shunbdy_sdk_permission_btn_cancel).performClick();
        shadowOf(login).receiveResult(asked.intent, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());

        String guest = dialog.getAccount().getAccountName();
        assertEquals(guest, signedIn(main, login).getUserName());
        assertFalse(new File(Environment.getExternalStorageDirectory(), SdkConstants.imageDir + guest + ".png").exists());
    }

    @Test
    public void findPasswordShowsTheTipsAndLeadsBackToLoginOrShowsTheServersMessage() throws Exception {
        serverAccount("alice", "secret1");
        LoginActivity login = openLogin(startApp());
        click(login, R.id.shunbdy_sdk_user_login_way_view_dratatro);
        click(login, R.id.shunbdy_sdk_user_login_view_findpsw);
        assertShown(login, R.id.shunbdy_sdk_user_findpsw_root);
        type(login, R.id.shunbdy_sdk_user_findpsw_username, "alice");
        type(login, R.id.shunbdy_sdk_user_findpsw_edit_email, "other@example.com");
        click(login, R.id.shunbdy_sdk_user_findpsw_btn_ok);
        // The request is asynchronous, so the test polls the latest toast rather than checking it
        // right away.
        await(() -> "user name and email do not match".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.shunbdy_sdk_user_findpsw_edit_email, "alice@example.com");
        click(login, R.id.shunbdy_sdk_user_findpsw_btn_ok);
        await(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.shunbdy_sdk_hint_findpsw_opt_tips), text(tips, R.id.shunbdy_sdk_tips_tview_content));
        tips.findViewById(R.id.shunbdy_sdk_tips_btn_ok).performClick();
        assertShown(login, R.id.shunbdy_sdk_user_login_root);
        assertEquals(View.GONE, login.findViewById(R.id.shunbdy_sdk_user_findpsw_root).getVisibility());
    }

    /**
     * With the login flag set and alice as the last account with auto-login on, the screen signs
     * her in by itself and shows the switch-account panel with her name. It stays open until
     * enter-game is pressed, and only then is the game told.
     */
    @Test
    public void theLoginFlagSignsTheLastAccountInAgainAndTheSwitchPanelEntersTheGame() throws Exception {
        MainActivity main = lastAccountAlice();
        LoginActivity login = reopen(main, true);
        await(() -> login.findViewById(R.id.shunbdy_sdk_user_switch_account_root).getVisibility() == View.VISIBLE);
        assertEquals("alice", text(login, R.id.shunbdy_sdk_switch_account_tview_accountInfo));
        assertFalse(login.isFinishing());
        click(login, R.id.shunbdy_sdk_switch_account_btn_enter_game);
        assertEquals("alice", signedIn(main, login).getUserName());
    }

    /**
     * Without the flag the screen only shows the account panel and no login request is made. With
     * the flag, the automatic sign-in records the first login. Choosing switch account shows the
     * account panel already filled, and its login button records the second, which makes the count
     * of 2.
     */
    @Test
    public void withoutTheFlagNothingSignsInAndSwitchingLeadsToAPanelWhoseLoginGoesStraightIn() throws Exception {
        MainActivity main = lastAccountAlice();
        LoginActivity plain = reopen(main, false);
        assertShown(plain, R.id.shunbdy_sdk_user_login_root);
        assertTrue(SdkServer.recorded("user/login").isEmpty());
        // The first screen is finished before the next one opens from the same main activity.
        plain.finish();

        LoginActivity login = reopen(main, true);
        await(() -> login.findViewById(R.id.shunbdy_sdk_user_switch_account_root).getVisibility() == View.VISIBLE);
        click(login, R.id.shunbdy_sdk_switch_account_btn_switch_account);
        assertShown(login, R.id.shunbdy_sdk_user_login_root);
        click(login, R.id.shunbdy_sdk_user_login_btn_login);
        signedIn(main, login);
        assertEquals(2, SdkServer.recorded("user/login").size());
    }

    /**
     * A token still valid for an hour is used as is, with no sign-in flow, and its user id and
     * token go to login/facebook. An expired token makes the screen sign in through LoginManager
     * and take the queued token. Last, the login flag signs the Facebook account in again, and
     * even closing the switch panel completes that login.
     */
    @Test
    public void facebookReusesACurrentTokenOrSignsInThroughTheStandIn() {
        MainActivity main = startApp();
        // 3600000 ms puts the expiry one hour ahead, so the token counts as current.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-user", new Date(System.currentTimeMillis() + 3600000)));
        LoginActivity login = openLogin(main);
        click(login, R.id.shunbdy_sdk_user_login_way_btn_facebook);
        signedIn(main, login);
        Map<String, String> sent = SdkServer.recorded("login/facebook").get(0);
        assertEquals("fb-user", sent.get("userid"));
        assertEquals("fb-token", sent.get("token"));
        assertEquals(Platform.FACEBOOK.getId(), DataStoreFactory.create(login).getLastAccount().getPlatformId());

        // An expiry 1000 ms in the past makes the current token stale, so the queued login is
        // taken instead.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-old", "fb-user", new Date(System.currentTimeMillis() - 1000)));
        // giveNextLogin queues the token the next Facebook login hands back.
        LoginManager.giveNextLogin(new AccessToken("fb-token2", "fb-user2", new Date(System.currentTimeMillis() + 3600000)));
        LoginActivity again = reopen(main, false);
        assertShown(again, R.id.shunbdy_sdk_user_login_way_root);
        click(again, R.id.shunbdy_sdk_user_login_way_btn_facebook);
        signedIn(main, again);
        assertEquals("fb-user2", SdkServer.recorded("login/facebook").get(1).get("userid"));

        // the last account is Facebook's: the login flag signs it in again from the login-way panel
        LoginActivity auto = reopen(main, true);
        await(() -> auto.findViewById(R.id.shunbdy_sdk_user_switch_account_root).getVisibility() == View.VISIBLE);
        click(auto, R.id.shunbdy_sdk_switch_account_iview_close);
        signedIn(main, auto);
        assertEquals("fb-user2", SdkServer.recorded("login/facebook").get(2).get("userid"));
        // The current access token is static state, so it is cleared before other tests run.
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * The Google button starts a sign-in screen for a result, and runSignIn plays it out with the
     * queued id token. That id token is sent as the token to login/google, and the account is
     * stored under GOOGLE.
     */
    @Test
    public void googleSignInGivesAnIdTokenForTheServerLogin() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        GoogleSignIn.giveNextSignIn("google-id-token");
        click(login, R.id.shunbdy_sdk_user_login_way_btn_google);
        runSignIn(login);
        signedIn(main, login);
        assertEquals("google-id-token", SdkServer.recorded("login/google").get(0).get("token"));
        assertEquals(Platform.GOOGLE.getId(), DataStoreFactory.create(login).getLastAccount().getPlatformId());
    }

    /**
     * The Naver button opens a dialog whose WebView loads ApiPaths.NAVER_LOGIN_URL. When the page
     * redirects to a callback, the code query parameter is taken from it, the dialog closes, and
     * the code is sent as the token to user/GetByOauthToken, with the account stored under NAVER.
     */
    @Test
    public void naverDialogGivesAnAuthorizationCodeForTheServerLogin() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        click(login, R.id.shunbdy_sdk_user_login_way_btn_naver);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NaverLoginDialog);
        WebView page = dialog.findViewById(R.id.shunbdy_sdk_dialog_naver_web_login_webview);
        assertEquals(ApiPaths.NAVER_LOGIN_URL, shadowOf(page).getLastLoadedUrl());
        // The redirect is delivered through the page's own WebViewClient, as a real navigation
        // would be.
        page.getWebViewClient().shouldOverrideUrlLoading(page, "https://login.example/callback?code=naver-code&state=s");
        assertFalse(dialog.isShowing());
        signedIn(main, login);
        assertEquals("naver-code", SdkServer.recorded("user/GetByOauthToken").get(0).get("token"));
        assertEquals(Platform.NAVER.getId(), DataStoreFactory.create(login).getLastAccount().getPlatformId());
    }

    /**
     * With no token and no queued result, a Facebook login ends as cancelled with the resource
     * toast and a CANCEL status. A Google sign-in with nothing queued is cancelled too and toasts
     * the expected text. The screen stays open after both.
     */
    @Test
    public void aCancelledSignInLeavesTheScreenOpenWithTheCodesMessage() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.shunbdy_sdk_user_login_way_btn_facebook);
        // The cancel callback is posted, so the main looper runs it before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertToast(login.getString(R.string.shunbdy_sdk_msg_fail_login_cancel));
        assertEquals(LoginResult.Status.CANCEL, ShunbDySdk.getInstance().getLoginResult().getStatus());

        click(login, R.id.shunbdy_sdk_user_login_way_btn_google);
        runSignIn(login);
        assertToast("用户取消登录");
        assertFalse(login.isFinishing());
    }

    /**
     * Two stored accounts are used: alice with login time 2 and bob with login time 1. Alice fills
     * the fields first and bob is row 1. Picking bob's row closes the popup and loads his password
     * and both checkboxes. Deleting row 0 removes alice from the list and from the store, and bob
     * is kept.
     */
    @Test
    public void theAccountListFillsTheFieldsFromTheChosenAccountAndItsDeleteForgetsOne() {
        stored("1", "alice", false, 2);
        Account bob = stored("2", "bob", true, 1);
        LoginActivity login = reopen(startApp(), false);
        assertEquals("alice", text(login, R.id.shunbdy_sdk_user_login_edit_username));
        ListView list = accountList(login);
        assertEquals(2, list.getAdapter().getCount());
        // findView returns null for a view name the row layout does not have.
        assertNull(((ViewHolder) list.getChildAt(0).getTag()).findView("shunbdy_sdk_no_such_view"));
        // Position 1 and id 1 pick bob's row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
        assertEquals("bob", text(login, R.id.shunbdy_sdk_user_login_edit_username));
        assertEquals("secret2", text(login, R.id.shunbdy_sdk_user_login_edit_password));
        assertTrue(((CheckBox) login.findViewById(R.id.shunbdy_sdk_user_login_cbox_psw)).isChecked());
        assertTrue(((CheckBox) login.findViewById(R.id.shunbdy_sdk_user_login_cbox_auto_login)).isChecked());

        list = accountList(login);
        // performClick returns true only when a click listener is set, so this also checks that
        // the delete view is wired.
        assertTrue(list.getChildAt(0).findViewById(R.id.shunbdy_sdk_list_item_login_account_view_delete).performClick());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(bob.getUid(), DataStoreFactory.create(login).getAccounts(Platform.TALVAVIA).get(0).getUid());
        assertEquals(1, DataStoreFactory.create(login).getAccounts(Platform.TALVAVIA).size());
    }

    /**
     * Sets what shouldShowRequestPermissionRationale reports for both storage permissions. The
     * permission screen uses this to choose between settings and the system request.
     */
    private static void rationale(boolean show) {
        for (String permission : new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    /**
     * Stores a TALVAVIA account directly, with password "secret" plus the uid: uid "2" gives
     * "secret2", the value checked after picking bob. The remember flag sets both save-password
     * and auto-login.
     */
    private static Account stored(String uid, String name, boolean remember, long time) {
        Account account = new Account().setUid(uid).setUserName(name).setPassword("secret" + uid)
                .setSavePassword(remember).setAutoLogin(remember).setLoginTime(time).setPlatform(Platform.TALVAVIA);
        DataStoreFactory.create(RuntimeEnvironment.getApplication()).insertAccount(account);
        return account;
    }

    /** Taps the drop-down arrow and gives the list it opens, laid out. */
    private static ListView accountList(LoginActivity login) {
        click(login, R.id.shunbdy_sdk_user_login_view_select_account);
        // The popup is shown through posted work, so the looper is idled before its rows are read
        // with getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowListPopupWindow.getLatestListPopupWindow().getListView();
    }

    /**
     * The register panel is reached through the account login way and then the register link.
     */
    private static LoginActivity regPanel(LoginActivity login) {
        click(login, R.id.shunbdy_sdk_user_login_way_view_dratatro);
        click(login, R.id.shunbdy_sdk_user_login_tview_reg);
        assertShown(login, R.id.shunbdy_sdk_user_reg_phone_root);
        return login;
    }

    private static void agree(LoginActivity login) {
        // Each checkbox must be unchecked beforehand, because a click on a checked box would
        // uncheck it and fail the assertion.
        for (int id : new int[]{R.id.shunbdy_sdk_user_reg_cbox_term, R.id.shunbdy_sdk_user_reg_cbox_secret_policy}) {
            login.findViewById(id).performClick();
            assertTrue(((CheckBox) login.findViewById(id)).isChecked());
        }
    }

    /**
     * One-click register without the agreements only toasts. After agree it generates a guest
     * account, and the method waits for the ResultDialog that shows it.
     */
    private ResultDialog guestDialog(LoginActivity login) {
        regPanel(login);
        click(login, R.id.shunbdy_sdk_user_reg_phone_btn_oneReg);
        assertToast(login.getString(R.string.shunbdy_sdk_tips_secret_policy_or_term_not_choice));
        agree(login);
        click(login, R.id.shunbdy_sdk_user_reg_phone_btn_oneReg);
        await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ResultDialog) ShadowDialog.getLatestDialog();
    }

    /** Runs the Google sign-in stand-in screen the login screen started and hands back its result. */
    private static void runSignIn(LoginActivity login) {
        // Popping the started intent here pairs each sign-in start with exactly one handed-back
        // result.
        ShadowActivity.IntentForResult r = shadowOf(login).getNextStartedActivityForResult();
        Activity s = Robolectric.buildActivity(SignInStandInActivity.class, r.intent).setup().get();
        shadowOf(login).receiveResult(r.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /**
     * Gives the last URL loaded into the article dialog's WebView.
     */
    private static String pageOf(Dialog dialog) {
        return shadowOf((WebView) dialog.findViewById(R.id.shunbdy_sdk_dialog_article_webview)).getLastLoadedUrl();
    }

    /** The login screen the game page opens when it has loaded. */
    private static LoginActivity openLogin(MainActivity main) {
        // pageFinished, from the harness, reports the game page as loaded at this URL, which makes
        // the main activity start the login screen; that intent is then built into LoginActivity.
        pageFinished(main, "http://game.example/game/qzsg_korea/7724/index.php?channel=7724");
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** What the facade does when the game asks for the login screen, with the app's login flag. */
    private static LoginActivity reopen(MainActivity main, boolean login) {
        ShunbDySdk.getInstance().showLoginDialog(main, login);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Alice is on the server and was the last account signed in here, with auto login on. */
    private MainActivity lastAccountAlice() throws Exception {
        serverAccount("alice", "secret1");
        // Login time 1 and both remember flags make alice the account picked as last, with
        // auto-login on.
        DataStoreFactory.create(RuntimeEnvironment.getApplication()).insertAccount(new Account().setUid("1")
                .setUserName("alice").setPassword("secret1").setSavePassword(true).setAutoLogin(true)
                .setLoginTime(1).setPlatform(Platform.TALVAVIA));
        return startApp();
    }

    /** Waits for the login screen to hand the login on, and checks the game page was told. */
    private LoginResult signedIn(MainActivity main, LoginActivity login) {
        // The screen finishing is the sign that it has passed the login on.
        await(login::isFinishing);
        LoginResult result = ShunbDySdk.getInstance().getLoginResult();
        // isSeccuss is the method name as the result class spells it.
        assertTrue(result.isSeccuss());
        // The game view must have loaded onAppLoginSucc with the session token and the game id 132
        // as its last URL.
        assertEquals("javascript:onAppLoginSucc('" + result.getToken() + "','132')",
                shadowOf(systemView(gameView(main))).getLastLoadedUrl());
        return result;
    }

    private void serverAccount(String name, String pwd) throws Exception {
        new URL(baseUrl + "user/register?reg_type=1&username=" + name + "&pwd=" + pwd + "&email=" + name + "@example.com").openStream().close();
    }

    private static void click(Activity activity, int id) {
        // Asserting true fails fast when the view has no click listener, for example a wrong panel
        // being shown.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void assertToast(String text) {
        // Only the most recent toast is compared, so earlier toasts are never checked.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void assertShown(Activity activity, int id) {
        assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }
}
