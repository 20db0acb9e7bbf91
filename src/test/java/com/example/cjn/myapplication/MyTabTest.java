/*
 * Signs a customer in through the phone login, opens MainActivity's My tab and follows its links
 * to the news, about, help, feedback and more screens, checking what each shows and sends. Most
 * tests start from myTab, which launches the app and signs in while the main screen is stopped. It
 * then resumes main and returns the visible My fragment; more adds the more screen on top and
 * stops main again. Server settings such as firstMenu, welcomeMessage and hasUpdate are changed
 * for one test and restored in finally. After a logout, backToMain hands the leaving screen's
 * started intent to the existing main screen.
 */
package com.example.cjn.myapplication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Activity.HuanKuan.AT_My_JieKuan_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.Activity.My.AT_About_Activity;
import com.example.cjn.myapplication.Activity.My.AT_FanKui_Activity;
import com.example.cjn.myapplication.Activity.My.AT_Help_Activity;
import com.example.cjn.myapplication.Activity.My.AT_More_Activity;
import com.example.cjn.myapplication.Activity.My.AT_My_News_Activity;
import com.example.cjn.myapplication.Activity.Order.AT_Order_Activity;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Fragment.My.AT_My_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab and the screens it opens, run as a user does: the app starts at its launcher,
 * signs in through the phone screens and drives the real views against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AppRun {
    /**
     * Controller of the main screen. myTab and launchToMain replace it, and the steps below pause,
     * stop and resume it around the other screens.
     */
    private ActivityController<MainActivity> main;

    // ------------------------------------------------------------------ the flows

    @Test
    public void myTabShowsTheMaskedNumberAndOpensItsLinks() {
        AT_My_Fragment my = myTab("13912340001");
        settle();
        List<String> texts = visibleTexts(main.get());
        // The number is masked: an eleven-digit number keeps its first three and last four digits,
        // with four stars in between.
        assertTrue(texts.toString(), texts.contains("139****0001"));
        assertFalse("a new customer has no credit panel", my.getView().findViewById(R.id.at_my_kall).isShown());
        // Parallel arrays pairing each link id with the screen it starts, by index.
        // getNextStartedActivity removes each intent, so the next tap's intent is the one read.
        int[] links = {R.id.at_title_right_img, R.id.at_my_order, R.id.at_my_jilu, R.id.at_my_help, R.id.at_my_about, R.id.at_my_more};
        Class<?>[] screens = {AT_My_News_Activity.class, AT_Order_Activity.class, AT_My_JieKuan_Activity.class,
                AT_Help_Activity.class, AT_About_Activity.class, AT_More_Activity.class};
        for (int i = 0; i < links.length; i++) {
            tap(my.getView().findViewById(links[i]));
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void creditPanelShowsTheAmountsOnlyForCommonCreditWhileTheHomeTabIsOffered() throws Exception {
        String phone = "13912340002";
        View my = myTab(phone).getView();
        // Certifying changes nothing on screen until the tab refreshes, and the tab refreshes when
        // it is shown again.
        certifyAtServer(phone);
        leaveAndReturnToMyTab();
        waitFor("the credit panel", () -> my.findViewById(R.id.at_my_kall).isShown());
        // The credit amount appears with thousands grouping and two decimals.
        assertEquals("20,000.00", ((TextView) my.findViewById(R.id.at_my_money)).getText().toString());
        assertEquals("20,000.00", ((TextView) my.findViewById(R.id.at_my_allmoney)).getText().toString());

        // Once the session has ended at the server, the next refresh is refused and the panel
        // hides again.
        postToServer("customer/logout", token());
        leaveAndReturnToMyTab();
        waitFor("the refused refresh to hide the panel", () -> !my.findViewById(R.id.at_my_kall).isShown());

        // Without the home tab (firstMenu "4") the panel stays hidden, even for common credit.
        server.setSetting("firstMenu", "4");
        try {
            // myTab relaunches the app, so the main screen reads the firstMenu setting again.
            View again = myTab(phone).getView();
            settle();
            assertFalse(again.findViewById(R.id.at_my_kall).isShown());
        } finally {
            server.setSetting("firstMenu", "0");
        }
    }

    @Test
    public void creditPanelOpensToItsHeightWhenTheHomeTabIsOfferedAfterTheMyTabWasMade() throws Exception {
        String phone = "13912340014";
        // The My tab is first built under firstMenu 3. The finally block puts back 0 whatever
        // happens.
        server.setSetting("firstMenu", "3");
        try {
            AT_More_Activity more = openMore(myTab(phone));
            certifyAtServer(phone);
            logOutAndSignIn(more, phone);
            View panel = openMyTab().getView().findViewById(R.id.at_my_kall);
            waitFor("the credit panel", panel::isShown);
            // One more second lets the panel's height settle before the layout height is read,
            // which must be positive.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertTrue(panel.getLayoutParams().height > 0);
        } finally {
            server.setSetting("firstMenu", "0");
        }
    }

    @Test
    public void newsListsTheMessages() {
        AT_My_News_Activity news = openNews(myTab("13912340003"));
        // waitFor polls until the message-center reply is shown, here the message a new customer
        // is given at sign-up.
        waitFor("appconfig/msgCenter", () -> visibleTexts(news).contains("欢迎注册，完成认证即可获得借款额度"));
        assertTrue(visibleTexts(news).contains("消息中心"));
        // With messages present, the empty-state view stays hidden.
        assertFalse(news.findViewById(R.id.at_order_nolist).isShown());
    }

    @Test
    public void newsShowsTheEmptyStateWithoutMessagesAndWhenTheListIsRefused() throws Exception {
        // welcomeMessage 0 lets this new customer start with no message. It is turned back on as
        // soon as the sign-in is done.
        server.setSetting("welcomeMessage", "0");
        AT_My_Fragment my;
        try {
            my = myTab("13912340013");
        } finally {
            server.setSetting("welcomeMessage", "1");
        }
        AT_My_News_Activity none = openNews(my);
        waitFor("the empty list", () -> !none.findViewById(R.id.at_new_list).isShown());
        assertTrue(visibleTexts(none).contains("暂无消息"));

        postToServer("customer/logout", token());
        // The first news screen is finished so that next takes the new one.
        none.finish();
        // After logout, the refused list shows the same empty state as an empty one.
        AT_My_News_Activity refused = openNews(my);
        waitFor("the refused list", () -> !refused.findViewById(R.id.at_new_list).isShown());
        assertTrue(visibleTexts(refused).contains("暂无消息"));
    }

    @Test
    public void feedbackIsSentToTheServer() {
        AT_More_Activity more = more("13912340004");
        tap(more.findViewById(R.id.at_more_fankui));
        AT_FanKui_Activity feedback = next(more, AT_FanKui_Activity.class);
        ((EditText) feedback.findViewById(R.id.et_input_message)).setText("希望增加夜间模式");
        // The counter shows the text's length, and that feedback text has eight characters.
        assertEquals("8", ((TextView) feedback.findViewById(R.id.tv_num)).getText().toString());
        tap(feedback.findViewById(R.id.at_my_fankui));
        // A success toast appears first, then the screen closes by itself.
        waitFor("appconfig/opinion", () -> "提交成功".equals(toast()));
        waitFor("the screen to close", feedback::isFinishing);
    }

    @Test
    public void aboutOpensTheAgreementPagesAndHelpOpens() {
        AT_My_Fragment my = myTab("13912340005");
        tap(my.getView().findViewById(R.id.at_my_about));
        AT_About_Activity about = next(main.get(), AT_About_Activity.class);
        int[] links = {R.id.at_about_user, R.id.at_about_userys};
        String[] titles = {"时尖圈儿用户服务协议", "时尖圈儿用户隐私保护政策"};
        String[] pages = {"serviceAgreement.html", "privacyPolicy.html"};
        for (int i = 0; i < links.length; i++) {
            tap(about.findViewById(links[i]));
            AT_Web_Activity web = next(about, AT_Web_Activity.class);
            assertTrue(visibleTexts(web).contains(titles[i]));
            // Both agreement pages live under one contract path on the server, and only the file
            // names differ.
            assertTrue(loadedUrl(web).endsWith("/contract/agreement/" + pages[i]));
        }

        tap(my.getView().findViewById(R.id.at_my_help));
        AT_Help_Activity help = next(main.get(), AT_Help_Activity.class);
        assertTrue(visibleTexts(help).contains("帮助中心"));
        assertTrue(loadedUrl(help).contains("/pages/index/help"));
        tap(help.findViewById(R.id.at_bottom));
        // The bottom view opens a dialog held in the activity's gzh_dialog field.
        assertTrue(help.gzh_dialog.isShowing());
    }

    @Test
    public void moreShowsTheVersionAndInstallsAnUpdate() {
        AT_More_Activity more = more("13912340006");
        // With no update, the version dot stays hidden and the version tap only shows a toast.
        assertTrue(visibleTexts(more).contains("v1.0.0"));
        assertFalse(more.findViewById(R.id.at_version_dian).isShown());
        tap(more.findViewById(R.id.at_moer_version));
        assertEquals("当前是最新版本", toast());

        server.setSetting("hasUpdate", "1");
        try {
            // hasUpdate is read when the screens open, so both the main screen and the more screen
            // are opened again.
            more.finish();
            main = launchToMain();
            more = openMore(openMyTab());
            assertTrue(visibleTexts(more).contains("有新版本"));
            assertTrue(more.findViewById(R.id.at_version_dian).isShown());
            tap(more.findViewById(R.id.at_moer_version));
            // An available update makes the version tap open the update dialog, which shows the
            // release notes.
            assertTrue(more.at_upApk_dialog.isShowing());
            assertTrue(visibleTexts(more).contains("1. 商圈新增周边门店\n2. 借还款流程优化\n3. 修复已知问题"));
            // Confirming downloads the package. When the download is done, the screen starts an
            // ACTION_VIEW intent typed as a package archive to install it.
            tap(more.at_upApk_dialog.findViewById(R.id.at_gzh_fz));
            // The lambda needs an effectively final variable, and more was reassigned above.
            AT_More_Activity updating = more;
            waitFor("the downloaded update", () -> shadowOf(updating).peekNextStartedActivity() != null);
            Intent install = shadowOf(more).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.setSetting("hasUpdate", "0");
        }
    }

    @Test
    public void moreChangesTheAvatarFromTheGallery() throws Exception {
        AT_More_Activity more = more("13912340007");
        // Storage was turned off in the settings: the gallery asks for it first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(more.findViewById(R.id.at_more_user));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.xiangce));
        // The request code is the screen's own constant for storage, which is how its result
        // handler knows the gallery asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(more).getLastRequestedPermission();
        assertEquals(AT_More_Activity.Int_WRITE_EXTERNAL_STORAGE, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric does not call back on its own, so the result is passed to the screen by hand
        // after the permission is granted.
        more.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A picture that can't be read (nothing is registered for it) is not saved; the gallery
        // then hands back a content Uri of the chosen picture.
        shadowOf(more).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/6")));
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        byte[] picture = png(300, 200);
        // The resolver's shadow serves the PNG bytes only for the chosen Uri.
        shadowOf(more.getContentResolver()).registerInputStreamSupplier(chosen, () -> new ByteArrayInputStream(picture));
        shadowOf(more).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        // The avatar path is saved under the phone number as its key. It stays empty until the
        // compressed file is written, and its path contains a tiny folder.
        waitFor("Tiny's file", () -> !App.settings.getString("13912340007", "").isEmpty());
        assertTrue(App.settings.getString("13912340007", "").contains("/tiny/"));
        ImageView avatar = more.findViewById(R.id.at_user_img);
        // Glide keeps its request in the view's tag, and a complete request means the image has
        // loaded.
        waitFor("the avatar shown", () -> avatar.getTag() instanceof Request && ((Request) avatar.getTag()).isComplete());

        more.finish();
        // Restarting main makes the My tab read the saved path and show the same avatar.
        main.restart().resume();
        ImageView myAvatar = main.get().findViewById(R.id.at_my_userimg);
        waitFor("the avatar on the My tab", () -> myAvatar.getTag() instanceof Request && ((Request) myAvatar.getTag()).isComplete());
    }

    @Test
    public void moreChangesTheAvatarFromTheCamera() throws Exception {
        AT_More_Activity more = more("13912340012");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With storage mounted and the camera permission granted, the camera option starts a
        // capture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(more.findViewById(R.id.at_more_user));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.paizhao));
        ShadowActivity.IntentForResult shot = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());

        // The camera writes the photo to the file behind the app's FileProvider Uri (root-path).
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider Uri's path begins with /root, whose five characters are cut off to
        // leave the real file path that the photo is written to.
        Files.write(Paths.get(output.getPath().substring("/root".length())), png(300, 200));
        // The capture result carries no data, so the screen reads the file it asked the camera to
        // write.
        shadowOf(more).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitFor("Tiny's file", () -> App.settings.getString("13912340012", "").contains("/tiny/"));
        ImageView avatar = more.findViewById(R.id.at_user_img);
        waitFor("the avatar shown", () -> avatar.getTag() instanceof Request && ((Request) avatar.getTag()).isComplete());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsLoggedOut() throws Exception {
        AT_More_Activity more = more("13912340008");
        String token = token();
        tap(more.findViewById(R.id.at_tuichu));
        assertTrue(visibleTexts(more).contains("确认退出登录？"));
        // at_bay_btn1 confirms the logout. at_bay_btn2 cancels it, as the next test shows.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.at_bay_btn1));
        waitFor("customer/logout", () -> shadowOf(more).peekNextStartedActivity() != null);
        // Both the token and the phone are cleared. The non-empty default for phone proves the key
        // holds an empty string rather than being absent.
        assertEquals("", token());
        assertEquals("", App.settings.getString("phone", "x"));
        // Afterwards the server refuses the old token with code 9999.
        assertTrue(postToServer("customer/refresh", token).contains("\"9999\""));

        backToMain(more);
        tap(main.get().findViewById(R.id.at_my_rl));
        // Logged out, the My tab leads to the phone login again.
        next(main.get(), AT_Phone_Activity.class);
    }

    // ------------------------------------------------------------------ the rules they rest on

    @Test
    public void feedbackCanBeSentWithFiveToTwoHundredCharacters() {
        AT_More_Activity more = more("13912340009");
        tap(more.findViewById(R.id.at_more_fankui));
        AT_FanKui_Activity feedback = next(more, AT_FanKui_Activity.class);
        EditText text = feedback.findViewById(R.id.et_input_message);
        TextView count = feedback.findViewById(R.id.tv_num);
        View submit = feedback.findViewById(R.id.at_my_fankui);

        text.setText("太慢了!");
        // Three characters plus an exclamation mark make four, which is below the five needed to
        // send.
        assertEquals("4", count.getText().toString());
        assertFalse("four characters send nothing", sends(feedback, submit));

        StringBuilder longText = new StringBuilder();
        // Two hundred and ten digits go in, but the counter stops at 200, so the field holds at
        // most 200 characters.
        for (int i = 0; i < 210; i++) {
            longText.append(i % 10);
        }
        text.setText(longText);
        assertEquals("200", count.getText().toString());
        text.setText("");
        assertEquals("0", count.getText().toString());
        // An empty field sends nothing either.
        assertFalse(sends(feedback, submit));

        text.setText("太慢了!!");
        assertTrue("five characters are sent", sends(feedback, submit));
        waitFor("appconfig/opinion", () -> "提交成功".equals(toast()));
    }

    @Test
    public void logoutClearsTheSavedTokenOnlyWhenTheServerEndsTheSession() throws Exception {
        AT_More_Activity more = more("13912340010");
        String token = token();

        tap(more.findViewById(R.id.at_tuichu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.at_bay_btn2));
        assertFalse("cancel", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(token, token());

        String origin = System.getProperty("app.server");
        // Pointing app.server at port 1 on localhost makes the logout request fail to connect. The
        // old value is put back in finally.
        System.setProperty("app.server", "http://127.0.0.1:1");
        tap(more.findViewById(R.id.at_tuichu));
        Dialog confirm = ShadowDialog.getLatestDialog();
        try {
            tap(confirm.findViewById(R.id.at_bay_btn1));
            // The loading dialog hides when the failed request ends.
            waitFor("the failed request", () -> !more.loadDialog.isShowing());
            assertTrue("no server: the dialog stays for a retry", confirm.isShowing());
            assertEquals(token, token());
            assertNull(shadowOf(more).peekNextStartedActivity());
        } finally {
            System.setProperty("app.server", origin);
        }

        // The session already ended elsewhere: the server answers 9999 and the token goes, the
        // number stays.
        postToServer("customer/logout", token);
        // The same confirm dialog is still open, so its confirm button is tapped again.
        tap(confirm.findViewById(R.id.at_bay_btn1));
        waitFor("customer/logout", () -> shadowOf(more).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(more).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("", token());
        // Only the token goes; the saved phone stays.
        assertEquals("13912340010", App.settings.getString("phone", ""));
    }

    @Test
    public void myTabMasksTheMiddleDigitsOfTheNumberNowSignedIn() {
        AT_More_Activity more = more("13912340011");
        // Signing in with a different number must replace the masked number shown on the My tab.
        logOutAndSignIn(more, "15866667777");
        tap(main.get().findViewById(R.id.at_my_rl));
        List<String> texts = visibleTexts(main.get());
        assertTrue(texts.toString(), texts.contains("158****7777"));
        assertFalse(texts.contains("139****0011"));
    }

    // ------------------------------------------------------------------ steps

    /** Launches, taps the My tab (logged out: the phone screen), signs in and opens the My tab. */
    private AT_My_Fragment myTab(String phone) {
        main = launchToMain();
        tap(main.get().findViewById(R.id.at_my_rl));
        next(main.get(), AT_Phone_Activity.class);
        // Main is paused and stopped while the login screens run on top, as when the user leaves
        // it.
        main.pause().stop();
        signIn(phone);
        // Clears the intents queued during sign-in, so checks on started intents only see later
        // taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.restart().resume();
        return openMyTab();
    }

    private AT_My_Fragment openMyTab() {
        tap(main.get().findViewById(R.id.at_my_rl));
        // Returns the first visible My fragment. A tap that did not switch tabs fails with an
        // AssertionError.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AT_My_Fragment && f.isVisible()) {
                return (AT_My_Fragment) f;
            }
        }
        throw new AssertionError("the My tab is not shown");
    }

    private AT_My_News_Activity openNews(AT_My_Fragment my) {
        tap(my.getView().findViewById(R.id.at_title_right_img));
        return next(main.get(), AT_My_News_Activity.class);
    }

    private AT_More_Activity more(String phone) {
        return openMore(myTab(phone));
    }

    private AT_More_Activity openMore(AT_My_Fragment my) {
        tap(my.getView().findViewById(R.id.at_my_more));
        AT_More_Activity more = next(main.get(), AT_More_Activity.class);
        // Main is stopped while the more screen is in front, and backToMain later restarts it.
        main.pause().stop();
        return more;
    }

    /** Another tab and back: the My tab refreshes on being shown again. */
    private void leaveAndReturnToMyTab() {
        // The shop tab is used only to leave the My tab.
        tap(main.get().findViewById(R.id.at_shop_rl));
        tap(main.get().findViewById(R.id.at_my_rl));
    }

    /** Logs out from the more screen, then signs in with this number from the My tab's login. */
    private void logOutAndSignIn(AT_More_Activity more, String phone) {
        tap(more.findViewById(R.id.at_tuichu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.at_bay_btn1));
        // Logout ends by starting main, so its intent is waited for before backToMain consumes it.
        waitFor("customer/logout", () -> shadowOf(more).peekNextStartedActivity() != null);
        backToMain(more);
        tap(main.get().findViewById(R.id.at_my_rl));
        next(main.get(), AT_Phone_Activity.class);
        main.pause().stop();
        signIn(phone);
        main.restart().resume();
    }

    /** The host brings the existing main screen back with the intent the screen sent. */
    private void backToMain(Activity from) {
        // newIntent delivers the intent to the existing main activity instead of building a new
        // one. Finishing the leaving screen and resuming main then return to it.
        main.newIntent(shadowOf(from).getNextStartedActivity());
        from.finish();
        main.restart().resume();
    }

    /** Taps submit: true when the tap started a request (its loading dialog shows at once). */
    private static boolean sends(BaseActivity screen, View submit) {
        // performClick returns true only when the view has a click listener.
        assertTrue(submit.performClick());
        // Read before idling: a sent request shows the loading dialog at once, and idling may let
        // the reply close it.
        boolean sent = screen.loadDialog.isShowing();
        shadowOf(Looper.getMainLooper()).idle();
        return sent;
    }

    private static String loadedUrl(BaseActivity screen) {
        // Reads the shadow WebView's last loaded URL, so the page address is checked without any
        // network load.
        return shadowOf((WebView) screen.findViewById(R.id.at_web)).getLastLoadedUrl();
    }
}
