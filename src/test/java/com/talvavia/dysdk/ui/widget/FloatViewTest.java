/*
 * Robolectric tests of the float button in MainActivity's layout. They check that it shows only
 * after sign-in and while the game is in front, that the server's store_status setting can keep it
 * hidden, that a tap opens UserActivity, and that a drag snaps to an edge and the position is
 * kept. startGame keeps the ActivityController in game so that tests can drive the lifecycle.
 * Touches are raw MotionEvents sent to the decor view, and the main looper is idled so that posted
 * clicks and timed moves run.
 */
package com.talvavia.dysdk.ui.widget;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dratatro.sggf.AppHarness;
import com.dratatro.sggf.MainActivity;
import com.dratatro.sggf.R;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.ui.activity.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The float button in the game's layout: FloatView's code, placed by FloatView2. */
public class FloatViewTest extends AppHarness {

    private ActivityController<MainActivity> game;

    @Test
    public void hiddenUntilSignInThenShownAndShownAgainOnReturnToTheGame() throws Exception {
        MainActivity main = startGame();
        View button = main.findViewById(R.id.demo_floatview);
        assertEquals(View.GONE, button.getVisibility());
        // A full stop-and-resume round before sign-in must not show the button.
        game.pause().stop().restart().start().resume();
        assertEquals(View.GONE, button.getVisibility());

        signIn(main);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Stopping hides the button and resuming shows it again, but only once signed in.
        game.pause().stop();
        assertEquals(View.GONE, button.getVisibility());
        game.restart().start().resume();
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void staysHiddenWhenTheServersStoreStatusIsOff() throws Exception {
        // Set before startGame, whose SDK initialisation the test waits for, so that the setting
        // is already in place when the button is decided.
        SdkServer.setGameSetting("132", "store_status", 0);
        MainActivity main = startGame();
        View button = main.findViewById(R.id.demo_floatview);

        signIn(main);
        assertEquals(View.GONE, button.getVisibility());
        game.pause().stop().restart().start().resume();
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void aTapOpensTheUserCenter() throws Exception {
        MainActivity main = startGame();
        signIn(main);
        View button = main.findViewById(R.id.demo_floatview);

        // A down and an up at the same point, 24 px inside the button's top, count as a tap.
        // Idling runs the click that was posted.
        touch(main, MotionEvent.ACTION_DOWN, 24, button.getY() + 24);
        touch(main, MotionEvent.ACTION_UP, 24, button.getY() + 24);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDragSnapsToTheNearerEdgeAndTheStoredPositionIsUsedAgain() throws Exception {
        MainActivity main = startGame();
        signIn(main);
        View button = main.findViewById(R.id.demo_floatview);
        View icon = main.findViewById(R.id.shunbdy_sdk_floatview_view_icon);
        int screenWidth = main.getResources().getDisplayMetrics().widthPixels;
        float y = button.getY();

        // The drag ends 20 px from the right edge and 50 px higher. The right edge is nearer, so x
        // becomes screenWidth minus the button's width.
        drag(main, 24, y + 24, screenWidth - 20, y - 26);
        assertEquals(screenWidth - button.getWidth(), button.getX(), 0);
        assertTrue("moved up with the finger", button.getY() < y);
        assertNull("a drag is not a click", shadowOf(main).getNextStartedActivity());
        // three seconds later it parks half off the edge
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(screenWidth - icon.getWidth() / 2, button.getX(), 0);

        // A fresh MainActivity must place its button at the parked x and the same y, read from the
        // stored position.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View placed = again.findViewById(R.id.demo_floatview);
        assertEquals(screenWidth - icon.getWidth() / 2, placed.getX(), 0);
        assertEquals(button.getY(), placed.getY(), 0);

        // Starting from the visible half, 10 px from the right, and ending at x = 100 makes the
        // left edge nearer, so x snaps to 0. This is checked 250 ms later, before any parking.
        drag(main, screenWidth - 10, button.getY() + 24, 100, button.getY() + 24);
        assertEquals(0, button.getX(), 0);
    }

    private MainActivity startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until initialisation leaves the ING status, so that sign-in and button checks see
        // a settled SDK.
        await(() -> ShunbDySdk.getInstance().getInitResult().getStatus() != InitResult.Status.ING);
        return game.get();
    }

    /** A finger down at one point, moved to another and lifted, then the 200 ms slide to the edge. */
    private static void drag(MainActivity main, float fromX, float fromY, float toX, float toY) {
        touch(main, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(main, MotionEvent.ACTION_MOVE, toX, toY);
        touch(main, MotionEvent.ACTION_UP, toX, toY);
        // 250 ms covers the 200 ms slide with some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    private static void touch(MainActivity main, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, and metaState is 0. recycle() returns the
        // event to the pool only after it has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        main.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }
}
