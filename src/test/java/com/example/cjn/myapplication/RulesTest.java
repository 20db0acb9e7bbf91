/*
 * Exercises OkhttpUtil, StringUtil, Utils and U_Login through the real classes. For each test,
 * OkhttpUtil's requests go to a JDK HttpServer on a free local port, pointed to by the app.server
 * system property. The server records every request in seen and picks its reply from ANSWERS by
 * the last path segment, so a test chooses a reply just by naming it in the URL. The post helpers
 * pass an Answer to OkhttpUtil and wait until one of its callbacks has set kind. Answer checks
 * that its callbacks run on the main looper and that only one runs per request.
 */
package com.example.cjn.myapplication;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.Utils.StringUtil;
import com.example.cjn.myapplication.Utils.U_Login;
import com.example.cjn.myapplication.Utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the networking and util classes that the screens rest on, through the real classes.
 * OkhttpUtil talks to a small JDK server here, which can answer what the stand-in server never
 * does (other codes, a page that is not JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private HttpServer http;
    private String origin;
    /** Each request seen: path, query, accessToken header (or null) and form body. */
    private final List<String[]> seen = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back into origin once the
        // server has started; a backlog of 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Recorded before the reply is sent, so a test reading the last entry after its
            // callback fires sees this request; getFirst gives null when there is no accessToken
            // header, which the logout check relies on.
            seen.add(new String[]{path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("accessToken"),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            // Only the last path segment picks the reply, so any prefix ending in ok gets the same
            // answer; an unknown name gets a generic code 200 JSON with empty data.
            String name = path.substring(path.lastIndexOf('/') + 1);
            String body = ANSWERS.getOrDefault(name, "{\"code\":\"200\",\"message\":\"成功\",\"data\":{}}");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Only the page reply goes out with HTTP 502, which tests a non-200 status with an
            // HTML body; every other reply is HTTP 200 whatever code its JSON carries.
            ex.sendResponseHeaders(name.equals("page") ? 502 : 200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        http.start();
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        // Set only after start, so the port is known; stopServer clears it so the next test's
        // server, on its own port, sets it afresh.
        System.setProperty("app.server", origin);
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        http.stop(0);
    }

    /**
     * The tests expect OkhttpUtil to sort these by the JSON code field, not the HTTP status: 200
     * goes to onResponse, 4001 and 9999 to Errordata with a toast, 300 to Errordata with no toast,
     * and HTML, a missing code or a top-level array to onFailure.
     */
    private static final Map<String, String> ANSWERS = new HashMap<>();

    static {
        ANSWERS.put("ok", "{\"code\":\"200\",\"message\":\"成功\",\"data\":{\"n\":1}}");
        ANSWERS.put("refused", "{\"code\":\"4001\",\"message\":\"参数不正确\"}");
        ANSWERS.put("expired", "{\"code\":\"9999\",\"message\":\"登录已失效，请重新登录\"}");
        ANSWERS.put("quiet", "{\"code\":\"300\",\"message\":\"不提示\"}");
        ANSWERS.put("page", "<html><body>502 Bad Gateway</body></html>");
        ANSWERS.put("nocode", "{\"message\":\"成功\",\"data\":{}}");
        ANSWERS.put("list", "[{\"code\":\"200\"}]");
    }

    @Test
    public void okhttpHandsEachAnswerToOneCallbackOnTheMainThread() {
        Answer ok = post("https://www.shop.example/shopApi/x/ok");
        assertEquals("response", ok.kind);
        assertEquals(ANSWERS.get("ok"), ok.body);

        String[][] refusals = {{"refused", "参数不正确"}, {"expired", "登录已失效，请重新登录"}};
        for (String[] refusal : refusals) {
            Answer refused = post("https://www.shop.example/shopApi/x/" + refusal[0]);
            assertEquals(refusal[0], "error", refused.kind);
            assertEquals(ANSWERS.get(refusal[0]), refused.body);
            // The toast text is read inside Errordata, so this proves the message was already
            // showing when that callback ran.
            assertEquals("the message is shown before Errordata", refusal[1], refused.toast);
        }
        // Compared by identity: if the 300 reply showed a toast, getLatestToast would return a new
        // Toast object.
        Toast before = ShadowToast.getLatestToast();
        Answer quiet = post("https://www.shop.example/shopApi/x/quiet");
        assertEquals("error", quiet.kind);
        assertTrue("300 shows no message", ShadowToast.getLatestToast() == before);

        // HTML, JSON without a code and a JSON array must each reach onFailure as an IOException,
        // never onResponse.
        for (String name : new String[]{"page", "nocode", "list"}) {
            Answer broken = post("https://www.shop.example/shopApi/x/" + name);
            assertEquals(name, "failure", broken.kind);
            assertTrue(broken.error instanceof IOException);
        }
        // Nothing listens on loopback port 1, so the connection is refused and arrives in
        // onFailure as an IOException; stopServer still clears the property afterwards.
        System.setProperty("app.server", "http://127.0.0.1:1");
        Answer down = post("https://www.shop.example/shopApi/x/ok");
        assertEquals("failure", down.kind);
        assertTrue(down.error instanceof IOException);
    }

    @Test
    public void okhttpGoesToAppServerWithPathQueryFormAndSavedToken() {
        // commit writes synchronously, so the token is saved before the request that should carry
        // it is built.
        App.editor.putString("accessToken", "t0ken").commit();
        Map<String, String> form = new HashMap<>();
        form.put("phone", "13812345678");
        // A space, an ampersand and non-ASCII text test the form encoding: UTF-8 bytes are
        // percent-encoded, and the space becomes %20 rather than +.
        form.put("content", "好用 & 快");
        post("https://www.lender.example/cashLoanApi/customer/refresh?from=my&page=2", form);
        String[] request = seen.get(seen.size() - 1);
        // The host of the given URL is replaced, but the path and query string arrive unchanged.
        assertEquals("/cashLoanApi/customer/refresh", request[0]);
        assertEquals("from=my&page=2", request[1]);
        assertEquals("t0ken", request[2]);
        assertTrue(request[3], request[3].contains("phone=13812345678"));
        assertTrue(request[3], request[3].contains("content=%E5%A5%BD%E7%94%A8%20%26%20%E5%BF%AB"));

        // An empty token counts as no token: the accessToken header is left out entirely, not sent
        // empty.
        App.editor.putString("accessToken", "").commit();
        post("https://www.lender.example/cashLoanApi/customer/logout", new HashMap<>());
        assertNull("no token, no header", seen.get(seen.size() - 1)[2]);

        // serverUrl depends only on the property; with it cleared, the URL comes back exactly as
        // given.
        System.clearProperty("app.server");
        String url = "https://www.shop.example/shopApi/appconfig/version?x=1";
        assertEquals("without app.server the URL stays", url, OkhttpUtil.serverUrl(url));
    }

    @Test
    public void moneyIsFormattedAsTheScreensShowIt() {
        // num2thousand00: amounts with separators and two decimals (credit panel, loans, repayments).
        assertEquals("20,000.00", StringUtil.num2thousand00("20000.00"));
        // Whole amounts gain .00, and 1234567.891 is cut to two places.
        assertEquals("1,234.00", StringUtil.num2thousand00("1234"));
        assertEquals("1,234,567.89", StringUtil.num2thousand00("1234567.891"));
        // 0.005 becomes 0.01, so a trailing 5 rounds up; half-even rounding would give 0.00.
        assertEquals("0.01", StringUtil.num2thousand00("0.005"));
        assertEquals("0.00", StringUtil.num2thousand00("0.00"));
        // Input that already has separators is accepted and formatted again.
        assertEquals("1,000.50", StringUtil.num2thousand00("1,000.5"));
        assertEquals("", StringUtil.num2thousand00(""));
        // Empty and null both come back empty, and text that is not a number comes back unchanged.
        assertEquals("", StringUtil.num2thousand00(null));
        assertEquals("待定", StringUtil.num2thousand00("待定"));
        // num2thousanddian: separators, the decimals the amount has (loan market maximums).
        assertEquals("50,000", StringUtil.num2thousanddian("50000"));
        assertEquals("200,000", StringUtil.num2thousanddian("200000"));
        assertEquals("5,000.00", StringUtil.num2thousanddian("5000.00"));
        assertEquals("999", StringUtil.num2thousanddian("999"));
        // num2thousand: the whole part for Integer.parseInt (borrowing, the 500 minimum).
        assertEquals("20000", StringUtil.num2thousand("20,000.00"));
        assertEquals("499", StringUtil.num2thousand("499.99"));
        // Empty input and the literal text null both become 0, so a later parseInt gets a number.
        assertEquals("0", StringUtil.num2thousand(""));
        assertEquals("0", StringUtil.num2thousand("null"));
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingOneThreeToNine() {
        // Accepted: eleven digits, with 1 first and 3 to 9 second.
        for (String good : new String[]{"13812345678", "15866667777", "19900000000"}) {
            assertTrue(good, Utils.isMobileNum(good));
        }
        // Rejected, in order: second digit 2, ten digits, twelve digits, first digit 2, a letter,
        // spaces, empty and null.
        for (String bad : new String[]{"12812345678", "1381234567", "138123456789", "23812345678",
                "1381234567a", "138 1234 567", "", null}) {
            assertFalse(bad, Utils.isMobileNum(bad));
        }
    }

    @Test
    public void signedInMeansATokenIsSaved() {
        // A bare Activity is enough as the context; only the saved token decides the result.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).get();
        assertFalse("nothing saved", U_Login.isLoggedIn(screen));
        App.editor.putString("accessToken", "t0ken").commit();
        assertTrue(U_Login.isLoggedIn(screen));
        // An empty saved token reads as signed out, the same as nothing saved.
        App.editor.putString("accessToken", "").commit();
        assertFalse("cleared at logout", U_Login.isLoggedIn(screen));
    }

    // ------------------------------------------------------------------ steps

    /** What OkhttpUtil handed back, with the toast on screen at that moment. */
    private static final class Answer extends CallBackUtil.CallBackString {
        /**
         * volatile because post polls it while waiting; the other fields are set before got writes
         * kind, so a reader that sees kind also sees them.
         */
        volatile String kind;
        String body;
        String toast;
        Exception error;

        private void got(String kind) {
            assertTrue("callbacks run on the main thread", Looper.myLooper() == Looper.getMainLooper());
            // A second callback for the same request finds kind already set and fails the test.
            assertNull("one callback per request", this.kind);
            this.kind = kind;
        }

        @Override
        public void onFailure(Call call, Exception e) {
            error = e;
            got("failure");
        }

        @Override
        public void onResponse(String response) {
            body = response;
            got("response");
        }

        @Override
        public void Errordata(String data) {
            body = data;
            Toast shown = ShadowToast.getLatestToast();
            // Reads the text from the app's own toast layout through R.id.toast_notice; with no
            // toast at all, the text is empty.
            toast = shown == null ? "" : ((TextView) shown.getView().findViewById(R.id.toast_notice)).getText().toString();
            got("error");
        }
    }

    private Answer post(String url) {
        return post(url, new HashMap<>());
    }

    /**
     * Blocks through AppRun.waitFor until some callback has set kind, so callers can check the
     * Answer at once.
     */
    private Answer post(String url, Map<String, String> form) {
        Answer answer = new Answer();
        OkhttpUtil.okHttpPost(url, form, answer);
        AppRun.waitFor(url, () -> answer.kind != null);
        return answer;
    }
}
