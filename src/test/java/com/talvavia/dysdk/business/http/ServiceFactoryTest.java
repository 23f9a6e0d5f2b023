/*
 * Calls the business HTTP API through BusinessApi against the local SdkServer and checks how each
 * reply is turned into a response model. reply() turns the callback style into a blocking call: it
 * passes a callback lambda, waits with the harness's await until that lambda stores a response,
 * then asserts the lambda ran on the main looper's thread. The cases are a guest register followed
 * by login, a refused login, a body that is not JSON, and a refused connection, each told apart by
 * its code.
 */
package com.talvavia.dysdk.business.http;

import android.os.Looper;

import com.dratatro.sggf.AppHarness;
import com.sun.net.httpserver.HttpServer;
import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.model.AccountCredentials;
import com.talvavia.dysdk.business.model.BaseResponse;
import com.talvavia.dysdk.business.model.LoginResult2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServiceFactoryTest extends AppHarness {

    /**
     * Looks up the service from the Robolectric application on every call, so the base-URL
     * property set later in a test is in place before the next request.
     */
    private static BusinessService api() {
        return BusinessApi.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the arguments two at a time as key and value. An odd count makes the last key read
     * past the array and throw ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Makes the call, waits for its callback, and checks that the callback ran on the main thread. */
    private static <T extends BaseResponse> T reply(Consumer<ResponseCallback<T>> call) {
        AtomicReference<T> result = new AtomicReference<>();
        // Atomic holders let the callback, which may run on another thread, publish its values to
        // the waiting test thread.
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        call.accept(response -> {
            onMain.set(Looper.getMainLooper().isCurrentThread());
            result.set(response);
        });
        // The wait ends only when a non-null response is stored.
        await(() -> result.get() != null);
        assertTrue(onMain.get());
        return result.get();
    }

    @Test
    public void aGoodReplyFillsTheModelsNamedFields() {
        // With reg_type 3 and empty name and password, the server creates a guest account and
        // chooses its name, which starts with "guest".
        AccountCredentials guest = reply(cb -> api().register(
                params("username", "", "pwd", "", "reg_type", "3", "email", "", "code", ""), cb));
        assertTrue(guest.isSuccess());
        assertTrue(guest.getUserName().startsWith("guest"));

        // Logs in with the user name and password that the register reply returned, so both
        // replies must describe the same user.
        LoginResult2 login = reply(cb -> api().login(
                params("username", guest.getUserName(), "pwd", guest.getPassword()), cb));
        assertTrue(login.isSuccess());
        // Codes seen in these tests: "1_1" for success, "1_0" for a refused login, "1_-1" for a
        // body that is not JSON, and "0_-1" when the connection fails.
        assertEquals("1_1", login.getCode());
        assertEquals(guest.getUserId(), login.getUserId());
        assertEquals(guest.getUserName(), login.getUserName());
        assertEquals(32, login.getToken().length());
        // The avatar URL sits under the server's base URL in img/.
        assertTrue(login.getAvatar().startsWith(baseUrl + "img/"));
        assertTrue(login.isNewUser());
    }

    @Test
    public void aRefusalABodyThatIsNotJsonAndARefusedConnectionEachFailWithTheirMessage() throws Exception {
        LoginResult2 refused = reply(cb -> api().login(params("username", "nobody", "pwd", "x"), cb));
        assertFalse(refused.isSuccess());
        assertEquals("1_0", refused.getCode());
        assertEquals("wrong user name or password", refused.getErrorMsg());

        // A host that answers with a web page, as a portal in front of the network does.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html><body>Sign in to the network</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            // Points the API at the HTML page's port, so the next login is answered with a web
            // page instead of JSON.
            System.setProperty("dysdk.apiBaseUrl", "http://127.0.0.1:" + page.getAddress().getPort() + "/");
            LoginResult2 html = reply(cb -> api().login(params("username", "a", "pwd", "b"), cb));
            assertFalse(html.isSuccess());
            assertEquals("1_-1", html.getCode());
            assertEquals("非法json数据", html.getErrorMsg());
        } finally {
            // Stopping the server in finally frees the port even when an assertion above fails.
            page.stop(0);
        }

        // Restores the real base URL before stopping SdkServer, so the last call fails with a
        // refused connection rather than an HTML page.
        System.setProperty("dysdk.apiBaseUrl", baseUrl);
        SdkServer.stop();
        LoginResult2 down = reply(cb -> api().login(params("username", "a", "pwd", "b"), cb));
        assertFalse(down.isSuccess());
        assertEquals("0_-1", down.getCode());
        // The error message begins with the exception's class name, and it is passed as the
        // assertion text so a failure shows it.
        assertTrue(down.getErrorMsg(), down.getErrorMsg().startsWith("java.net.ConnectException"));
    }
}
