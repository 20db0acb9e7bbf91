/*
 * Runs credit authorisation screen by screen against the server: ID photos, confirming the
 * identity, face detection, card binding with an SMS code, the contact form, then the contract
 * after a five-second gate, until the home tab shows a usable amount. The camera is fed a file
 * named in the "camera.image" system property. The face SDK's result is given by calling
 * onDetectCompletion directly. The fields main, token and cardScreen are shared by the helpers
 * within one test: launch must run before fromHomeTab or doneAtServer use main and token. The
 * @After methods clear the camera property and destroy any card screen that was opened.
 */
package com.example.cjn.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_BangKa_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_FaceID_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_FaceID_Ok_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_Message_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_PhotoID_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_PhotoID_Confirm_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_ShouQuan_Web_Activity;
import com.example.cjn.myapplication.Activity.ShouXin.AT_ShouXin_OK_Activity;
import com.example.cjn.myapplication.Fragment.Home.AT_Home_Fragment;
import com.example.cjn.myapplication.Utils.BaiDu_Face.FaceDetectExpActivity;
import com.example.cjn.myapplication.View.AT_SX_Back_Dialog;
import com.gamerole.orcameralib.CameraActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Credit authorisation, each step from the one before, from the home tab's credit button
 * through the real screens against the stand-in server (the ID-card camera and the face SDK are
 * their stand-ins: a picture file the test makes, and the SDK's completion call).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTest extends AppRun {
    /**
     * The same card number is used for binding through the card screen and for binding directly at
     * the server.
     */
    private static final String CARD = "6222020200112233445";
    /**
     * Kept so that fromHomeTab can go back to the home tab, and so the flow test can hand
     * MainActivity the final screen's intent.
     */
    private ActivityController<MainActivity> main;
    /**
     * Read from App.settings after signing in, and read again by doneAtServer after it signs in
     * once more.
     */
    private String token;
    /**
     * Set by cardScreen(); leaveTheCardScreen tears it down so its countdown timer thread stops.
     */
    private ActivityController<AT_BangKa_Activity> cardScreen;

    @After
    public void noCameraPicture() {
        // Clearing the property stops a picture set in one test from reaching the camera in the
        // next.
        System.clearProperty("camera.image");
    }

    /** The card screen's code countdown runs on a timer thread: leaving the screen stops it. */
    @After
    public void leaveTheCardScreen() {
        if (cardScreen != null) {
            cardScreen.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ the flow

    @Test
    public void creditIsAuthorisedStepByStepAndTheHomeTabShowsIt() throws IOException {
        String phone = "13712340001";
        // photographBothSides feeds the same generated PNG to both the front and the back photo.
        AT_PhotoID_Confirm_Activity confirm = photographBothSides(fromHomeTab(phone, AT_PhotoID_Activity.class));
        // The ID number for a birth date of 1990-03-07 comes out as 110105199003071239 (worked out
        // at idNumber).
        fillIdentity(confirm, "张三", idNumber(LocalDate.of(1990, 3, 7)));
        tap(confirm.findViewById(R.id.at_photo_confirm_next));
        // nextAfter waits for the named request, then returns the screen it opened.
        AT_FaceID_Activity face = nextAfter(confirm, AT_FaceID_Activity.class, "certify/realName");
        // The face screen masks the name, keeping only its last character: 张三 shows as *三.
        assertTrue(visibleTexts(face).contains("请确保是*三本人操作"));
        AT_FaceID_Ok_Activity faceOk = nextAfter(detect(face, png(40, 30)), AT_FaceID_Ok_Activity.class, "certify/face");
        ((CheckBox) faceOk.findViewById(R.id.at_login_chebox)).setChecked(true);
        tap(faceOk.findViewById(R.id.at_login));

        AT_BangKa_Activity card = cardScreen(faceOk);
        List<String> texts = visibleTexts(card);
        // The card screen masks the last six characters of the ID number: 110105199003071239 shows
        // as 110105199003******.
        assertTrue(texts.toString(), texts.contains("*三") && texts.contains("110105199003******"));
        AT_Message_Activity message = nextAfter(bindCard(card, phone), AT_Message_Activity.class, "certify/bindConfirm");
        fillContact(message, "13612345678");
        tap(message.findViewById(R.id.at_next));

        AT_ShouQuan_Web_Activity contract = nextAfter(message, AT_ShouQuan_Web_Activity.class, "customer/contact");
        TextView next = contract.findViewById(R.id.at_next);
        // The contract button only turns into "下一步" after its countdown, so the test polls for
        // that text before tapping.
        waitFor("the five-second gate", () -> "下一步".equals(next.getText().toString()));
        tap(next);
        AT_ShouXin_OK_Activity done = nextAfter(contract, AT_ShouXin_OK_Activity.class, "customer/contract");
        assertTrue(visibleTexts(done).contains("授信申请已提交"));
        tap(done.findViewById(R.id.at_wxok_order));

        // The done screen's next intent is delivered to the existing MainActivity, which is then
        // restarted and resumed so the home tab is drawn again.
        main.newIntent(shadowOf(done).getNextStartedActivity());
        main.restart().resume();
        settle();
        texts = visibleTexts(main.get());
        // After credit is granted, the home tab shows the usable amount 20,000.00 and the borrow
        // button.
        assertTrue(texts.toString(), texts.contains("您还可以借(元)") && texts.contains("20,000.00") && texts.contains("立即借款"));
        String profile = postToServer("customer/refresh", token);
        // The server profile now carries the confirmed name and a contractCertify of "11".
        assertTrue(profile, profile.contains("\"custName\":\"张三\"") && profile.contains("\"contractCertify\":\"11\""));
    }

    // ------------------------------------------------------------------ the rules it rests on

    @Test
    public void idCardPhotosGoFrontFirstAndAnUnreadablePictureShowsTheRetryDialog() throws IOException {
        AT_PhotoID_Activity photo = fromHomeTab("13712340002", AT_PhotoID_Activity.class);
        // Submit and the back-side photo are both tapped before any front photo exists.
        tap(photo.findViewById(R.id.at_photoid_tijiao));
        tap(photo.findViewById(R.id.at_photoid_sfz_2));
        assertEquals("请先拍摄身份证正面", toast());
        // peek leaves the queue untouched, so later checks can still read it.
        assertNull("nothing started without the front photo", shadowOf(photo).peekNextStartedActivity());

        tap(photo.findViewById(R.id.at_photoid_sfz_1));
        // With no camera.image set, the camera run is treated as cancelled: nothing is sent and
        // the front is not marked as done.
        camera(photo);
        assertFalse("the camera was cancelled: nothing sent", photo.loadDialog.isShowing() || photo.is_zhengfan);

        // A .jpg file holding plain text, so the picture reaches the recognition step and fails
        // there.
        File notAPicture = File.createTempFile("idcard", ".jpg");
        notAPicture.deleteOnExit();
        Files.write(notAPicture.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        System.setProperty("camera.image", notAPicture.getPath());
        // Six tries in a row: the first five show the five-chances dialog, and the sixth shows the
        // message for more than five failures. Each dialog is closed with "我知道了".
        for (int i = 1; i <= 6; i++) {
            tap(photo.findViewById(R.id.at_photoid_sfz_1));
            camera(photo);
            settle();
            List<String> texts = visibleTexts(photo);
            assertTrue(texts.toString(), texts.contains(i <= 5 ? "识别失败，今日共有5次机会" : "今日验证失败超过5次"));
            tapText(photo, "我知道了");
        }
        assertFalse(photo.is_zhengfan);
    }

    @Test
    public void confirmNeedsEveryFieldAndTheServerAnAdultsWellFormedNumber() throws IOException {
        AT_PhotoID_Confirm_Activity confirm = photographBothSides(fromHomeTab("13712340003", AT_PhotoID_Activity.class));
        String[] fields = {"张三", idNumber(LocalDate.of(1990, 3, 7)), "北京市朝阳区某路1号", "北京市公安局朝阳分局"};
        int[] edits = {R.id.at_photo_confirm_custname_et, R.id.at_photo_confirm_idcard_et,
                R.id.at_photo_confirm_address_et, R.id.at_photo_confirm_issued_et};
        String[] missing = {"姓名不能为空", "身份证号不能为空", "地址不能为空", "签发机关不能为空"};
        // A single space counts as empty, so the first toast is still the one for a missing name.
        type(confirm, edits[0], " ");
        // Each round taps next, expects the toast for the first empty field, then fills that
        // field, so the following round reports the field after it.
        for (int i = 0; i < edits.length; i++) {
            tap(confirm.findViewById(R.id.at_photo_confirm_next));
            assertEquals(missing[i], toast());
            assertFalse(confirm.loadDialog.isShowing());
            type(confirm, edits[i], fields[i]);
        }
        // The clear icon empties its field.
        tap(confirm.findViewById(R.id.at_photo_confirm_address_img));
        assertEquals("", ((EditText) confirm.findViewById(R.id.at_photo_confirm_address_et)).getText().toString());
        type(confirm, R.id.at_photo_confirm_address_et, fields[2]);

        // The first number has a wrong check digit (its body gives 9, worked out at idNumber, not
        // 4). The second belongs to someone who is 17 today. Both are refused after the request
        // goes out.
        String[] numbers = {"110105199003071234", idNumber(LocalDate.now().minusYears(17))};
        String[] refusals = {"身份证号码格式不正确", "未满18周岁，暂不提供服务"};
        for (int i = 0; i < numbers.length; i++) {
            type(confirm, R.id.at_photo_confirm_idcard_et, numbers[i]);
            tap(confirm.findViewById(R.id.at_photo_confirm_next));
            settle();
            assertEquals(refusals[i], toast());
            assertNull(shadowOf(confirm).peekNextStartedActivity());
        }
    }

    @Test
    public void eachValidityDateIsPickedWithinTheOther() throws IOException {
        AT_PhotoID_Confirm_Activity confirm = photographBothSides(fromHomeTab("13712340004", AT_PhotoID_Activity.class));
        LocalDate today = LocalDate.now();
        TextView start = confirm.findViewById(R.id.at_photo_confirm_validdate_tv1);
        TextView end = confirm.findViewById(R.id.at_photo_confirm_validdate_tv2);
        // The start date defaults to today and the end date to twenty years later, both shown with
        // slashes.
        assertEquals(today.format(SLASHES), start.getText().toString());
        assertEquals(today.plusYears(20).format(SLASHES), end.getText().toString());

        tap(start);
        NumberPicker year = wheels().get(0);
        // The start picker's year wheel runs from 1900 up to the end date's year.
        assertEquals("the start date can't pass the end date", today.getYear() + 20, year.getMaxValue());
        assertEquals(1900, year.getMinValue());
        // Moving the wheel through scroll also notifies its listener, so the dialog sees the
        // change the way it would see a finger scroll.
        scroll(year, today.getYear() - 10);
        tapText(confirm, "确定");
        assertEquals(today.minusYears(10).format(SLASHES), start.getText().toString());

        tap(end);
        year = wheels().get(0);
        // The end picker's lowest year is the start year that was just picked, and its wheel opens
        // on the current end year.
        assertEquals("the end date can't come before the start date", today.getYear() - 10, year.getMinValue());
        assertEquals(today.getYear() + 20, year.getValue());
        scroll(year, today.getYear() + 10);
        tapText(confirm, "确定");
        assertEquals(today.plusYears(10).format(SLASHES), end.getText().toString());

        // The confirmed fields and dates are what certify/realName gets.
        fillIdentity(confirm, "张三", idNumber(LocalDate.of(1990, 3, 7)));
        // The tap runs under answering, which returns the forms sent during it; the reply given is
        // the JSON shown.
        List<String> sent = answering("{\"code\":\"200\",\"message\":\"\",\"data\":{\"custName\":\"张三\",\"idCard\":\"1\"}}",
                () -> tap(confirm.findViewById(R.id.at_photo_confirm_next)));
        nextAfter(confirm, AT_FaceID_Activity.class, "certify/realName");
        String form = sent.get(0);
        // The validity period is sent with dotted dates joined by a hyphen, in the form
        // yyyy.MM.dd-yyyy.MM.dd.
        assertTrue(form, form.contains("address=北京市朝阳区某路1号") && form.contains("issued=北京市公安局朝阳分局")
                && form.contains("validDate=" + today.minusYears(10).format(DOTS) + "-" + today.plusYears(10).format(DOTS)));

        // A long-term card: its start date shows and can be picked up to the picker's own end.
        android.content.Intent longTerm = new android.content.Intent(confirm, AT_PhotoID_Confirm_Activity.class).putExtra("validDate", "2010.03.08-长期");
        AT_PhotoID_Confirm_Activity forever = Robolectric.buildActivity(AT_PhotoID_Confirm_Activity.class, longTerm).setup().get();
        assertEquals("2010/03/08", ((TextView) forever.findViewById(R.id.at_photo_confirm_validdate_tv1)).getText().toString());
        tap(forever.findViewById(R.id.at_photo_confirm_validdate_tv1));
        assertEquals(2100, wheels().get(0).getMaxValue());
        assertEquals(2010, wheels().get(0).getValue());
    }

    @Test
    public void faceDetectionTimeoutsAndRefusalsKeepTheUserOnTheFaceStep() throws IOException {
        String phone = "13712340005";
        launch(phone);
        // Real name is done but not the face, so the credit button opens the face step.
        doneAtServer(phone, false);
        AT_FaceID_Activity face = fromHomeTab(phone, AT_FaceID_Activity.class);
        tap(face.findViewById(R.id.at_login));
        FaceDetectExpActivity detect = next(face, FaceDetectExpActivity.class);
        // A detection timeout only shows a toast; no request is sent.
        detect.onDetectCompletion(FaceStatusEnum.Error_DetectTimeout, "timeout", new HashMap<>());
        assertEquals("人脸图像采集超时", toast());
        assertFalse("nothing sent", detect.loadDialog.isShowing());

        for (int i = 1; i <= 6; i++) {
            // This crop is refused every time, which counts toward the daily limit of five
            // failures.
            detected(detect, "bm90IGEgcGljdHVyZQ==");
            settle();
            List<String> texts = visibleTexts(detect);
            assertTrue(texts.toString(), texts.contains(i <= 5 ? "识别失败，今日共有5次机会" : "今日验证失败超过5次"));
            tapText(detect, "我知道了");
        }
        // Even after six failures, no screen has started and the detection screen stays open.
        assertNull(shadowOf(detect).peekNextStartedActivity());
        assertFalse(detect.isFinishing());
    }

    @Test
    public void theFaceResultGoesOnOnlyWithTheAgreementTicked() throws IOException {
        String phone = "13712340006";
        launch(phone);
        // The face step is done too, so the credit button opens the face result screen.
        doneAtServer(phone, true);
        AT_FaceID_Ok_Activity faceOk = fromHomeTab(phone, AT_FaceID_Ok_Activity.class);
        tap(faceOk.findViewById(R.id.at_login));
        assertNull("not ticked: nothing happens", shadowOf(faceOk).peekNextStartedActivity());
        assertTrue(visibleTexts(faceOk).contains("请阅读并勾选协议"));

        // The agreement row opens a list of contracts, and tapping one opens it in the web screen.
        tap(faceOk.findViewById(R.id.at_faceid_ok_xieyi));
        tapText(faceOk, "《个人授信借款合同》");
        AT_Web_Activity agreement = next(faceOk, AT_Web_Activity.class);
        assertTrue(visibleTexts(agreement).contains("《个人授信借款合同》"));
        String url = shadowOf((WebView) agreement.findViewById(R.id.at_web)).getLastLoadedUrl();
        // The web view loads the contract page with the customer's phone number as a parameter.
        assertTrue(url, url.contains("/contract/agreement/CCS_17.html") && url.contains("customer_phone=" + phone));

        ((CheckBox) faceOk.findViewById(R.id.at_login_chebox)).setChecked(true);
        assertFalse(visibleTexts(faceOk).contains("请阅读并勾选协议"));
        tap(faceOk.findViewById(R.id.at_login));
        cardScreen(faceOk);
    }

    @Test
    public void theCardFormNeedsACardAPhoneAndTheCodeSentToIt() throws IOException {
        String phone = "13712340007";
        launch(phone);
        doneAtServer(phone, true);
        AT_FaceID_Ok_Activity faceOk = fromHomeTab(phone, AT_FaceID_Ok_Activity.class);
        ((CheckBox) faceOk.findViewById(R.id.at_login_chebox)).setChecked(true);
        tap(faceOk.findViewById(R.id.at_login));
        AT_BangKa_Activity card = cardScreen(faceOk);
        // The code made at sign-in is the baseline: if it is unchanged later, no SMS was sent.
        String loginCode = server.authCode(phone);

        // With the card number empty, the code button only shows a toast.
        tap(card.findViewById(R.id.at_bangka_code));
        assertEquals("请输入银行卡号", toast());
        type(card, R.id.at_bangka_kahao, "12345");
        // A seven-digit phone number is refused before any request goes out.
        type(card, R.id.at_bangka_photo, "1371234");
        tap(card.findViewById(R.id.at_bangka_code));
        assertEquals("请输入正确的手机号", toast());
        type(card, R.id.at_bangka_photo, phone);
        // With a well-formed phone number, the 12345 card is refused after the request, and no new
        // code is made.
        tap(card.findViewById(R.id.at_bangka_code));
        settle();
        assertEquals("银行卡号不正确", toast());
        assertEquals("no code sent", loginCode, server.authCode(phone));

        type(card, R.id.at_bangka_kahao, CARD);
        tap(card.findViewById(R.id.at_bangka_code));
        settle();
        String code = server.authCode(phone);
        assertFalse(code.equals(loginCode));
        // While the countdown text shows, tapping the button again sends no second code.
        waitFor("the countdown", () -> ((TextView) card.findViewById(R.id.at_bangka_code)).getText().toString().endsWith("s后重新获取"));
        tap(card.findViewById(R.id.at_bangka_code));
        settle();
        assertEquals("the countdown holds a second code back", code, server.authCode(phone));

        type(card, R.id.at_bangka_yanzhengma, code);
        tap(card.findViewById(R.id.at_next));
        settle();
        // With the right code but the agreement unticked, nothing is sent.
        assertNull("the agreement not ticked: nothing is sent", shadowOf(card).peekNextStartedActivity());
        ((CheckBox) card.findViewById(R.id.at_bangka_chebox)).setChecked(true);
        // A code that surely differs from the real one: 000000, or 111111 when the real code is
        // 000000.
        type(card, R.id.at_bangka_yanzhengma, code.equals("000000") ? "111111" : "000000");
        tap(card.findViewById(R.id.at_next));
        settle();
        assertEquals("验证码有误，请重新输入", toast());
        assertNull(shadowOf(card).peekNextStartedActivity());
        type(card, R.id.at_bangka_yanzhengma, code);
        tap(card.findViewById(R.id.at_next));
        nextAfter(card, AT_Message_Activity.class, "certify/bindConfirm");
    }

    @Test
    public void theContactFormReportsTheFirstMissingFieldAndRefusesTheOwnNumber() throws IOException {
        String phone = "13712340008";
        launch(phone);
        doneAtServer(phone, true);
        // The card is bound directly at the server, so the credit button opens the contact form.
        postToServer("certify/bindApply", token, "bankCard", CARD, "phone", phone);
        postToServer("certify/bindConfirm", token, "bankCard", CARD, "phone", phone, "messageCode", server.authCode(phone));
        // The form is opened with its requests failing; tapping the job and relation rows with
        // nothing loaded must not crash it.
        offline(() -> {
            AT_Message_Activity unanswered = Robolectric.buildActivity(AT_Message_Activity.class).setup().get();
            settle();
            tap(unanswered.findViewById(R.id.at_message_work_click));
            tap(unanswered.findViewById(R.id.at_message_gx_rl));
        });
        AT_Message_Activity message = fromHomeTab(phone, AT_Message_Activity.class);
        settle();
        // Ten messages, in the order the form checks its fields; "请输入详细地址" appears twice, once for
        // the work address and once for the home address.
        String[] missing = {"请选择职业", "请输入公司名称", "请选择所在地区", "请输入详细地址", "请选择所在地",
                "请输入详细地址", "请输入联系人姓名", "请选择联系人关系", "请输入手机号", "请输入正确手机号"};
        // Step i fills exactly the field that missing[i] names, so each loop round moves on to the
        // next check.
        List<Runnable> steps = new ArrayList<>();
        steps.add(() -> pickRow(message, R.id.at_message_work_click, 0));
        steps.add(() -> type(message, R.id.atmessage_work_name, "某某科技有限公司"));
        steps.add(() -> pickAddress(message, R.id.at_message_work_address_rl));
        steps.add(() -> type(message, R.id.at_message_work_alladd, "科技园1号楼"));
        steps.add(() -> pickAddress(message, R.id.at_message_home_address_rl));
        steps.add(() -> type(message, R.id.at_message_home_alladd, "幸福小区2号楼"));
        steps.add(() -> type(message, R.id.at_message_lxr_name, "李四"));
        steps.add(() -> pickRow(message, R.id.at_message_gx_rl, 4));
        // A ten-digit number fills the phone field but fails its format check.
        steps.add(() -> type(message, R.id.at_message_photo, "1361234567"));
        // The customer's own number passes the form's checks and is only refused after the
        // request.
        steps.add(() -> type(message, R.id.at_message_photo, phone));
        for (int i = 0; i < missing.length; i++) {
            tap(message.findViewById(R.id.at_next));
            assertEquals(missing[i], toast());
            assertFalse(message.loadDialog.isShowing());
            steps.get(i).run();
        }
        tap(message.findViewById(R.id.at_next));
        settle();
        assertEquals("联系人手机号不能是本人手机号", toast());
        assertNull(shadowOf(message).peekNextStartedActivity());
    }

    @Test
    public void theContractCanBeSignedOnlyAfterFiveSecondsAndTheOtherSteps() throws IOException {
        String phone = "13712340009";
        launch(phone);
        AT_ShouQuan_Web_Activity contract = Robolectric.buildActivity(AT_ShouQuan_Web_Activity.class).setup().get();
        // The back dialog is shown and dismissed on its own, on top of the contract screen.
        AT_SX_Back_Dialog back = new AT_SX_Back_Dialog(contract, R.style.CENTER_Dialog);
        back.show();
        assertTrue(back.isShowing());
        back.dismiss();
        TextView next = contract.findViewById(R.id.at_next);
        // During the countdown the button text ends with "秒", and a tap in that time sends
        // nothing.
        waitFor("the countdown", () -> next.getText().toString().endsWith("秒"));
        tap(next);
        assertFalse("the gate holds the request back", contract.loadDialog.isShowing());
        waitFor("the five-second gate", () -> "下一步".equals(next.getText().toString()));

        tap(next);
        settle();
        // This customer has not certified anything yet, so the contract request is refused.
        assertEquals("请先完成认证资料", toast());
        assertNull(shadowOf(contract).peekNextStartedActivity());
        certifyAtServer(phone);
        tap(next);
        nextAfter(contract, AT_ShouXin_OK_Activity.class, "customer/contract");
    }

    // ------------------------------------------------------------------ steps

    private static final DateTimeFormatter SLASHES = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private AT_BangKa_Activity cardScreen(AT_FaceID_Ok_Activity faceOk) {
        // Takes the face result screen's started intent and builds the card screen from it, so the
        // intent's extras reach the card screen. The controller is stored for teardown.
        android.content.Intent intent = shadowOf(faceOk).getNextStartedActivity();
        assertEquals(AT_BangKa_Activity.class.getName(), intent.getComponent().getClassName());
        cardScreen = Robolectric.buildActivity(AT_BangKa_Activity.class, intent).setup();
        return cardScreen.get();
    }

    private void launch(String phone) {
        main = launchSignedIn(phone);
        // Falls back to an empty string when no token is stored.
        token = App.settings.getString("accessToken", "");
    }

    /**
     * Signs in (unless done), pulls the home tab to refresh it and taps its credit button, which
     * opens the step after the last one done.
     */
    private <T extends Activity> T fromHomeTab(String phone, Class<T> step) {
        if (main == null) {
            launch(phone);
        }
        // Switching to the home tab makes the home fragment the visible one.
        tap(main.get().findViewById(R.id.at_home_rl));
        View home = null;
        // Keeps the view of the visible AT_Home_Fragment; when several fragments match, the last
        // one wins.
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            home = f instanceof AT_Home_Fragment && f.isVisible() ? f.getView() : home;
        }
        // Pulling to refresh makes the home tab read the customer's progress again, so the credit
        // button opens the right step.
        pull(home.findViewById(R.id.srl_fresh), false);
        tap(home.findViewById(R.id.at_home_btn1_btn));
        T screen = next(main.get(), step);
        // MainActivity is paused and stopped, as it would be when the next screen comes to the
        // front.
        main.pause().stop();
        return screen;
    }

    /** Real name (and the face when asked) done at the server, then signed in again, as on a later day. */
    private void doneAtServer(String phone, boolean face) throws IOException {
        // The same generated PNG serves as both ID card sides and as the face image.
        String image = Base64.getEncoder().encodeToString(png(40, 30));
        postToServer("certify/ocrCard", token, "side", "id_card", "image", image);
        postToServer("certify/ocrCard", token, "side", "id_card_backside", "image", image);
        // A birth date of 1985-11-20 gives an adult, so real name passes.
        postToServer("certify/realName", token, "custName", "王五", "idCard", idNumber(LocalDate.of(1985, 11, 20)));
        if (face) {
            postToServer("certify/face", token, "image", image);
        }
        signIn(phone);
        // Clearing the started intents from signing in again means fromHomeTab's next() only sees
        // the step screen.
        shadowOf(main.get()).clearNextStartedActivities();
        token = App.settings.getString("accessToken", "");
    }

    private AT_PhotoID_Confirm_Activity photographBothSides(AT_PhotoID_Activity photo) throws IOException {
        File file = File.createTempFile("idcard", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), png(40, 30));
        System.setProperty("camera.image", file.getPath());
        tap(photo.findViewById(R.id.at_photoid_sfz_1));
        camera(photo);
        // is_zhengfan turns true once the front's recognition is answered, and is_click once the
        // back's is.
        waitFor("certify/ocrCard (front)", () -> photo.is_zhengfan);
        tap(photo.findViewById(R.id.at_photoid_sfz_2));
        camera(photo);
        waitFor("certify/ocrCard (back)", () -> photo.is_click);
        tap(photo.findViewById(R.id.at_photoid_tijiao));
        return next(photo, AT_PhotoID_Confirm_Activity.class);
    }

    /** The camera screen the activity asked for runs and hands its result back. */
    private static void camera(Activity from) {
        // Takes the for-result request first, then drops the same start from the plain queue so
        // that later next() calls do not see the camera.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        // The camera is only created; its result code and result intent are read right after that.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).create().get();
        shadowOf(from).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Runs the main looper so the activity handles the result before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fillIdentity(AT_PhotoID_Confirm_Activity confirm, String name, String idCard) {
        type(confirm, R.id.at_photo_confirm_custname_et, name);
        type(confirm, R.id.at_photo_confirm_idcard_et, idCard);
        type(confirm, R.id.at_photo_confirm_address_et, "北京市朝阳区某路1号");
        type(confirm, R.id.at_photo_confirm_issued_et, "北京市公安局朝阳分局");
    }

    /** Opens the detection screen; the face SDK ends its run with OK and one face crop. */
    private static FaceDetectExpActivity detect(AT_FaceID_Activity face, byte[] image) {
        tap(face.findViewById(R.id.at_login));
        FaceDetectExpActivity detect = next(face, FaceDetectExpActivity.class);
        detected(detect, Base64.getEncoder().encodeToString(image));
        return detect;
    }

    private static void detected(FaceDetectExpActivity detect, String base64) {
        HashMap<String, String> crops = new HashMap<>();
        // The face crop is handed over under the key "bestImage0".
        crops.put("bestImage0", base64);
        detect.onDetectCompletion(FaceStatusEnum.OK, "OK", crops);
    }

    private static AT_BangKa_Activity bindCard(AT_BangKa_Activity card, String phone) {
        type(card, R.id.at_bangka_kahao, CARD);
        type(card, R.id.at_bangka_photo, phone);
        String before = server.authCode(phone);
        tap(card.findViewById(R.id.at_bangka_code));
        // A changed code at the server means certify/bindApply was answered; that code is then
        // typed in.
        waitFor("certify/bindApply", () -> !server.authCode(phone).equals(before));
        type(card, R.id.at_bangka_yanzhengma, server.authCode(phone));
        ((CheckBox) card.findViewById(R.id.at_bangka_chebox)).setChecked(true);
        tap(card.findViewById(R.id.at_next));
        return card;
    }

    private static void fillContact(AT_Message_Activity message, String contactPhone) {
        settle();
        pickRow(message, R.id.at_message_work_click, 1);
        type(message, R.id.atmessage_work_name, "某某科技有限公司");
        pickAddress(message, R.id.at_message_work_address_rl);
        type(message, R.id.at_message_work_alladd, "科技园1号楼");
        pickAddress(message, R.id.at_message_home_address_rl);
        type(message, R.id.at_message_home_alladd, "幸福小区2号楼");
        type(message, R.id.at_message_lxr_name, "李四");
        pickRow(message, R.id.at_message_gx_rl, 0);
        type(message, R.id.at_message_photo, contactPhone);
    }

    /** Opens the picker behind the row and taps one of its rows. */
    private static void pickRow(Activity screen, int rowId, int row) {
        tap(screen.findViewById(rowId));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.at_btm_dialog);
        // The picker's rows are laid out asynchronously, so the test waits until the requested
        // position has a view holder.
        waitFor("the picker's rows", () -> list.findViewHolderForAdapterPosition(row) != null);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** Opens the address picker behind the row, picks the first province, city and district and confirms. */
    private static void pickAddress(Activity screen, int rowId) {
        tap(screen.findViewById(rowId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.address_picker_list);
        // Three clicks on position 0 pick the first province, then the first city, then the first
        // district, as the list moves down one level after each click.
        for (int level = 0; level < 3; level++) {
            list.performItemClick(null, 0, 0);
        }
        tap(dialog.findViewById(R.id.address_picker_sure));
    }

    /** The date picker's wheels in the dialog on top: year, month, day. */
    private static List<NumberPicker> wheels() {
        List<NumberPicker> out = new ArrayList<>();
        // Wheels are collected depth first from the top dialog's decor view, which gives year,
        // month, day.
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A finger scroll that stops the wheel at this value (the wheel tells its listener). */
    private static void scroll(NumberPicker wheel, int value) {
        // Calls the private setValueInternal with notify set to true, so the wheel's value-change
        // listener runs.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A well-formed resident ID number (Beijing Chaoyang) of someone born that day. */
    private static String idNumber(LocalDate birth) {
        // The body is the area code 110105, the birth date as yyyyMMdd and the sequence 123. For
        // 1990-03-07 that gives 11010519900307123.
        String body = "110105" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Each of the 17 digits is multiplied by its weight. For 1990-03-07 the products add up to
        // 190, and 190 % 11 = 3.
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // The remainder picks the check character: index 3 is '9', so the full number is
        // 110105199003071239.
        return body + "10X98765432".charAt(sum % 11);
    }
}
