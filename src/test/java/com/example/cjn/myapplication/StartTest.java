/*
 * Starts the app as the launcher would, through AT_Splash_Activity, and checks how the splash
 * applies the appconfig/version answer and the storage permission, then the main screen's tabs,
 * update dialog and back handling. Tests change the server's settings, and restoreSettings puts
 * them back after each one, since the server outlives a single test. Permission flows read the
 * request intent that the screen started and feed a result back as the host would. Tab checks
 * write the two menu settings to App.settings, call Shua_Main and read which fragment is visible.
 */
package com.example.cjn.myapplication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.example.cjn.myapplication.Activity.AT_Splash_Activity;
import com.example.cjn.myapplication.Fragment.Home.AT_Home_Fragment;
import com.example.cjn.myapplication.Fragment.Loan.AT_Loan_Fragment;
import com.example.cjn.myapplication.Fragment.My.AT_My_Fragment;
import com.example.cjn.myapplication.Fragment.Shop.AT_Shops_Fragment;
import com.example.cjn.myapplication.View.CENTER_Dialog;
import com.example.cjn.myapplication.View.GongZhongHao_Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's launcher through App and the splash screen, the storage
 * permission dialogs, the main screen's tabs, the update dialog and leaving with back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {
    /**
     * The one permission the splash requests, explains and routes through the settings page.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @After
    public void restoreSettings() {
        // Defaults every later test expects: the first and loan menus at "0", no update, no forced
        // update and isLogin at "token".
        server.setSetting("firstMenu", "0");
        server.setSetting("loanMarket", "0");
        server.setSetting("hasUpdate", "0");
        server.setSetting("isForce", "0");
        server.setSetting("isLogin", "token");
    }

    @Test
    public void appStartsAtTheLauncherAndShowsTheTabTheServerPicks() {
        // App.onCreate creates App.settings, so a non-null value shows the application class ran
        // before any screen.
        assertNotNull("App.onCreate ran", App.settings);
        server.setSetting("firstMenu", "4");
        grantStorage();
        MainActivity main = toMain(launch());
        // The splash saves the server's firstMenu, and "4" opens main on the loan tab with the
        // home tab hidden.
        assertEquals("4", App.settings.getString("firstMenu", ""));
        assertEquals(AT_Loan_Fragment.class, shownTab(main));
        assertFalse(main.findViewById(R.id.at_home_rl).isShown());
        // No update is offered with hasUpdate at "0", so no dialog is showing.
        assertFalse("no update offered", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storageIsExplainedAndGrantedThenTabsSwitchAndTheFirstBackWarns() {
        AT_Splash_Activity splash = launch();
        // Without a prior grant, the splash first shows its explanation dialog; agreeing makes the
        // permission request that answerPermission grants.
        waitFor("the explanation", () -> visibleTexts(splash).contains("权限申请"));
        tap(splash, "同意");
        answerPermission(splash, true);
        MainActivity main = next(splash, MainActivity.class);
        assertEquals(AT_Home_Fragment.class, shownTab(main));
        tap(main.findViewById(R.id.at_shop_rl));
        assertEquals(AT_Shops_Fragment.class, shownTab(main));
        tap(main.findViewById(R.id.at_loan_rl));
        assertEquals(AT_Loan_Fragment.class, shownTab(main));
        tap(main.findViewById(R.id.at_home_rl));
        assertEquals(AT_Home_Fragment.class, shownTab(main));

        // Runs off five seconds of pending main-thread work before the first back press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns with a toast; the screen keeps running.
        assertTrue(ShadowToast.showedCustomToast("再按一次退出程序", R.id.toast_notice));
        assertFalse(main.isFinishing());
    }

    @Test
    public void optionalUpdateIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        server.setSetting("hasUpdate", "1");
        grantStorage();
        MainActivity main = toMain(launch());
        List<String> texts = visibleTexts(main);
        // An optional update offers a button to put it off and lacks the forced-update notice.
        assertTrue(texts.toString(), texts.contains("以后再说") && !texts.contains("本次为重要更新，请更新后使用"));
        assertTrue(texts.toString(), texts.contains("1. 商圈新增周边门店\n2. 借还款流程优化\n3. 修复已知问题"));
        tap(main, "立即更新");
        // The installer intent is started only after the download finishes, so its arrival marks
        // the download done.
        waitFor("UpdateAPK's download", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over by content URI, with the package-archive MIME type.
        assertEquals("content", install.getData().getScheme());
        byte[] saved = Files.readAllBytes(Paths.get("/sdcard/AT_UP_APK/apkName.apk"));
        try (InputStream served = new URL(server.origin() + "/update/app.apk").openStream()) {
            // The saved file must match the server's APK byte for byte.
            assertArrayEquals(served.readAllBytes(), saved);
        }
    }

    @Test
    public void forcedUpdateCannotBePutOff() {
        server.setSetting("hasUpdate", "1");
        server.setSetting("isForce", "1");
        grantStorage();
        MainActivity main = toMain(launch());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("本次为重要更新，请更新后使用") && !texts.contains("以后再说"));
        // A forced update dialog cannot be dismissed by cancelling.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void splashStoresTheServersLoginStateAndMenus() {
        // signIn saves a token for this number; its started activity is discarded.
        shadowOf(signIn("13900000101")).clearNextStartedActivities();
        String token = App.settings.getString("accessToken", "");
        grantStorage();
        toMain(launch());
        assertEquals(1, Constant.isLogin);
        // With the default isLogin setting, the splash sets Constant.isLogin to 1 and leaves the
        // saved token as it was.
        assertEquals(token, App.settings.getString("accessToken", ""));

        // isLogin 0 clears the saved token; an empty firstMenu / loanMarket is stored as 4 (hidden).
        server.setSetting("isLogin", "0");
        // With both menus empty the app stores "4" for each, and main opens on the shop tab.
        server.setSetting("firstMenu", "");
        server.setSetting("loanMarket", "");
        MainActivity main = toMain(launch());
        assertEquals(0, Constant.isLogin);
        assertEquals("", App.settings.getString("accessToken", null));
        assertEquals("4", App.settings.getString("firstMenu", null));
        assertEquals("4", App.settings.getString("loanMarket", null));
        assertEquals(AT_Shops_Fragment.class, shownTab(main));
    }

    @Test
    public void mainScreenOffersTheTabsThatFirstMenuAndLoanMarketAllow() {
        // Built directly rather than through the splash, so only the settings that tabs writes
        // matter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Constant.isLogin = 0;
        // tabs lists the visible tab buttons, then "> " and the shown tab. "home loan > home"
        // means both buttons are visible and the home tab shows.
        assertEquals("home loan > home", tabs(main, "0", "0"));
        assertEquals("loan > loan", tabs(main, "4", "0"));
        assertEquals("> shop", tabs(main, "4", "4"));
        // While logged out, menu values 1, 2 and 3 hide both tabs; value 3 stays hidden even with
        // realCertify "11".
        assertEquals("> shop", tabs(main, "1", "1"));
        assertEquals("> shop", tabs(main, "2", "2"));
        Constant.realCertify = "11";
        assertEquals("> shop", tabs(main, "3", "3"));

        Constant.isLogin = 1;
        // Once logged in, value 1 shows both tabs. Value 2 hides them only for registerSource
        // "official", and value 3 hides them for realCertify "00".
        assertEquals("home loan > home", tabs(main, "1", "1"));
        Constant.registerSource = "official";
        assertEquals("> shop", tabs(main, "2", "2"));
        Constant.registerSource = "other";
        assertEquals("home loan > home", tabs(main, "2", "2"));
        assertEquals("home loan > home", tabs(main, "3", "3"));
        Constant.realCertify = "00";
        assertEquals("> shop", tabs(main, "3", "3"));
        // firstMenu "3" with loanMarket "1" keeps only the loan tab and opens on it.
        assertEquals("loan > loan", tabs(main, "3", "1"));

        // After a sign-in or from the shop, the tab it asked for comes first (once).
        Constant.login_my = 1;
        // login_my, shop_tpye and login_loan each pick the opening tab for one Shua_Main only, so
        // the last call falls back to home.
        assertEquals("home loan > my", tabs(main, "0", "0"));
        Constant.shop_tpye = 1;
        assertEquals("home loan > shop", tabs(main, "0", "0"));
        Constant.login_loan = 1;
        assertEquals("home loan > loan", tabs(main, "0", "0"));
        assertEquals("home loan > home", tabs(main, "0", "0"));

        App.editor.putString("phone", "13800000000").commit();
        // Once a phone is saved, "0" and "0" show only the shop tab.
        assertEquals("> shop", tabs(main, "0", "0"));
    }

    @Test
    public void deniedStorageIsAskedForAgainAndPermanentDenialGoesToTheAppSettings() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // While the rationale flag is true, a denial shows the retry dialog; once it is false, the
        // next denial shows the dialog that offers the settings page.
        shadowOf(pm).setShouldShowRequestPermissionRationale(STORAGE, true);
        AT_Splash_Activity splash = launch();
        waitFor("the explanation", () -> visibleTexts(splash).contains("权限申请"));
        tap(splash, "同意");
        answerPermission(splash, false);
        assertTrue(visibleTexts(splash).toString(), visibleTexts(splash).contains("权限被拒绝"));

        tap(splash, "重新授权");
        shadowOf(pm).setShouldShowRequestPermissionRationale(STORAGE, false);
        answerPermission(splash, false);
        assertTrue(visibleTexts(splash).toString(), visibleTexts(splash).contains("权限被禁止"));

        Intent settings = openAppSettings(splash);
        // Coming back from settings without a grant keeps the blocking dialog and opens nothing.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(splash).toString(), visibleTexts(splash).contains("权限被禁止"));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        settings = openAppSettings(splash);
        // Granting while the settings page is open lets the splash go on to main when it returns.
        grantStorage();
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        next(splash, MainActivity.class);
    }

    @Test
    public void declinedExplanationClosesTheAppButTheHuaweiFlavourGoesOn() throws Exception {
        AT_Splash_Activity splash = launch();
        waitFor("the explanation", () -> visibleTexts(splash).contains("权限申请"));
        tap(splash, "暂不使用");
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Setting the CHANNEL meta-data to "huawei" changes the explanation's button, and
        // declining there still leads to main.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData.putString("CHANNEL", "huawei");
        AT_Splash_Activity huawei = launch();
        waitFor("the explanation", () -> visibleTexts(huawei).contains("权限申请"));
        tap(huawei, "我知道了");
        next(huawei, MainActivity.class);
        assertTrue(huawei.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeTheServerAnswersOpensNothing() throws IOException {
        grantStorage();
        Activity[] splash = new Activity[1];
        // answering holds the version reply while back is pressed, so the splash finishes before
        // the answer arrives and must start nothing afterwards.
        answering("{\"code\":\"200\",\"message\":\"成功\",\"data\":{\"version\":{\"isLogin\":0}}}", () -> {
            splash[0] = launch();
            splash[0].onBackPressed();
        });
        assertTrue(splash[0].isFinishing());
        assertNull(shadowOf(splash[0]).peekNextStartedActivity());
    }

    @Test
    public void theCentredDialogsShowWhenBuiltWithATheme() {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both dialog classes are built with the CENTER_Dialog theme and must show.
        Dialog[] dialogs = {new CENTER_Dialog(screen, R.style.CENTER_Dialog), new GongZhongHao_Dialog(screen, R.style.CENTER_Dialog)};
        for (Dialog dialog : dialogs) {
            dialog.show();
            assertTrue(dialog.isShowing());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The manifest's launcher activity, started as the home screen does. */
    private static AT_Splash_Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launch intent must point at the splash, so the tests start where a home
        // screen would.
        assertEquals(AT_Splash_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AT_Splash_Activity.class, intent).setup().get();
    }

    private static MainActivity toMain(Activity splash) {
        // The splash starts main once appconfig/version is answered and finishes itself.
        waitFor("appconfig/version", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        return main;
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** The host's answer to the permission request that the screen made (its result for the request). */
    private static void answerPermission(Activity screen, boolean grant) {
        // Robolectric records the permission request as a started intent, which also consumes it
        // from the queue.
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        if (grant) {
            grantStorage();
        }
        // The result carries the permission names and grant results in the extras that the request
        // action expects.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
        // Idling lets the screen handle the permission result before callers inspect its dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "去设置": the app's settings page, opened for result 16061. */
    private static Intent openAppSettings(Activity splash) {
        tap(splash, "去设置");
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        // The for-result start is also queued as a plain started intent; taking it here keeps
        // later peekNextStartedActivity checks clear.
        assertEquals(settings.intent, shadowOf(splash).getNextStartedActivity());
        // The request code and action show that the settings page opened for this screen's result.
        assertEquals(16061, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:com.example.cjn.myapplication", settings.intent.getDataString());
        return settings.intent;
    }

    /** Stores the two menu settings, lets the screen apply them and names the shown tabs. */
    private static String tabs(MainActivity main, String firstMenu, String loanMarket) {
        App.editor.putString("firstMenu", firstMenu).putString("loanMarket", loanMarket).commit();
        // Shua_Main applies the stored menu settings and Constant flags to the tab buttons and the
        // opening tab.
        main.Shua_Main();
        Class<?> tab = shownTab(main);
        // Any fragment other than the four tabs is written by its class, so an unexpected one
        // shows up in the returned text.
        return (main.findViewById(R.id.at_home_rl).getVisibility() == View.VISIBLE ? "home " : "")
                + (main.findViewById(R.id.at_loan_rl).getVisibility() == View.VISIBLE ? "loan " : "") + "> "
                + (tab == AT_Home_Fragment.class ? "home" : tab == AT_Loan_Fragment.class ? "loan"
                : tab == AT_Shops_Fragment.class ? "shop" : tab == AT_My_Fragment.class ? "my" : "" + tab);
    }

    private static Class<?> shownTab(MainActivity main) {
        // Idling applies pending fragment transactions before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Fails if more than one fragment is visible at once.
                assertEquals("one tab at a time", null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static void tap(Activity screen, String text) {
        tapText(screen, text);
        // Idles after the tap so the dialog or screen change it causes is in place before callers
        // look.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
