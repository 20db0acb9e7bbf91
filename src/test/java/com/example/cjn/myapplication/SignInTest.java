/*
 * Drives the app's sign-in screens under Robolectric, using the server and helpers inherited from
 * AppRun (waitFor, next, tap, settle, token, answering, signIn, launchToMain, visibleTexts). The
 * code tests type a number on the phone screen. That screen routes a new number to the register
 * screen and a known one to the sign-in screen. The test then fetches the SMS code the server
 * recorded and asserts the saved phone and accessToken and where navigation goes. The one-key
 * tests set the shanyan.phone property before App is created, then check that each login-gated
 * entry ends in customer/passLogin. Tests share the main field, App.settings and static Constant
 * flags, so each one clears the token it relies on.
 */
package com.example.cjn.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.example.cjn.myapplication.Activity.AT_Home_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_Log_OK_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_Longin_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_Register_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_SignIn_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Shop_Item_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_PhotoID_Activity;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Fragment.My.AT_My_Fragment;
import com.example.cjn.myapplication.Utils.App_LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in by phone number and SMS code, and the one-key sign-in, run from the
 * screens that need a login against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppRun {
    /**
     * Main screen of the current test. phoneScreenFromTheMyTab, backToMain and myTabShown all read
     * or restart it, so it must be assigned before they run.
     */
    private ActivityController<MainActivity> main;

    /**
     * Clears the carrier number after every test, so a later test that starts App without setting
     * it sees none (withoutASim... expects SYcode 1023).
     */
    @After
    public void noSimCard() {
        System.clearProperty("shanyan.phone");
    }

    // ------------------------------------------------------------------ signing in by phone number and SMS code

    @Test
    public void newNumberRegistersFromTheMyTabAndComesBackLoggedIn() {
        AT_Phone_Activity phone = phoneScreenFromTheMyTab();
        // A fresh number is routed by usernameIsExist to the register screen, hence the cast; a
        // known number would fail it with ClassCastException.
        AT_Register_Activity register = (AT_Register_Activity) enterNumber(phone, "13900000201");
        // getCode waits until a new code is recorded for this number, so the field receives
        // exactly the code the server will accept.
        type(register, getCode(register, "13900000201"));
        ((CheckBox) register.findViewById(R.id.at_login_chebox)).setChecked(true);
        // The register screen refuses to send while the agreement box is unticked (see the refusal
        // test), so the tick above must come first.
        tap(register.findViewById(R.id.at_login));
        // Success is detected by a started activity rather than by finishing, because the register
        // screen moves on to the confirmation screen.
        waitFor("customer/login", () -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("13900000201", App.settings.getString("phone", ""));
        assertFalse(App.settings.getString("accessToken", "").isEmpty());

        // next checks the class of the started intent and builds that screen.
        AT_Log_OK_Activity ok = next(register, AT_Log_OK_Activity.class);
        tap(ok.findViewById(R.id.at_login));
        // The confirmation screen restarts MainActivity with CLEAR_TOP; backToMain hands that
        // intent to the existing controller instead of building a new main screen.
        backToMain(ok);
        assertTrue(myTabShown());
        // The My tab shows the number masked to its first three and last four digits, so
        // 13900000201 appears as 139****0201.
        assertTrue(visibleTexts(main.get()).contains("139****0201"));
    }

    @Test
    public void knownNumberSignsInAndReturnsToTheMyTab() {
        // signIn makes the number known to the server, and its started activity is discarded. The
        // next line then wipes the saved token and phone, so the app starts logged out while
        // usernameIsExist still finds the number.
        shadowOf(signIn("13900000202")).clearNextStartedActivities();
        App.editor.putString("accessToken", "").putString("phone", "").commit();
        AT_Phone_Activity phone = phoneScreenFromTheMyTab();
        AT_SignIn_Activity signIn = (AT_SignIn_Activity) enterNumber(phone, "13900000202");
        type(signIn, getCode(signIn, "13900000202"));
        tap(signIn.findViewById(R.id.at_login));
        // The sign-in screen finishes itself on success instead of starting another screen, and
        // the phone screen that led to it finishes too (checked next).
        waitFor("customer/login", signIn::isFinishing);
        assertTrue(phone.isFinishing());
        assertFalse(App.settings.getString("accessToken", "").isEmpty());
        // phoneScreenFromTheMyTab left main stopped; restarting and resuming it lets it pick up
        // the new login and land on the My tab.
        main.restart().resume();
        assertTrue(myTabShown());
        assertTrue(visibleTexts(main.get()).contains("139****0202"));
    }

    @Test
    public void loginScreenSignsInByCodeAndGoesOnToTheIdCardPhotos() {
        main = launchToMain();
        // newInstance only records a started intent on main; codeScreen builds the login screen
        // from that intent.
        AT_Longin_Activity.newInstance(main.get());
        AT_Longin_Activity login = (AT_Longin_Activity) codeScreen(shadowOf(main.get()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.at_login_phone_et)).setText("13900000203");
        type(login, getCode(login, "13900000203"));
        ((CheckBox) login.findViewById(R.id.at_login_chebox)).setChecked(true);
        tap(login.findViewById(R.id.at_login));
        waitFor("customer/login", () -> shadowOf(login).peekNextStartedActivity() != null);
        // After a code login this screen goes on to the ID-card photo screen, which next's class
        // check asserts.
        next(login, AT_PhotoID_Activity.class);
        assertEquals("13900000203", App.settings.getString("phone", ""));
        assertFalse(App.settings.getString("accessToken", "").isEmpty());
    }

    @Test
    public void aBadNumberIsRefusedBeforeAnyRequest() {
        main = launchToMain();
        AT_Phone_Activity.newInstance(main.get(), "1");
        AT_Phone_Activity phone = next(main.get(), AT_Phone_Activity.class);
        // A ten-digit number, an eleven-digit number starting with 12 and empty text are each
        // refused locally. sends returns false because no loading dialog appears.
        for (String bad : new String[]{"1390000020", "12900000204", ""}) {
            ((EditText) phone.findViewById(R.id.at_login_phone_et)).setText(bad);
            assertFalse(bad, sends(phone, phone.findViewById(R.id.at_login)));
        }
        // None of the refused taps started another screen.
        assertNull(shadowOf(phone).peekNextStartedActivity());

        AT_Longin_Activity.newInstance(main.get());
        AT_Longin_Activity login = (AT_Longin_Activity) codeScreen(shadowOf(main.get()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.at_login_phone_et)).setText("1390000020");
        expectToast("请输入一个正确的手机号", () -> tap(login.findViewById(R.id.at_login_code)));
        // The login screen checks the number before asking for a code, so the server never records
        // one for it.
        assertNull(server.authCode("1390000020"));
    }

    @Test
    public void codeScreensRefuseAShortCodeAnUntickedAgreementAndAWrongCode() {
        shadowOf(signIn("13900000205")).clearNextStartedActivities();
        // Only the token is cleared here, so the sign-in screen runs against a known number that
        // is not logged in.
        App.editor.putString("accessToken", "").commit();
        AT_Phone_Activity phone = phoneScreenFromTheMyTab();
        AT_SignIn_Activity signIn = (AT_SignIn_Activity) enterNumber(phone, "13900000205");
        String code = getCode(signIn, "13900000205");
        // Dropping the first character gives a code one digit short; the sign-in screen rejects
        // its length with a toast and sends nothing.
        type(signIn, code.substring(1));
        expectToast("请输入正确的验证码", () -> assertFalse(sends(signIn, signIn.findViewById(R.id.at_login))));
        type(signIn, wrong(code));
        // A full-length wrong code is sent (the loading dialog shows) and the server's refusal
        // comes back as a toast; no token is saved and the screen stays open.
        expectToast("验证码有误，请重新输入", () -> assertTrue(sends(signIn, signIn.findViewById(R.id.at_login))));
        assertEquals("", token());
        assertFalse(signIn.isFinishing());

        // The same phone screen is reused. A number never seen before leads to the register screen
        // this time.
        AT_Register_Activity register = (AT_Register_Activity) enterNumber(phone, "13900000206");
        code = getCode(register, "13900000206");
        type(register, code.substring(1));
        // The register screen reports a short code with the wrong-code toast text rather than the
        // length toast, and it still sends nothing.
        expectToast("验证码有误，请重新输入", () -> assertFalse(sends(register, register.findViewById(R.id.at_login))));
        type(register, code);
        // With the right code but the agreement unticked, the tap is refused locally with the
        // agreement toast.
        expectToast("请阅读并同意相关协议", () -> assertFalse(sends(register, register.findViewById(R.id.at_login))));
        ((CheckBox) register.findViewById(R.id.at_login_chebox)).setChecked(true);
        type(register, wrong(code));
        assertTrue(sends(register, register.findViewById(R.id.at_login)));
        // The refusal arrives asynchronously; the loading dialog closing marks it handled, after
        // which neither a token nor a next screen may exist.
        waitFor("customer/login's refusal", () -> !register.loadDialog.isShowing());
        assertEquals("", token());
        assertNull(shadowOf(register).peekNextStartedActivity());

        AT_Longin_Activity.newInstance(main.get());
        AT_Longin_Activity login = (AT_Longin_Activity) codeScreen(shadowOf(main.get()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.at_login_phone_et)).setText("13900000207");
        type(login, getCode(login, "13900000207"));
        // On the login screen the agreement is checked first: a correct code is still not sent
        // while the box is unticked.
        assertFalse("agreement not ticked", sends(login, login.findViewById(R.id.at_login)));
        ((CheckBox) login.findViewById(R.id.at_login_chebox)).setChecked(true);
        type(login, "12345");
        // Five digits are one short of the codes the server issues, so the tap sends nothing.
        assertFalse("short code", sends(login, login.findViewById(R.id.at_login)));
    }

    @Test
    public void theCodeButtonWorksAgainAfterLeavingTheScreenDuringTheCountdown() {
        main = launchToMain();
        AT_Longin_Activity.newInstance(main.get());
        // The screen is built through its own controller rather than codeScreen, so the test can
        // drive pause, stop, restart and resume.
        ActivityController<AT_Longin_Activity> login = Robolectric.buildActivity(AT_Longin_Activity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        ((EditText) login.get().findViewById(R.id.at_login_phone_et)).setText("13900000208");
        getCode(login.get(), "13900000208");
        // Leaving and coming back during the countdown must reset the code button to its initial
        // label.
        login.pause().stop().restart().resume();
        assertEquals("获取验证码", ((TextView) login.get().findViewById(R.id.at_login_code)).getText().toString());
        // A second request must get through: getCode waits for a code different from the first, so
        // it would time out if the button stayed blocked.
        getCode(login.get(), "13900000208");
        login.pause().stop().destroy();
    }

    @Test
    public void aLoginAnswerWithNullCertifyStatesSignsInUncertified() throws IOException {
        shadowOf(signIn("13900000209")).clearNextStartedActivities();
        App.editor.putString("accessToken", "").commit();
        AT_Phone_Activity phone = phoneScreenFromTheMyTab();
        AT_SignIn_Activity signIn = (AT_SignIn_Activity) enterNumber(phone, "13900000209");
        type(signIn, getCode(signIn, "13900000209"));
        // answering makes the server reply with this body to the request the tap triggers; all
        // four certify fields are null.
        answering("{\"code\":\"200\",\"message\":\"成功\",\"data\":{\"baseInfo\":{\"accessToken\":\"t209\",\"phone\":\"13900000209\"},"
                + "\"certifyInfo\":{\"realCertify\":null,\"faceCertify\":null,\"bankcardCertify\":null,\"contactCertify\":null}}}",
                () -> tap(signIn.findViewById(R.id.at_login)));
        assertEquals("t209", token());
        // A null realCertify is stored as "00", while the token is taken from baseInfo.
        assertEquals("00", Constant.realCertify);
        assertTrue(signIn.isFinishing() && phone.isFinishing());
    }

    // ------------------------------------------------------------------ the one-key sign-in
    // The carrier's number (shanyan.phone) must be there when App starts: these tests create the
    // application lazily, after setting it.

    @Test
    @LazyApplication(LazyLoad.ON)
    public void oneKeySignInFromTheMyTabLogsInWithTheCarrierNumber() {
        // Must be set before launchToMain creates App, which is why these tests use
        // LazyApplication.
        System.setProperty("shanyan.phone", "13900000301");
        main = launchToMain();
        // With a carrier number present, the one-key SDK reports 1022; without one, 1023 (see
        // withoutASim...).
        assertEquals(1022, Constant.SYcode);
        tap(main.get().findViewById(R.id.at_my_rl));
        // Main stays stopped until passLogin has saved a token, then restarts and must come up
        // logged in on the My tab.
        main.pause().stop();
        waitFor("customer/passLogin", () -> !token().isEmpty());
        main.restart().resume();
        assertTrue(myTabShown());
        assertEquals("13900000301", App.settings.getString("phone", ""));
        assertTrue(visibleTexts(main.get()).contains("139****0301"));
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void otherScreensThatNeedALoginUseTheOneKeySignInToo() {
        System.setProperty("shanyan.phone", "13900000302");
        main = launchToMain();
        // oneKey clears the token before each action, so every entry point has to log in anew. The
        // home button entry also sets Constant.Mian.
        oneKey(() -> tap(main.get().findViewById(R.id.at_home_btn1_btn)));
        assertEquals(1, Constant.Mian);

        tap(main.get().findViewById(R.id.at_loan_rl));
        // The first loan row's button is another login-gated entry, and it sets
        // Constant.login_loan.
        oneKey(() -> tap(firstListItem(main.get(), R.id.at_logn_recy, R.id.at_itemclick1)));
        assertEquals(1, Constant.login_loan);

        AT_Shop_Item_Activity.newInstance(main.get(), "s1", "");
        AT_Shop_Item_Activity shop = next(main.get(), AT_Shop_Item_Activity.class);
        oneKey(() -> tap(firstListItem(shop, R.id.at_shop_item_recy, R.id.at_itemclick)));

        // Loginit is called directly rather than from a view.
        oneKey(App_LoginUtils::Loginit);
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void aFailedOneKeyTokenSendsNoLogin() throws Exception {
        System.setProperty("shanyan.phone", "13900000304");
        main = launchToMain();
        // Each entry point is run against a failing token callback; none may toast or save a
        // token.
        oneKeyFails(() -> main.get().findViewById(R.id.at_my_rl).performClick());
        oneKeyFails(() -> main.get().findViewById(R.id.at_home_btn1_btn).performClick());
        oneKeyFails(App_LoginUtils::Loginit);
    }

    @Test
    public void withoutASimTheScreensThatNeedALoginOpenThePhoneScreen() {
        main = launchToMain();
        // No shanyan.phone property is set here, so the one-key SDK reports 1023 and each entry
        // falls back to the phone screen.
        assertEquals(1023, Constant.SYcode);
        tap(main.get().findViewById(R.id.at_home_btn1_btn));
        // Each fallback passes a tag naming its origin: "0" from the home button and shop rows,
        // "loan" from the loan rows and "1" from Loginit.
        assertEquals("0", phoneScreenTag(main.get()));
        tap(main.get().findViewById(R.id.at_loan_rl));
        tap(firstListItem(main.get(), R.id.at_logn_recy, R.id.at_itemclick1));
        assertEquals("loan", phoneScreenTag(main.get()));
        AT_Shop_Item_Activity.newInstance(main.get(), "s1", "");
        AT_Shop_Item_Activity shop = next(main.get(), AT_Shop_Item_Activity.class);
        tap(firstListItem(shop, R.id.at_shop_item_recy, R.id.at_itemclick));
        assertEquals("0", phoneScreenTag(shop));
        App_LoginUtils.Loginit();
        assertEquals("1", phoneScreenTag(shop));
    }

    @Test
    public void savedTokenSignsInAgainThroughCustomerRefresh() throws Exception {
        shadowOf(signIn("13900000303")).clearNextStartedActivities();
        // certifyAtServer followed by resetProcessState leaves a saved token with fresh in-memory
        // state, so launching must sign in again through customer/refresh.
        certifyAtServer("13900000303");
        resetProcessState();
        main = launchToMain();
        waitFor("customer/refresh", () -> visibleTexts(main.get()).contains("您还可以借(元)"));
        // The home and My tabs group the amount as 20,000.00, while AT_Home_Activity shows it
        // ungrouped as 20000.00.
        assertTrue(visibleTexts(main.get()).contains("20,000.00"));
        tap(main.get().findViewById(R.id.at_my_rl));
        waitFor("customer/refresh", () -> main.get().findViewById(R.id.at_my_kall).isShown());
        assertEquals("20,000.00", ((TextView) main.get().findViewById(R.id.at_my_money)).getText().toString());
        AT_Home_Activity.newInstance(main.get());
        AT_Home_Activity home = next(main.get(), AT_Home_Activity.class);
        waitFor("customer/refresh", () -> visibleTexts(home).contains("20000.00"));
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the app at its launcher with storage granted and taps the My tab while logged out. */
    private AT_Phone_Activity phoneScreenFromTheMyTab() {
        // Always relaunches, so main holds a new controller on which this tap finds the user
        // logged out.
        main = launchToMain();
        tap(main.get().findViewById(R.id.at_my_rl));
        AT_Phone_Activity phone = next(main.get(), AT_Phone_Activity.class);
        // Main is paused and stopped as if covered by the phone screen; callers restart it when
        // they return.
        main.pause().stop();
        return phone;
    }

    /** Types the number and taps on: the screen that passport/usernameIsExist leads to. */
    private static Activity enterNumber(AT_Phone_Activity phone, String number) {
        ((EditText) phone.findViewById(R.id.at_login_phone_et)).setText(number);
        tap(phone.findViewById(R.id.at_login));
        // The usernameIsExist answer counts as handled once the phone screen has started the next
        // screen, which codeScreen then builds.
        waitFor("passport/usernameIsExist", () -> shadowOf(phone).peekNextStartedActivity() != null);
        return codeScreen(shadowOf(phone).getNextStartedActivity());
    }

    /** Taps "get code" and returns the SMS code that public/authCode sent. */
    private static String getCode(Activity screen, String number) {
        // The code already on record is remembered, so a repeat request for the same number waits
        // for the new code instead of returning the old one.
        String before = server.authCode(number);
        tap(screen.findViewById(R.id.at_login_code));
        waitFor("public/authCode", () -> server.authCode(number) != null && !server.authCode(number).equals(before));
        // Lets the screen finish handling the response before the code is returned and used.
        settle();
        return server.authCode(number);
    }

    private static void type(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.at_login_password_et)).setText(code);
    }

    /** The host brings the existing main screen back with the intent the screen sent. */
    private void backToMain(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The confirmation screen must start main with CLEAR_TOP, which is why delivering it with
        // newIntent to the existing controller is faithful.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        main.newIntent(intent);
        main.restart().resume();
    }

    private boolean myTabShown() {
        // Idling applies pending fragment transactions before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AT_My_Fragment && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** A one-key sign-in started by the action: customer/passLogin saves the carrier number's profile. */
    private static void oneKey(Runnable action) {
        // Logging out first means the wait below passes only on a new passLogin.
        App.editor.putString("accessToken", "").putString("phone", "").commit();
        // Runs delayed main-thread work queued at launch before the action starts the one-key
        // flow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        action.run();
        waitFor("customer/passLogin", () -> !token().isEmpty());
        assertEquals(System.getProperty("shanyan.phone"), App.settings.getString("phone", ""));
        // A successful one-key login also sets Constant.isLogin to 1.
        assertEquals(1, Constant.isLogin);
    }

    /** The action opens the one-key page, whose token request then fails: no login is sent. */
    private static void oneKeyFails(Runnable action) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        action.run();
        // Reads the listener that the action registered with OneKeyLoginManager by reflection,
        // then clears the field. The next line invokes the listener with a 1023 failure status, so
        // the failure path runs without the SDK.
        Field field = OneKeyLoginManager.class.getDeclaredField("oneKeyLoginListener");
        field.setAccessible(true);
        OneKeyLoginListener listener = (OneKeyLoginListener) field.get(OneKeyLoginManager.getInstance());
        field.set(OneKeyLoginManager.getInstance(), null);
        listener.getOneKeyLoginStatus(1023, "{\"innerCode\":1023,\"innerDesc\":\"获取token失败\"}");
        settle();
        // A failed token must end silently: no toast and no request that saves a token.
        assertNull(toast());
        assertEquals("", token());
    }

    /** The tag ("login_my_phone") of the phone screen that was started from this context. */
    private static String phoneScreenTag(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AT_Phone_Activity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("login_my_phone");
    }

    /** The clickable view of the first row of a list, once the list has loaded. */
    private static View firstListItem(Activity screen, int list, int row) {
        // Rows load asynchronously, so this waits until the list is shown and has at least one
        // child.
        waitFor("the list", () -> {
            android.support.v7.widget.RecyclerView r = screen.findViewById(list);
            return r != null && r.isShown() && r.getChildCount() > 0;
        });
        return ((android.support.v7.widget.RecyclerView) screen.findViewById(list)).getChildAt(0).findViewById(row);
    }

    /** Taps: true when the tap started a request (its loading dialog shows at once). */
    private static boolean sends(BaseActivity screen, View button) {
        // settle closes any earlier dialog first, so the assertion below guarantees that a showing
        // dialog comes from this tap.
        settle();
        assertFalse(screen.loadDialog.isShowing());
        assertTrue(button.performClick());
        // Read right after the click and before idling, because a request shows its loading dialog
        // at once and may close it once answered.
        boolean sent = screen.loadDialog.isShowing();
        shadowOf(Looper.getMainLooper()).idle();
        return sent;
    }

    /** The action leads to the app's toast with this text. */
    private static void expectToast(String text, Runnable action) {
        // Reset first so a toast shown earlier cannot satisfy the wait.
        ShadowToast.reset();
        action.run();
        waitFor("the toast " + text, () -> ShadowToast.showedCustomToast(text, R.id.toast_notice));
    }

    private static String wrong(String code) {
        // Changes the sixth digit by one, wrapping 9 to 0, so "123459" becomes "123450". It
        // expects a code of at least six digits.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }
}
