/*
 * Drives the borrow screen of a signed-in, certified customer through its real views and checks
 * the screen against what the server then reports. Each test opens the screen through
 * borrowScreen, which passes a usable amount of "20000.00" the way the home screen does. The test
 * then fills the amount, picks rows through choose and taps the borrow button. applies tells
 * whether an apply request went out by comparing the server's SMS code for the phone before and
 * after the tap. cashList and data read the server's JSON answers to cross-check the loan. Each
 * test uses its own phone number, so server state from one test does not show up in another.
 */
package com.example.cjn.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cjn.myapplication.Activity.HuanKuan.AT_My_JieKuan_Activity;
import com.example.cjn.myapplication.Activity.JieKuan.AT_JieKuan_Activity;
import com.example.cjn.myapplication.Activity.JieKuan.AT_JieKuan_OK_Activity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Borrowing on AT_JieKuan_Activity as a signed-in customer certified at the stand-in
 * server (its own endpoints, as the credit screens send them), through the real views.
 */
@RunWith(RobolectricTestRunner.class)
public class BorrowTest extends AppRun {

    @Test
    public void borrowsAndTheLoanShowsInMyLoans() throws Exception {
        // A phone number used by no other test, so the loan list at the server starts empty for
        // this customer.
        AT_JieKuan_Activity borrow = borrowScreen("13911110001");
        // The account row shows the bound card masked, keeping only its first four and last four
        // digits.
        assertEquals("6222***********3445", text(borrow, R.id.at_jiekuan_zhanghu));
        ((EditText) borrow.findViewById(R.id.at_jiekuan_money)).setText("5000");
        choose(borrow, R.id.atjiekuan_time_ll, "6个月");
        choose(borrow, R.id.atjiekuan_buy_ll, "旅游");
        choose(borrow, R.id.atjiekuan_fangshi_ll, "等额本息");
        // Choosing the repayment method also swaps the description line under the row, so the pick
        // can be checked on screen as well as at the server.
        assertEquals("每月还相同本息，本金逐月递减", text(borrow, R.id.at_jiekuan_huantv1));
        ((CheckBox) borrow.findViewById(R.id.at_bangka_chebox)).setChecked(true);
        borrow.findViewById(R.id.at_main_huankuan).performClick();
        settle();
        // Types the code the server made for this phone into the SMS dialog that the apply answer
        // opened.
        enterSmsCode("13911110001");
        Activity ok = next(borrow, AT_JieKuan_OK_Activity.class);
        assertTrue(visibleTexts(ok).contains("借款成功"));

        // The loan list screen is built directly instead of being reached by navigation; settle
        // lets its list request finish before the texts are read.
        AT_My_JieKuan_Activity loans = Robolectric.buildActivity(AT_My_JieKuan_Activity.class).setup().get();
        settle();
        List<String> texts = visibleTexts(loans);
        // The amount shows with a thousands separator and two decimals, so 5000 becomes
        // "5,000.00".
        assertTrue(texts.toString(), texts.contains("5,000.00"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("申请丨共6期")));
        // The purpose and repayment method do not appear in the list, so they are checked in the
        // server's loan details. The first loan in cashList is the one just made, because this
        // phone has borrowed once.
        String details = postToServer("repay/details", token(), "loanNo", cashList().get(0).getAsJsonObject().get("loanNo").getAsString());
        assertTrue(details, details.contains("\"loanPurpose\":\"旅游\""));
        assertTrue(details, details.contains("\"repayMethod\":\"等额本息\""));
    }

    @Test
    public void borrowButtonActsOnlyWithAnAmountAndTheAgreementTicked() throws Exception {
        String phone = "13911110002";
        AT_JieKuan_Activity borrow = borrowScreen(phone);
        EditText amount = borrow.findViewById(R.id.at_jiekuan_money);
        CheckBox agreement = borrow.findViewById(R.id.at_bangka_chebox);
        View button = borrow.findViewById(R.id.at_main_huankuan);
        View notice = borrow.findViewById(R.id.at_xieyi_rl);
        // The "20000.00" passed in the intent shows as "20000" in the amount field.
        assertEquals("starts with the usable amount", "20000", amount.getText().toString());
        assertFalse(active(button));
        // With the agreement unticked the server's code for the phone stays the same, which shows
        // that no apply request was sent.
        assertFalse("unticked: nothing is sent", applies(borrow, phone));
        // The agreement notice row stays visible while the box is unticked and hides once it is
        // ticked.
        assertTrue(notice.isShown());

        agreement.setChecked(true);
        assertTrue(active(button));
        assertFalse(notice.isShown());
        // Emptying the amount turns the button inactive again even though the agreement is ticked.
        amount.setText("");
        assertFalse(active(button));
        assertFalse("no amount: nothing is sent", applies(borrow, phone));

        // 5000 is accepted first, so that the refused 30000 has a previous value to fall back to.
        amount.setText("5000");
        amount.setText("30000");
        assertEquals("above the usable amount: back to the last one", "5000", amount.getText().toString());
        assertEquals("最多可借20000元", toast());
        assertTrue(active(button));
        assertTrue(applies(borrow, phone));
        // The SMS dialog masks the middle four digits: 13911110002 shows as 139****0002.
        assertTrue(visibleTexts(borrow).contains("短信将发送至139****0002"));
    }

    @Test
    public void trialFiguresAreTheServersPlanAndAFailedTrialBlocksTheAgreements() throws Exception {
        AT_JieKuan_Activity borrow = borrowScreen("13911110003");
        ((EditText) borrow.findViewById(R.id.at_jiekuan_money)).setText("8000");
        choose(borrow, R.id.atjiekuan_time_ll, "3个月");
        // Posting the same amount and term that the screen holds gets the plan that the screen
        // should be showing.
        JsonObject plan = data(postToServer("cashloan/trial", token(), "applyAmount", "8000", "applyDeadline", "3",
                "repayMethod", "1001")).getAsJsonObject("loanInfo");
        // Each plan label wraps the server's value in fixed text, for example "每月" + repaymentDay
        // + "日".
        assertEquals("每月" + plan.get("repaymentDay").getAsString() + "日", text(borrow, R.id.at_jiekuan_jh_tv1));
        assertEquals("首期应还" + plan.get("firstRepayment").getAsString() + "元", text(borrow, R.id.at_jiekuan_jh_tv2));
        assertEquals(plan.get("totalInterest").getAsString() + "元", text(borrow, R.id.at_jiekuan_jh_tv3));
        assertEquals("年利率" + plan.get("executeRate").getAsString(), text(borrow, R.id.at_jiekuan_jh_tv4));
        borrow.findViewById(R.id.atjiekuan_jihua_ll).performClick();
        settle();
        List<String> dialog = visibleTexts(borrow);
        // Every schedule row must show as three texts: the stage with "期", the amount with "元",
        // and a principal and interest line that has two spaces before "利息".
        for (JsonElement row : plan.getAsJsonArray("repaymentScheduleList")) {
            JsonObject r = row.getAsJsonObject();
            assertTrue(dialog.toString(), dialog.contains(r.get("stage").getAsString() + "期"));
            assertTrue(dialog.toString(), dialog.contains(r.get("repaymentAmount").getAsString() + "元"));
            assertTrue(dialog.toString(), dialog.contains("含本金" + r.get("repaymentPrincipal").getAsString()
                    + "元  利息" + r.get("repaymentInterest").getAsString() + "元"));
        }
        // Closing the plan dialog means the next dialog read is the agreements one.
        ShadowDialog.getLatestDialog().dismiss();
        tapText(borrow, "《借款相关协议》");
        settle();
        assertTrue(visibleTexts(borrow).contains("《委托扣款协议》"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) borrow.findViewById(R.id.at_jiekuan_money)).setText("8050");
        choose(borrow, R.id.atjiekuan_time_ll, "6个月");
        assertEquals("当前系统繁忙，请稍后重试", toast());
        assertFalse(borrow.findViewById(R.id.at_jiekuan_jh_tv2).isShown());
        assertFalse(borrow.findViewById(R.id.at_jiekuan_jh_tv4).isShown());
        // Clearing the toasts means the next toast() call reads only what the following tap shows.
        ShadowToast.reset();
        tapText(borrow, "《借款相关协议》");
        settle();
        // Without a successful trial, the agreements link shows the busy toast instead of the
        // list.
        assertEquals("no agreements without a trial", "当前系统繁忙，请稍后重试", toast());
        assertFalse(visibleTexts(borrow).contains("《委托扣款协议》"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheApplicationStaysOpen() throws Exception {
        String phone = "13911110004";
        AT_JieKuan_Activity borrow = borrowScreen(phone);
        ((CheckBox) borrow.findViewById(R.id.at_bangka_chebox)).setChecked(true);
        assertTrue(applies(borrow, phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.at_bangka_yanzhengma);
        // The code is read straight from the server so the test can type both wrong and right
        // versions of it.
        String sent = server.authCode(phone);

        // Dropping the first digit leaves five digits, which the dialog does not send, so the
        // loading dialog never shows.
        code.setText(sent.substring(1));
        dialog.findViewById(R.id.at_next).performClick();
        assertFalse("a code of five digits is not sent", borrow.loadDialog.isShowing());
        // Only the last digit is changed: '0' becomes '1', and any other digit becomes '0'. For
        // example 123456 becomes 123450, so the typed code always differs from the one sent.
        code.setText(sent.substring(0, 5) + (sent.charAt(5) == '0' ? '1' : '0'));
        dialog.findViewById(R.id.at_next).performClick();
        settle();
        assertEquals("验证码有误，请重新输入", toast());
        // A wrong code keeps the dialog open, starts no screen and makes no loan at the server.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(borrow).getNextStartedActivity());
        assertEquals("no loan was made", 0, cashList().size());

        // The same dialog, given the right code, still completes the loan, and cashList then holds
        // one loan.
        code.setText(sent);
        dialog.findViewById(R.id.at_next).performClick();
        settle();
        next(borrow, AT_JieKuan_OK_Activity.class);
        assertEquals(1, cashList().size());
    }

    @Test
    public void withItsFirstRequestsFailedThePickersAndTheReceiptLinkStayHarmless() throws Exception {
        signIn("13911110005");
        certifyAtServer("13911110005");
        settle();
        ActivityController<AT_JieKuan_Activity> screen = Robolectric.buildActivity(AT_JieKuan_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), AT_JieKuan_Activity.class).putExtra("at_home_money", "20000.00"));
        // Setup runs while the network is failing, so the screen's opening requests get no
        // answers.
        offline(screen::setup);
        AT_JieKuan_Activity borrow = screen.get();
        // These rows are only tapped, not chosen from, because their options never loaded; the
        // taps must not crash the screen.
        tap(borrow.findViewById(R.id.atjiekuan_buy_ll));
        tap(borrow.findViewById(R.id.atjiekuan_fangshi_ll));
        choose(borrow, R.id.atjiekuan_time_ll, "6个月");
        ShadowToast.reset();
        tapText(borrow, "《借款相关协议》");
        // The card request also failed, so there is no receipt agreement to show, only the busy
        // toast.
        assertEquals("no card: no receipt", "当前系统繁忙，请稍后重试", toast());
        assertFalse(visibleTexts(borrow).contains("《个人借款借据凭证》"));
    }

    /** Signs in, certifies and opens the borrow screen as the home screen does, with the usable amount. */
    private static AT_JieKuan_Activity borrowScreen(String phone) throws Exception {
        signIn(phone);
        certifyAtServer(phone);
        settle();
        // Each call takes one started intent off the application's queue. Emptying the queue means
        // later next() and getNextStartedActivity calls only see screens started after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the sign-in screens' own next screens
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AT_JieKuan_Activity.class)
                .putExtra("at_home_money", "20000.00");
        AT_JieKuan_Activity borrow = Robolectric.buildActivity(AT_JieKuan_Activity.class, intent).setup().get();
        settle();
        return borrow;
    }

    /** Opens a picker row and taps the choice. */
    private static void choose(Activity screen, int row, String choice) {
        screen.findViewById(row).performClick();
        settle();
        tapText(screen, choice);
        settle();
    }

    /** Taps the borrow button: true when cashloan/apply was sent and answered (its SMS code made). */
    private static boolean applies(Activity borrow, String phone) {
        // The code before the tap is the baseline; a different code after it means the apply
        // request was sent and answered.
        String before = server.authCode(phone);
        borrow.findViewById(R.id.at_main_huankuan).performClick();
        settle();
        return !before.equals(server.authCode(phone));
    }

    /** The button shows the active (dark blue) background. */
    private static boolean active(View button) {
        // The cast expects the button's background to be a GradientDrawable; the button counts as
        // active when its solid colour equals this ARGB value.
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor() == 0xFF006CFF;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The customer's repaying loans at the server. */
    private static com.google.gson.JsonArray cashList() throws Exception {
        // Unwraps the answer's "data" object and returns its "myLoanList" array.
        return data(postToServer("repay/cashList", token())).getAsJsonArray("myLoanList");
    }

    private static JsonObject data(String answer) {
        // Server answers wrap their payload in an envelope whose "data" member holds the object
        // the tests read.
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data");
    }
}
