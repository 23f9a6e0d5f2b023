package com.talvavia.dysdk;

import com.dratatro.sggf.AppHarness;
import com.dratatro.sggf.MainActivity;
import com.talvavia.dysdk.entity.PayParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The game's event uploads, role info and community page, from the game page to the stand-ins. */
public class EventJobsTest extends AppHarness {

    @Test
    public void theGamesFourEventTypesReachEveryAnalyticsStandInWithTheirValues() throws Exception {
        // startApp runs init, and the two checks below confirm that Adjust and AppsFlyer were set
        // up with the reply's values before any event is sent.
        MainActivity app = startApp();
        assertLogged("StubAdjust", "onCreate appToken=adj132app");
        assertLogged("StubAppsFlyer", "init devKey=af-devkey-132");

        // Type 1 is the level event, and its level string "12" appears in all three loggers under
        // each library's own key. The flag returned by navigate is asserted true.
        assertTrue(command(app, "uploadEvent", "{\"type\":1,\"level\":\"12\"}"));
        assertLogged("StubFacebook", "fb_mobile_level_achieved", "fb_level=12");
        assertLogged("StubFirebase", "level_up", "level=12");
        assertLogged("StubAppsFlyer", "upgrade", "af_level=12");

        // In the tutorial event, success true is logged as 1 by all three loggers.
        command(app, "uploadEvent", "{\"type\":2,\"contentData\":\"intro\",\"id\":\"t1\",\"success\":true}");
        assertLogged("StubFacebook", "fb_mobile_tutorial_completion", "intro", "fb_content_id=t1", "fb_success=1");
        assertLogged("StubFirebase", "tutorial_complete", "content=intro", "contentId=t1", "success=1");
        assertLogged("StubAppsFlyer", "guide_complete", "af_content=intro", "af_content_id=t1", "af_success=1");

        // In the spending event, total 30 is logged as the value 30.0, and success false is logged
        // as the content type failure.
        command(app, "uploadEvent", "{\"type\":3,\"contentData\":\"gold\",\"id\":\"g7\",\"success\":false,\"total\":30}");
        assertLogged("StubFacebook", "fb_mobile_spent_credits value=30.0", "gold", "fb_content_id=g7", "fb_content_type=failure");
        assertLogged("StubFirebase", "spend_virtual_currency", "content=gold", "contentId=g7", "content_type=failure", "num=30.0");
        assertLogged("StubAppsFlyer", "spent_credits", "af_content_id=gold", "af_content=g7", "af_content_type=failure", "af_price=30.0");

        // The achievement event carries only desc, and the space in "first boss" survives because
        // command() URL-encodes the JSON.
        command(app, "uploadEvent", "{\"type\":4,\"desc\":\"first boss\"}");
        assertLogged("StubFacebook", "fb_mobile_achievement_unlocked", "fb_description=first boss");
        assertLogged("StubFirebase", "unlock_achievement", "description=first boss");
        assertLogged("StubAppsFlyer", "unlock_achievement", "af_description=first boss");

        // Adjust sends the reply's tokens for a level and a tutorial; it has none for spending or achievements
        assertEquals(List.of("trackEvent token=adj132lvl", "trackEvent token=adj132tut"), logs("StubAdjust", "trackEvent"));
    }

    @Test
    public void theFacadesViewedContentAndPassNumberReachTheStandIns() {
        startApp();
        // Calls the facade directly rather than through the page. The price 1200 is logged as
        // 1200.0 and the currency as the enum name KRW.
        ShunbDySdk.getInstance().uploadViewedContent("sku9", "Sword", "item", PayParams.Currency.KRW, 1200);
        assertLogged("StubFacebook", "fb_mobile_content_view value=1200.0", "fb_content_type=sku9", "fb_content_id=item", "fb_currency=KRW");
        assertLogged("StubFirebase", "select_content", "content_type=sku9", "content=Sword", "contentId=item", "currency=KRW", "price=1200.0");
        assertLogged("StubAppsFlyer", "view_content", "af_content_id=sku9", "af_content=Sword", "af_content_type=item", "af_currency=KRW");

        // The pass number reaches AppsFlyer as af_pass_num=7. Adjust holds exactly one trackEvent,
        // so the viewed-content call above sent nothing to Adjust.
        ShunbDySdk.getInstance().uploadPassNum(7);
        assertLogged("StubAppsFlyer", "pass_num", "af_pass_num=7");
        assertEquals(List.of("trackEvent token=adj132pas"), logs("StubAdjust", "trackEvent"));
    }

    @Test
    public void theRoleTheGameSubmitsIsReportedToTheAnalyticsPlugin() throws Exception {
        MainActivity app = startApp();
        // roleId is sent as a JSON number while every other field is a string.
        command(app, "submitAccount", "{\"zoneId\":\"3\",\"roleId\":88,\"roleLevel\":\"5\",\"balanceId\":\"10001\","
                + "\"balance\":\"120\",\"power\":\"900\",\"vip\":\"1\",\"gender\":\"1\",\"zoneName\":\"S3\","
                + "\"roleName\":\"Hero\",\"balanceName\":\"player1\"}");
        // Only the AppsFlyer create_character line is checked for a role submission.
        assertLogged("StubAppsFlyer", "trackEvent create_character");
    }

    @Test
    public void badCommandsFromThePageAreHandledAndSendNothing() throws Exception {
        MainActivity app = startApp();
        // Takes a snapshot of every analytics tag's lines before the bad commands, so equality at
        // the end proves that none of them logged anything new.
        List<String> before = analytics();
        assertTrue(command(app, "uploadEvent", "{\"type\":9,\"level\":\"3\"}"));   // unknown type
        assertTrue(command(app, "uploadEvent", "not json"));                       // type falls back to 0
        assertTrue(command(app, "uploadEvent", "{\"type\":1}"));                   // no level
        assertTrue(navigate(app, "lgame://uploadEvent?"));                          // nothing to read
        assertTrue(command(app, "submitAccount", "{\"zoneId\":\"3\"}"));           // role without its fields
        assertTrue(command(app, "submitAccount", "{\"zoneId\":\"3\",\"roleId\":88,\"roleLevel\":\"5\",\"balanceId\":\"1\","
                + "\"balance\":\"120\",\"power\":\"9.5\",\"vip\":\"1\",\"gender\":\"1\"}"));  // a decimal power
        assertTrue(navigate(app, "lgame://payment"));                               // commands without parameters
        assertTrue(navigate(app, "lgame://submitAccount"));
        // StubGlink is not in analytics(), so only the four analytics loggers are compared here.
        assertEquals(before, analytics());
    }

    @Test
    public void theCommunityOpensTheCafeThatInitSetUpFromTheReply() {
        MainActivity app = startApp();
        // Init passed the client id and cafe id from the reply to Glink, and the cafe link must
        // open that same cafe id, 30132.
        assertLogged("StubGlink", "init clientId=cafe-client-132 cafeId=30132");
        assertTrue(navigate(app, "lgame://cafe"));
        assertLogged("StubGlink", "startHome cafeId=30132");
    }

    private static boolean command(MainActivity app, String name, String json) throws Exception {
        // Encoding keeps the quotes, braces and spaces of the JSON intact inside the query. Bad
        // JSON such as "not json" is sent the same way.
        return navigate(app, "lgame://" + name + "?" + URLEncoder.encode(json, "utf-8"));
    }

    /**
     * Keeps, in log order, the messages under the tag that begin with start. An empty start
     * matches every message, which analytics() and assertLogged() rely on.
     */
    private static List<String> logs(String tag, String start) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    private static List<String> analytics() {
        List<String> all = new ArrayList<>();
        // These four tags are the only ones compared.
        for (String tag : new String[]{"StubFacebook", "StubFirebase", "StubAdjust", "StubAppsFlyer"}) {
            all.addAll(logs(tag, ""));
        }
        return all;
    }

    /** Some line logged under the tag holds every part. */
    public static void assertLogged(String tag, String... parts) {
        // All fragments must sit in the same line. Fragments spread over several lines do not
        // count as a match.
        for (String line : logs(tag, "")) {
            boolean all = true;
            for (String part : parts) {
                // The &= operator keeps testing the remaining parts after a miss, but the outcome
                // is the same as stopping at the first miss.
                all &= line.contains(part);
            }
            if (all) {
                return;
            }
        }
        // The failure message lists every line logged under the tag, so a mismatch shows what was
        // actually sent.
        throw new AssertionError(tag + " logged no line with " + List.of(parts) + ": " + logs(tag, ""));
    }
}
