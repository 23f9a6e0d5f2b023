/*
 * Two start-up cases run against the server replacement. In the first, init succeeds, the game URL
 * is loaded, and a finished game page opens LoginActivity. In the second, the server refuses init,
 * the same page opens nothing, and the init error is shown as a toast.
 */
package com.dratatro.sggf;

import android.content.Intent;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppHarness {

    @Test
    public void startsInitsLoadsTheGameAndOpensLoginWhenThePageIsReady() {
        MainActivity activity = startApp();

        assertTrue(ShunbDySdk.getInstance().getInitResult().isSeccuss());
        // Exactly one init request reaches the server per start.
        assertEquals(1, SdkServer.recorded("sdk/sdkinit").size());
        assertEquals("http://game.example/game/qzsg_korea/7724/login.php?pack=1",
                shadowOf(systemView(gameView(activity))).getLastLoadedUrl());

        // The page-finished event on the game index is what leads to the login screen.
        pageFinished(activity, "http://game.example/game/qzsg_korea/7724/index.php?channel=7724");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aRefusedInitShowsTheCodesMessageAndOpensNothing() {
        // Sets the server's "open" game setting for "132" to false before start, so init comes
        // back refused.
        SdkServer.setGameSetting("132", "open", false);
        MainActivity activity = startApp();

        assertFalse(ShunbDySdk.getInstance().getInitResult().isSeccuss());
        pageFinished(activity, "http://game.example/game/qzsg_korea/7724/index.php?channel=7724");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast text is the init result's own error message.
        assertEquals(ShunbDySdk.getInstance().getInitResult().getErrorMsg(), ShadowToast.getTextOfLatestToast());
    }
}
