package com.dratatro.sggf;

import android.content.Intent;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.entity.InitResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command: the host's part of starting the game shell. The harness starts the
 * server replacement and points the SDK at it; this runs MainActivity as its users start it, hands
 * the game page's load to the view's client and prints what came up. Not a test (the name does not
 * end in Test): run it with mvn -B -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false.
 */
public class RunApp extends AppHarness {

    @Test
    public void run() throws Exception {
        System.out.println("Server replacement: " + baseUrl);
        MainActivity activity = startApp();
        System.out.println("Init request received: " + SdkServer.recorded("sdk/sdkinit"));
        InitResult init = ShunbDySdk.getInstance().getInitResult();
        System.out.println("Init result: " + (init.isSeccuss() ? "success" : "failure " + init.getCode()
                + " " + init.getErrorMsg()));
        // Prints what the InitListener logged under the tag "QZSG".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QZSG")) {
            System.out.println("InitListener: " + item.msg);
        }
        System.out.println("Game view asked for: " + shadowOf(systemView(gameView(activity))).getLastLoadedUrl());

        String page = "http://game.example/game/qzsg_korea/7724/index.php?channel=7724";
        // Hands the finished page to the client as a real load would; any screen opens only at
        // this point.
        pageFinished(activity, page);
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Page finished on " + page + ", screen opened: "
                + (next == null ? "none" : next.getComponent().getClassName()));
        // No screen opens, for example, when init was refused.
        if (next != null) {
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            // Built from the same intent, so its extras reach the screen.
            Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), next).setup();
            System.out.println("Screen " + screen.getSimpleName() + " is up");
        }
    }
}
