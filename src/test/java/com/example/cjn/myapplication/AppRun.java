package com.example.cjn.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does, against the stand-in server: the server is started once per test
 * class and the app is pointed at it through the app.server setting. Screens are driven through
 * their own views; network answers arrive on the main looper, which these helpers idle.
 */
public abstract class AppRun {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("app.server", server.origin());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    @Before
    public void resetProcessState() throws Exception {
        // Constant holds process-wide statics; a new process starts with their initial values.
        for (Field f : Constant.class.getFields()) {
            if (!Modifier.isFinal(f.getModifiers())) {
                f.set(null, INITIAL.get(f.getName()));
            }
        }
        // ButterKnife's click debounce is a static flag re-enabled by a post that a finished
        // test's looper may never have run; a new process starts with clicks enabled.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** The code screens opened: their 60-second countdowns run on timer threads. */
    private static final List<ActivityController<? extends Activity>> SIGN_IN_SCREENS = new ArrayList<>();

    /** Leaves the code screens opened, which stops their countdowns before the next test. */
    @After
    public void leaveSignInScreens() {
        for (ActivityController<? extends Activity> c : SIGN_IN_SCREENS) {
            c.pause().stop().destroy();
        }
        SIGN_IN_SCREENS.clear();
    }

    private static final Map<String, Object> INITIAL = new HashMap<>();

    static {
        try {
            for (Field f : Constant.class.getFields()) {
                INITIAL.put(f.getName(), f.get(null));
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs in through the phone screens as a user does (number, SMS code, login) and returns the
     * sign-in or register screen, after customer/login has saved the profile.
     */
    public static Activity signIn(String phone) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AT_Phone_Activity.class).putExtra("login_my_phone", "1");
        Activity phoneScreen = Robolectric.buildActivity(AT_Phone_Activity.class, start).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.at_login_phone_et)).setText(phone);
        phoneScreen.findViewById(R.id.at_login).performClick();
        waitFor("passport/usernameIsExist", () -> shadowOf(phoneScreen).peekNextStartedActivity() != null);
        Activity screen = codeScreen(shadowOf(phoneScreen).getNextStartedActivity());
        String before = server.authCode(phone);
        screen.findViewById(R.id.at_login_code).performClick();
        waitFor("public/authCode", () -> server.authCode(phone) != null && !server.authCode(phone).equals(before));
        ((EditText) screen.findViewById(R.id.at_login_password_et)).setText(server.authCode(phone));
        View agreement = screen.findViewById(R.id.at_login_chebox);
        if (agreement instanceof CheckBox) {
            ((CheckBox) agreement).setChecked(true);
        }
        String token = App.settings.getString("accessToken", "");
        screen.findViewById(R.id.at_login).performClick();
        // Each login saves a new token (the one before stays until then when signing in again).
        waitFor("customer/login", () -> !App.settings.getString("accessToken", "").isEmpty()
                && !App.settings.getString("accessToken", "").equals(token));
        return screen;
    }

    /** Starts a screen with an SMS code button; it is left after the test, which stops its countdown. */
    public static Activity codeScreen(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        SIGN_IN_SCREENS.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), intent != null);
        assertTrue("started " + intent.getComponent().getClassName(),
                intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the activity has asked for the expected screen (after its request), then starts it. */
    public static <T extends Activity> T nextAfter(Activity from, Class<T> expected, String what) {
        waitFor(what, () -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(expected.getName());
        });
        return next(from, expected);
    }

    /** Starts the app at its launcher with storage granted and lands on the main screen. */
    public static ActivityController<MainActivity> launchToMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(com.example.cjn.myapplication.Activity.AT_Splash_Activity.class).setup().get();
        waitFor("appconfig/version", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /**
     * Starts the app at its launcher with storage granted, signs in from the My tab's login (the
     * main screen stopped meanwhile) and brings the main screen back, its requests answered.
     */
    public static ActivityController<MainActivity> launchSignedIn(String phone) {
        ActivityController<MainActivity> main = launchToMain();
        main.get().findViewById(R.id.at_my_rl).performClick();
        assertTrue(shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName().equals(AT_Phone_Activity.class.getName()));
        main.pause().stop();
        signIn(phone);
        shadowOf(main.get()).clearNextStartedActivities();
        main.restart().resume();
        settle();
        return main;
    }

    /** Idles the main looper until no request of the app is in flight and its answers are handled. */
    public static void settle() {
        waitFor("the app's requests", () -> OkhttpUtil.getClient()
                .dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        if (OkhttpUtil.getClient().dispatcher().runningCallsCount() > 0) {
            settle();
        }
    }

    /**
     * Taps the clickable view (or its nearest clickable parent) that shows exactly this text, in the
     * dialog on top of the activity if one shows it, else in the activity.
     */
    public static void tapText(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
        tapText(view != null ? view : activity.getWindow().getDecorView(), text);
    }

    /** Taps the clickable view (or its nearest clickable parent) inside root that shows this text. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pulls a refresh layout with a finger, after scrolling its content to that end: down refreshes,
     * up loads more. Then waits for the requests it started.
     */
    public static void pull(View refreshLayout, boolean up) {
        View content = ((ViewGroup) refreshLayout).getChildAt(0);
        content.scrollBy(0, up ? 1 << 20 : -(1 << 20));
        long t = android.os.SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() / 2f;
        float step = up ? -40 : 40;
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 160, android.view.MotionEvent.ACTION_UP, x, y + step * 15, 0));
        settle();
    }

    /**
     * Completes the four certification steps and the contract at the server for the signed-in
     * customer (token from App.settings), posting the fields that the credit screens send; the bank
     * card is 6222020200112233445.
     */
    public static void certifyAtServer(String phone) throws IOException {
        String token = token();
        String image = Base64.getEncoder().encodeToString(png(40, 30));
        postToServer("certify/ocrCard", token, "side", "id_card", "image", image);
        postToServer("certify/ocrCard", token, "side", "id_card_backside", "image", image);
        postToServer("certify/realName", token);
        postToServer("certify/face", token, "image", image);
        postToServer("certify/bindApply", token, "bankCard", "6222020200112233445", "phone", phone);
        postToServer("certify/bindConfirm", token, "bankCard", "6222020200112233445", "phone", phone, "messageCode", server.authCode(phone));
        String answer = postToServer("customer/contact", token, "jobCode", "J01", "contactRelation", "R01", "workName", "某公司",
                "workArea", "北京市", "workAddress", "某路1号", "homeArea", "北京市", "homeAddress", "某路2号",
                "contactName", "张三", "contactPhone", "13700001111");
        assertTrue(answer, answer.contains("\"200\""));
        postToServer("customer/contract", token);
    }

    /** In the SMS code dialog on top (EdText_Dialog): asks for a code, types the one sent and confirms. */
    public static void enterSmsCode(String phone) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the code dialog shows", dialog != null && dialog.isShowing());
        String before = server.authCode(phone);
        dialog.findViewById(R.id.at_bangka_code).performClick();
        waitFor("public/authCode", () -> !server.authCode(phone).equals(before));
        ((EditText) dialog.findViewById(R.id.at_bangka_yanzhengma)).setText(server.authCode(phone));
        dialog.findViewById(R.id.at_next).performClick();
        settle();
    }

    /** Posts a form (name, value, ...) to the stand-in server's endpoint with the accessToken header. */
    public static String postToServer(String endpoint, String token, String... form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/test/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("accessToken", token);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Sends the app's requests during the action to a server of the test's own, which answers each
     * with this body once the action has run (so the action must not wait for them); then the
     * answers are handled and the stand-in server is used again. Returns the forms it got.
     */
    public static List<String> answering(String body, Runnable action) throws IOException {
        CountDownLatch acted = new CountDownLatch(1);
        List<String> forms = new CopyOnWriteArrayList<>();
        HttpServer own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        own.createContext("/", ex -> {
            forms.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            try {
                acted.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        own.start();
        System.setProperty("app.server", "http://127.0.0.1:" + own.getAddress().getPort());
        try {
            action.run();
            acted.countDown();
            settle();
        } finally {
            acted.countDown();
            System.setProperty("app.server", server.origin());
            own.stop(0);
        }
        return forms;
    }

    /** Runs the steps with the server out of reach (the app's requests fail), then handles the failures. */
    public static void offline(Runnable steps) {
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            steps.run();
            settle();
        } finally {
            System.setProperty("app.server", server.origin());
        }
    }

    /** The token the app saved at its last sign-in. */
    public static String token() {
        return App.settings.getString("accessToken", "");
    }

    /** Taps the view (it must take the tap) and runs what the tap posted. */
    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest AT_Toast, or null when none was shown. */
    public static String toast() {
        // AT_Toast shows its toast again from a timer for 3 s, so one of an earlier test's app can
        // turn up here late; only this test's app's toasts count.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).getView();
            if (view.getContext().getApplicationContext() == RuntimeEnvironment.getApplication()) {
                return ((TextView) view.findViewById(R.id.toast_notice)).getText().toString();
            }
        }
        return null;
    }

    /** A black PNG picture of that size. */
    public static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The texts of the shown views of the activity and of the dialog on top of it. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
