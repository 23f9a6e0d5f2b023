package com.talvavia.dysdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatro.sggf.AppHarness;
import com.dratatro.sggf.MainActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.common.crypto.Digester;
import com.talvavia.dysdk.common.crypto.HashAlgorithm;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;
import com.talvavia.dysdk.ui.widget.BaseRelativeLayout;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage2Layout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareJobsTest extends AppHarness {
    /**
     * The MainActivity whose game page issues the share command. It is set by signedIn, or
     * directly in the test without sign-in.
     */
    private MainActivity app;

    /** The game page's share command. */
    private ShareActivity openShare() {
        navigate(app, "lgame://share");
        return open(shadowOf(app).getNextStartedActivity());
    }

    /** Opens the screen and waits for the gift list, the comment gift's exchange and the covers. */
    private static ShareActivity open(Intent intent) {
        // The count is taken before opening, so a second open in the same test waits for 2 records
        // instead of 1.
        int exchanged = SdkServer.recorded("gift/positive").size();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        await(() -> SdkServer.recorded("gift/positive").size() == exchanged + 1 && !busy(share));
        return share;
    }

    private static boolean busy(ShareActivity share) {
        // Busy covers the screen's own progress dialog and each of the three panels' dialogs,
        // since the panels load separately.
        return share.getProgressDialog().isShowing() || panel(share, 1).getProgressDialog().isShowing()
                || panel(share, 2).getProgressDialog().isShowing() || panel(share, 3).getProgressDialog().isShowing();
    }

    private static BaseRelativeLayout panel(ShareActivity share, int n) {
        // Panels are found by resource name, with n from 1 to 3.
        return (BaseRelativeLayout) view(share, "shunbdy_sdk_share_layout_giftpackage_" + n);
    }

    private void signedIn() throws Exception {
        app = startApp();
        signIn(app);
    }

    private static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    private static Bitmap shown(Activity a, String name) {
        // The ImageView's drawable must be a BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) ((ImageView) view(a, name)).getDrawable()).getBitmap();
    }

    private static boolean logged(String line) {
        // A log line matches only if its whole message is equal.
        return ShadowLog.getLogsForTag("StubFacebook").stream().anyMatch(l -> l.msg.equals(line));
    }

    /**
     * The gift list request carries game id 132 and the session token. The labels and invite
     * progress come from that list. Tab 1 is shown first, each tab shows only its own panel, tab
     * 2's remark opens its tips, and close finishes the screen.
     */
    @Test
    public void theGiftListFillsEachTabByTypeTabsSwitchAndCloseEndsTheScreen() throws Exception {
        signedIn();
        ShareActivity share = openShare();

        Map<String, String> list = SdkServer.recorded("gift").get(0);
        assertEquals("132", list.get("game_id"));
        assertEquals(ShunbDySdkImpl.getInstance().getLoginResult().getToken(), list.get("token"));
        assertEquals("去评论", text(share, "shunbdy_sdk_share_1_btn_comment"));
        assertEquals("已邀请好友 (0/3)", text(share, "shunbdy_sdk_share_3_tview_invite_progress"));
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), shownPanels(share));

        view(share, "shunbdy_sdk_share_tview_tab2").performClick();
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE), shownPanels(share));
        view(share, "shunbdy_sdk_share_2_tview_remark").performClick();
        assertEquals("Share the game on Facebook and get 5 gems.", tipsContent());
        view(share, "shunbdy_sdk_share_tview_tab3").performClick();
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), shownPanels(share));
        // Tab 3 loads its own list when first shown, so the test waits for its dialog before
        // switching back.
        await(() -> !busy(share));
        view(share, "shunbdy_sdk_share_tview_tab1").performClick();
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), shownPanels(share));

        view(share, "shunbdy_sdk_share_btn_close").performClick();
        assertTrue(share.isFinishing());
    }

    private static java.util.List<Integer> shownPanels(ShareActivity share) {
        return Arrays.asList(panel(share, 1).getVisibility(), panel(share, 2).getVisibility(),
                panel(share, 3).getVisibility());
    }

    private static String tipsContent() {
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof ShareTipsDialog && tips.isShowing());
        // The content id is looked up by name through the dialog's resources at run time.
        int id = tips.getContext().getResources().getIdentifier("shunbdy_sdk_sharetips_tview_content", "id",
                tips.getContext().getPackageName());
        return ((TextView) tips.findViewById(id)).getText().toString();
    }

    /**
     * Without a session the share command starts nothing and only toasts the expected text.
     */
    @Test
    public void withoutSignInTheCodesToastAndNothingOpens() {
        app = startApp();
        navigate(app, "lgame://share");
        // The toast is posted, so the looper runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedListShowsTheServersMessage() throws Exception {
        signedIn();
        // Restarting SdkServer on its own port drops its sessions, so the app's token becomes
        // unknown to the server.
        SdkServer.start(SdkServer.port()); // the server forgets the session
        navigate(app, "lgame://share");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        // The list request fails with the server's message. The screen clears its progress and
        // never attempts the comment gift exchange.
        await(() -> "unknown token or user".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(busy(share));
        assertTrue(SdkServer.recorded("gift/positive").isEmpty());
    }

    /**
     * Opening the screen exchanges gift 11 with an empty extend value. Comment opens a VIEW intent
     * whose URL carries the gift id and token, and the button label changes. A delayed toast
     * follows, and remark shows gift 1's tips.
     */
    @Test
    public void theCommentGiftIsExchangedOnArrivalCommentOpensTheGiftPageAndRemarkItsTips() throws Exception {
        signedIn();
        ShareActivity share = openShare();
        Map<String, String> positive = SdkServer.recorded("gift/positive").get(0);
        assertEquals("11", positive.get("gift_id"));
        assertEquals("", positive.get("extend"));

        view(share, "shunbdy_sdk_share_1_btn_comment").performClick();
        Intent browser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("11", browser.getData().getQueryParameter("gift_id"));
        assertEquals(ShunbDySdkImpl.getInstance().getLoginResult().getToken(), browser.getData().getQueryParameter("token"));
        assertEquals("已评论", text(share, "shunbdy_sdk_share_1_btn_comment"));
        // The toast is posted with a delay, so the main looper clock is advanced 5 seconds to run
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("评论完成后，奖励将发放到游戏中", ShadowToast.getTextOfLatestToast());

        view(share, "shunbdy_sdk_share_1_tview_remark").performClick();
        assertEquals("Rate the game in the store and get 100 gold.", tipsContent());
    }

    /**
     * The first open fetches the cover and keeps its bytes in the store's byte cache; it writes no
     * file while storage is not granted. A second open uses that cache, so one fetch is recorded.
     * After write storage is granted, the next open fetches again and writes the file, making 2
     * fetches. The open after that reads the file, so the count stays 2.
     */
    @Test
    public void theCoverIsFetchedOnceKeptInTheByteCacheAndSavedWhenStorageIsAllowed() throws Exception {
        signedIn();
        String cover = baseUrl + "img/gift-11.png";
        ShareActivity share = openShare();
        byte[] bytes = DataStoreFactory.create(app).loadBytes(cover);
        int served = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(1, 1);
        // A non-zero pixel at (1,1) rules out an empty bitmap matching an empty bitmap.
        assertNotEquals(0, served);
        assertEquals(served, shown(share, "shunbdy_sdk_share_1_iview").getPixel(1, 1));
        // The saved file's name is the Digester digest of the full cover URL, under
        // shunbdy_sdk/images/.
        File saved = new File(Environment.getExternalStorageDirectory(),
                "shunbdy_sdk/images/" + new Digester(new HashAlgorithm()).digest(cover));
        assertFalse(saved.exists());

        ShareActivity again = openShare(); // from the byte cache
        assertEquals(1, SdkServer.recorded("img/gift-11.png").size());
        assertEquals(shown(share, "shunbdy_sdk_share_1_iview").getPixel(1, 1),
                shown(again, "shunbdy_sdk_share_1_iview").getPixel(1, 1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openShare(); // no file yet: fetched again and saved
        assertTrue(saved.exists());
        assertEquals(2, SdkServer.recorded("img/gift-11.png").size());
        openShare(); // from the file
        assertEquals(2, SdkServer.recorded("img/gift-11.png").size());
    }

    /**
     * A queued share result with post id post-7 leads to four results. Gift 12 is exchanged with
     * the post id as extend, at index 1 because index 0 is the comment exchange made on open. The
     * share toast is shown, the button is marked, and a share event is logged.
     */
    @Test
    public void aSuccessfulShareExchangesTheShareGiftReportsTheShareAndMarksTheButton() throws Exception {
        signedIn();
        ShareActivity share = openShare();
        view(share, "shunbdy_sdk_share_tview_tab2").performClick();

        ShareDialog.giveNextResult("post-7");
        view(share, "shunbdy_sdk_share_2_btn_share").performClick();
        await(() -> SdkServer.recorded("gift/positive").size() == 2 && !busy(share));

        assertTrue(logged("share http://game.example/game/qzsg_korea/share.html mode=WEB -> post post-7"));
        assertEquals("12", SdkServer.recorded("gift/positive").get(1).get("gift_id"));
        assertEquals("post-7", SdkServer.recorded("gift/positive").get(1).get("extend"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已分享", text(share, "shunbdy_sdk_share_2_btn_share"));
        assertTrue(logged("logEvent share"));
    }

    /**
     * Gift 13 is exchanged once over HTTP before opening, so the server counts one invite and the
     * progress reads 1 of 3. Tab 3 lists three rows: the first can still invite and the second is
     * marked done. A queued request to friend-a is exchanged as gift 13 at index 2. Its extend is
     * the request id and recipients as JSON, and the progress becomes 2 of 3 while the list keeps
     * three rows.
     */
    @Test
    public void anInviteExchangesTheInviteGiftShowsTheServersCountAndReportsTheInvite() throws Exception {
        signedIn();
        String token = ShunbDySdkImpl.getInstance().getLoginResult().getToken();
        new URL(baseUrl + "gift/positive?gift_id=13&extend=invite-132&token=" + token).openStream().close();
        ShareActivity share = openShare();
        assertEquals("已邀请好友 (1/3)", text(share, "shunbdy_sdk_share_3_tview_invite_progress"));

        view(share, "shunbdy_sdk_share_tview_tab3").performClick();
        ListView list = (ListView) view(share, "shunbdy_sdk_share_3_listview");
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("13", SdkServer.recorded("gift/list").get(0).get("gift_id"));
        // Rows are built straight from the adapter, so the check does not depend on layout.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Invite gift", rowText(first, "title"));
        assertEquals("Invite a first friend", rowText(first, "content"));
        assertEquals("邀请", rowText(first, "btn_invite"));
        assertEquals("已邀请", rowText(list.getAdapter().getView(1, null, list), "btn_invite"));

        GameRequestDialog.giveNextResult("req-9", Arrays.asList("friend-a"));
        rowView(first, "btn_invite").performClick();
        await(() -> "已邀请好友 (2/3)".equals(text(share, "shunbdy_sdk_share_3_tview_invite_progress")));

        assertTrue(logged("gameRequest \"invite-131\" -> request req-9 to [friend-a]"));
        Map<String, String> positive = SdkServer.recorded("gift/positive").get(2);
        assertEquals("13", positive.get("gift_id"));
        assertEquals("{\"request\":\"req-9\",\"to\":[\"friend-a\"]}", positive.get("extend"));
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(logged("logEvent invite"));
    }

    private static View rowView(View row, String name) {
        // Row view ids are found by name from the item prefix plus the given suffix.
        return row.findViewById(row.getResources().getIdentifier("shunbdy_sdk_share_giftpackage_3_item_" + name,
                "id", row.getContext().getPackageName()));
    }

    private static String rowText(View row, String name) {
        // btn_invite is used as it is, and any other name gets the tview_ prefix, as with title
        // and content.
        return ((TextView) rowView(row, name.equals("btn_invite") ? name : "tview_" + name)).getText().toString();
    }

    /**
     * A share with nothing queued is cancelled and toasts the cancel text. An error fired on the
     * share dialog's callback toasts a failure line with its message. An invite with nothing
     * queued is cancelled as well. None of these exchanges a gift beyond the one from opening, and
     * neither event is logged.
     */
    @Test
    public void aCancelledOrFailedShareOrInviteShowsTheCodesMessage() throws Exception {
        signedIn();
        ShareActivity share = openShare();
        view(share, "shunbdy_sdk_share_tview_tab2").performClick();
        view(share, "shunbdy_sdk_share_2_btn_share").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());

        // The share dialog is read from the panel's private shareHandle field, and its private
        // callback is reached the same way, so onError can be fired directly.
        Field handle = ShareGiftPackage2Layout.class.getDeclaredField("shareHandle");
        handle.setAccessible(true);
        Object dialog = handle.get(view(share, "shunbdy_sdk_share_layout_giftpackage_2"));
        Field callback = ShareDialog.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((FacebookCallback<?>) callback.get(dialog)).onError(new FacebookException() {
            @Override
            public String getMessage() {
                return "network down";
            }
        });
        assertEquals("分享失败 network down", ShadowToast.getTextOfLatestToast());

        view(share, "shunbdy_sdk_share_tview_tab3").performClick();
        ListView list = (ListView) view(share, "shunbdy_sdk_share_3_listview");
        await(() -> list.getAdapter().getCount() == 3);
        rowView(list.getAdapter().getView(0, null, list), "btn_invite").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("邀请已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SdkServer.recorded("gift/positive").size());
        assertFalse(logged("logEvent share") || logged("logEvent invite"));
    }
}
