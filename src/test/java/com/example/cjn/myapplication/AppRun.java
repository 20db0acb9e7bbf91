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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        for (java.lang.reflect.Field f : Constant.class.getFields()) {
            if (!java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                f.set(null, INITIAL.get(f.getName()));
            }
        }
    }

    private static final java.util.Map<String, Object> INITIAL = new java.util.HashMap<>();

    static {
        try {
            for (java.lang.reflect.Field f : Constant.class.getFields()) {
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
        Intent intent = shadowOf(phoneScreen).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        String before = server.authCode(phone);
        screen.findViewById(R.id.at_login_code).performClick();
        waitFor("public/authCode", () -> server.authCode(phone) != null && !server.authCode(phone).equals(before));
        ((EditText) screen.findViewById(R.id.at_login_password_et)).setText(server.authCode(phone));
        View agreement = screen.findViewById(R.id.at_login_chebox);
        if (agreement instanceof CheckBox) {
            ((CheckBox) agreement).setChecked(true);
        }
        screen.findViewById(R.id.at_login).performClick();
        waitFor("customer/login", () -> !App.settings.getString("accessToken", "").isEmpty());
        return screen;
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
