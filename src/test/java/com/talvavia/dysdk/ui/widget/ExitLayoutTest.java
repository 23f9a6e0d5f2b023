/*
 * Robolectric tests of the exit panel that Back opens in the game after sign-in. The panel is a
 * LoginActivity built from the intent that MainActivity started. openExitPanel replaces the SDK's
 * private exitListener through reflection, so each ExitResult is recorded in results and still
 * passed on to the game's own listener. The quit test turns System.exit into a SecurityException,
 * so the test JVM survives it.
 */
package com.talvavia.dysdk.ui.widget;

import android.os.Process;
import android.view.View;

import com.dratatro.sggf.AppHarness;
import com.dratatro.sggf.MainActivity;
import com.dratatro.sggf.R;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.ShunbDySdkListener.ExitListener;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Back in the game: the exit panel and its two buttons. */
public class ExitLayoutTest extends AppHarness {

    private final List<ExitResult> results = new ArrayList<>();
    private MainActivity main;
    private LoginActivity panel;

    @Test
    public void continueKeepsTheGame() throws Exception {
        openExitPanel();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.shunbdy_sdk_user_exit).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.shunbdy_sdk_user_login_way_root).getVisibility());

        panel.findViewById(R.id.shunbdy_sdk_user_exit_btn_continue_game).performClick();
        // Continue reports failure, with the cancel tip as its message, and leaves the game and
        // the sign-in untouched.
        assertFalse(results.get(0).isSeccuss());
        assertEquals(panel.getString(R.string.shunbdy_sdk_tips_exit_cancel), results.get(0).getErrorMsg());
        assertTrue(panel.isFinishing());
        assertFalse(main.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(ShunbDySdk.getInstance().isLogin());
    }

    @Test
    public void quitEndsTheAppsScreens() throws Exception {
        openExitPanel();
        SecurityManager before = System.getSecurityManager();
        // handleExit ends with System.exit(0): stopped here so the test JVM lives on
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            panel.findViewById(R.id.shunbdy_sdk_user_exit_btn_quit).performClick();
            // Reached only if the click returned without the app asking to exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException expected) {
            // The app must exit with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so that later tests do not run with exit blocked.
            System.setSecurityManager(before);
        }
        // The listener must have been told of success before the exit call, since the exit stopped
        // the click at that point.
        assertTrue(results.get(0).isSeccuss());
        assertTrue(panel.isFinishing());
        assertTrue(main.isFinishing());
        // The app's own process must also have been killed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(ShunbDySdk.getInstance().isLogin());
    }

    @Test
    public void backBeforeSignInShowsTheCodesToast() {
        // Back before sign-in opens no panel. The toast repeats the login result's error message,
        // and the game stays open.
        main = startApp();
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(ShunbDySdk.getInstance().getLoginResult().getErrorMsg(), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** Signs in, records what the game's ExitListener gets, presses Back and runs the exit panel. */
    private void openExitPanel() throws Exception {
        main = startApp();
        signIn(main);
        // Reflection on the private field named exitListener. Renaming that field breaks this
        // helper.
        Field field = ShunbDySdkImpl.class.getDeclaredField("exitListener");
        field.setAccessible(true);
        // The game's listener is read before the field is replaced. Read afterwards, the wrapper
        // would call itself.
        final ExitListener games = (ExitListener) field.get(ShunbDySdkImpl.getInstance());
        field.set(ShunbDySdkImpl.getInstance(), (ExitListener) result -> {
            results.add(result);
            games.onExitCallBack(result);
        });
        main.onBackPressed();
        // The panel runs only when the test builds it from the intent that Back started.
        panel = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
