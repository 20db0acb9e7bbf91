/*
 * Tests the my-loans, loan-detail and repayment screens against the local server. loans() creates
 * each loan by posting to the server directly, backdated by 0, 1 or 2 months: with 0 no period is
 * due yet, with 1 the first period is due now, and with 2 it is overdue. Tests then go myLoans →
 * details → repayScreen, confirm with an SMS code, and compare what the screens show with the
 * server's own answers, fetched through data and plan. confirmOffline covers the code dialog when
 * the confirm request cannot reach the server. The last tests build the dialog and the records
 * adapter alone.
 */
package com.example.cjn.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cjn.myapplication.Activity.AT_OK_Activity;
import com.example.cjn.myapplication.Activity.HuanKuan.AT_HuanKuan_Activity;
import com.example.cjn.myapplication.Activity.HuanKuan.AT_HuanKuan_OK_Activity;
import com.example.cjn.myapplication.Activity.HuanKuan.AT_HuanKuan_TiQian_Activity;
import com.example.cjn.myapplication.Activity.HuanKuan.AT_My_JieKuan_Activity;
import com.example.cjn.myapplication.Activity.HuanKuan.AT_My_JieKuan_XiangQing_Activity;
import com.example.cjn.myapplication.Adapter.HuanKuan.AT_HuanKuanJiLu_Adapter;
import com.example.cjn.myapplication.Entry.AT_HuakKuanJiLu_Entry;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_HuanKuan_All_Fragment;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_HuanKuan_One_Fragment;
import com.example.cjn.myapplication.Fragment.HuanKuan.AT_My_JieKuan_JinDu_Fragment;
import com.example.cjn.myapplication.View.EdText_Dialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My loans, a loan's details and repaying it, as a signed-in customer certified at the
 * stand-in server, with loans taken there (cashloan/apply and cashloan/confirm, the borrow
 * screen's fields). The screen is tall so that a loan's whole plan shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RepayTest extends AppRun {

    /**
     * The loan is 6000 over 3 months at 12%, with equal principal, so each period repays 2000.
     * Interest is 1% a month on what is left: 60, 40, then 20. That gives periods of 2060, 2040
     * and 2020, and 120 in interest, 6120 in all.
     */
    @Test
    public void myLoansShowTheLoanWithItsPlanRecordsAndDescription() throws Exception {
        String loanNo = loans("13922220001", "0").get(0);
        AT_My_JieKuan_Activity loans = myLoans();
        List<String> texts = visibleTexts(loans);
        assertTrue(texts.toString(), texts.contains("暂无已结清的借款"));
        // The plan's first and last repay dates come from the server, so the expected title does
        // not depend on today's date.
        JsonObject plan = data("repay/cashAmount", loanNo).getAsJsonObject("loanJson");
        AT_My_JieKuan_XiangQing_Activity details = details(loans, "6,000.00");
        texts = visibleTexts(details);
        assertTrue(texts.toString(), texts.contains("借6,000.00元丨" + plan.get("firstRepayDate").getAsString() + "-"
                + plan.get("lastRepayDate").getAsString() + "丨共3期"));
        assertTrue(texts.containsAll(List.of("6,120.00", "含利息120.00元", "立即还款")));
        assertTrue("plan", texts.containsAll(List.of("1期", "本期", "2,060.00元", "2期", "2,040.00元", "3期", "2,020.00元")));
        assertTrue("records", texts.contains("暂无记录"));
        // The ID card shows only its first 12 characters followed by six stars. The check below
        // makes sure the full number appears nowhere.
        String idCard = data("repay/details", loanNo).getAsJsonObject("loanDetailsJson").get("idCard").getAsString();
        assertTrue("description", texts.containsAll(List.of("6222***********3445", idCard.substring(0, 12) + "******",
                "3个月", "等额本金", "个人日常消费")));
        assertFalse(texts.contains(idCard));
    }

    @Test
    public void repaysThisPeriodAndThePaidPeriodAndRecordShow() throws Exception {
        // Backdated one month, the first period is due. This period costs 2000 + 60 = 2060, and
        // repaying everything costs 6000 + 60 = 6060, with no penalty.
        String loanNo = loans("13922220002", "1").get(0);
        AT_My_JieKuan_XiangQing_Activity details = details(myLoans(), "6,000.00");
        AT_HuanKuan_Activity repay = repayScreen(details, AT_HuanKuan_Activity.class);
        List<String> texts = visibleTexts(repay);
        assertTrue(texts.containsAll(List.of("本期还款", "全部还款", "2,000.00", "全部待还本金6,000.00元,本期应还本金2,000.00元",
                "60.00元", "2,060.00元", "6,060.00元")));
        assertFalse("no penalty this period", texts.contains("罚息"));
        tapText(repay, "立即还款");
        settle();
        enterSmsCode("13922220002");
        Activity ok = next(repay, AT_HuanKuan_OK_Activity.class);
        // A successful repayment finishes both the repay screen and the details screen under it.
        assertTrue(repay.isFinishing() && details.isFinishing());

        tapText(ok, "查看借款");
        AT_My_JieKuan_Activity loans = next(ok, AT_My_JieKuan_Activity.class);
        settle();
        texts = visibleTexts(details(loans, "6,000.00"));
        // What is left is 6120 - 2060 = 4060, and the first plan row shows as settled.
        assertTrue(texts.toString(), texts.containsAll(List.of("4,060.00", "已结清", "2,060.00元", "还款成功")));
        // "11" is the server's status for a paid period.
        assertEquals("11", plan(loanNo).get(0).getAsJsonObject().get("repayStatus").getAsString());
    }

    @Test
    public void repaysEarlyAndTheLoanMovesToSettled() throws Exception {
        loans("13922220003", "0");
        AT_My_JieKuan_XiangQing_Activity details = details(myLoans(), "6,000.00");
        AT_HuanKuan_TiQian_Activity early = repayScreen(details, AT_HuanKuan_TiQian_Activity.class);
        // The early-repay screen writes amounts without the thousands separator: 6000 principal +
        // 60 interest = 6060.00.
        assertTrue(visibleTexts(early).containsAll(List.of("6060.00", "60.00元", "6060.00元")));
        tapText(early, "立即还款");
        settle();
        enterSmsCode("13922220003");
        Activity ok = next(early, AT_HuanKuan_OK_Activity.class);

        tapText(ok, "查看借款");
        AT_My_JieKuan_Activity loans = next(ok, AT_My_JieKuan_Activity.class);
        settle();
        assertTrue(visibleTexts(loans).contains("暂无还款中的借款"));
        tapText(loans, "已结清");
        settle();
        AT_My_JieKuan_XiangQing_Activity settled = details(loans, "6,000.00");
        List<String> texts = visibleTexts(settled);
        // After settling, nothing is left to pay and the record shows the 6060 paid.
        assertTrue(texts.toString(), texts.containsAll(List.of("0.00", "6,060.00元", "还款成功")));
        assertFalse("a settled loan has no repay button", texts.contains("立即还款"));
    }

    @Test
    public void progressTabChecksPickOverdueThisPeriodOrEarlyRepayment() throws Exception {
        // One loan for each backdating. The loans are created in that order, as 6000, 6100 and
        // 6200, so index i ties the amount, the expected flags and the screen together.
        List<String> loanNos = loans("13922220004", "0", "1", "2");
        AT_My_JieKuan_Activity loans = myLoans();
        String[] amounts = {"6,000.00", "6,100.00", "6,200.00"};
        String[] ways = {"clear", "period", "overdue"};
        Class<?>[] screens = {AT_HuanKuan_TiQian_Activity.class, AT_HuanKuan_Activity.class, AT_HuanKuan_Activity.class};
        for (int i = 0; i < 3; i++) {
            AT_My_JieKuan_XiangQing_Activity details = details(loans, amounts[i]);
            AT_My_JieKuan_JinDu_Fragment progress = fragment(details, AT_My_JieKuan_JinDu_Fragment.class);
            // The amount is the assertion message. Only the loan backdated two months is overdue,
            // "1". IS_Day is false only for the loan with nothing due yet.
            assertEquals(amounts[i], i == 2 ? "1" : "0", progress.IS_YuQi());
            assertEquals(amounts[i], i != 0, progress.IS_Day());
            assertEquals(i == 2, visibleTexts(details).contains("已逾期"));
            tapText(details, "立即还款");
            settle();
            // getNextStartedActivity takes the start off the queue, so each pass of the loop sees
            // only its own loan's start.
            Intent started = shadowOf(details).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // No period due leads to an early "clear" on the early-repay screen. A due or overdue
            // period leads to AT_HuanKuan_Activity with "period" or "overdue".
            assertEquals(ways[i], started.getStringExtra("repayWay"));
            assertEquals(loanNos.get(i), started.getStringExtra("loanNo"));
        }
    }

    @Test
    public void overdueRepaymentShowsThePenaltyAndPaysOnlyTheOverduePeriods() throws Exception {
        String loanNo = loans("13922220005", "2").get(0);
        AT_My_JieKuan_Activity loans = myLoans();
        assertTrue(visibleTexts(loans).contains("已逾期"));
        AT_HuanKuan_Activity repay = repayScreen(details(loans, "6,000.00"), AT_HuanKuan_Activity.class);
        // The expected interest, penalty and total come from the server's own overdue trial, so
        // the test does not compute the penalty itself.
        JsonObject trial = data("repay/payTrial", loanNo, "repayWay", "overdue").getAsJsonObject("repayTrial");
        List<String> texts = visibleTexts(repay);
        assertTrue(texts.toString(), texts.containsAll(List.of("逾期还款", "全部还款", "罚息", "2,000.00",
                "全部待还本金6,000.00元,逾期待还本金2,000.00元", trial.get("interest").getAsString() + "元",
                trial.get("inpenalty").getAsString() + "元", money(trial.get("totalAmount").getAsString()) + "元")));
        tapText(repay, "全部还款");
        settle();
        // The full-repay tab shows the whole 6000 principal, while the hint line still carries the
        // overdue wording.
        assertEquals("6,000.00", ((TextView) repay.findViewById(R.id.at_huankuan_principal)).getText().toString());
        assertTrue(visibleTexts(repay).contains("全部待还本金6,000.00元,逾期待还本金2,000.00元"));
        tapText(repay, "逾期还款");
        settle();
        tapText(repay, "立即还款");
        settle();
        enterSmsCode("13922220005");
        next(repay, AT_HuanKuan_OK_Activity.class);
        com.google.gson.JsonArray plan = plan(loanNo);
        assertEquals("11", plan.get(0).getAsJsonObject().get("repayStatus").getAsString());
        // Backdated two months, only the first period is overdue. The second falls due today and
        // stays unpaid, "10", so the loan is no longer marked overdue.
        assertEquals("the period due today is left", "10", plan.get(1).getAsJsonObject().get("repayStatus").getAsString());
        assertFalse(visibleTexts(myLoans()).contains("已逾期"));
    }

    @Test
    public void fullRepaymentTabPaysTheWholeLoan() throws Exception {
        String loanNo = loans("13922220006", "1").get(0);
        AT_HuanKuan_Activity repay = repayScreen(details(myLoans(), "6,000.00"), AT_HuanKuan_Activity.class);
        tapText(repay, "全部还款");
        settle();
        assertEquals("6,000.00", ((TextView) repay.findViewById(R.id.at_huankuan_principal)).getText().toString());
        tapText(repay, "立即还款");
        settle();
        enterSmsCode("13922220006");
        next(repay, AT_HuanKuan_OK_Activity.class);
        JsonObject record = data("repay/recordList", loanNo).getAsJsonArray("repayRecordList").get(0).getAsJsonObject();
        // Repaying in full one month in costs 6000 principal + 60 interest = 6060.00, recorded
        // without a thousands separator.
        assertEquals("6060.00", record.get("repayAmount").getAsString());
        assertTrue(visibleTexts(myLoans()).contains("暂无还款中的借款"));
    }

    @Test
    public void earlyRepaymentWhoseTrialFailedStillOpensTheCodeDialog() throws Exception {
        loans("13922220007", "0");
        AT_My_JieKuan_XiangQing_Activity details = details(myLoans(), "6,000.00");
        tapText(details, "立即还款");
        settle();
        AT_HuanKuan_TiQian_Activity[] early = new AT_HuanKuan_TiQian_Activity[1];
        // Only the opening of the early screen runs offline, so its trial request fails. The tap
        // afterwards must still bring up the code dialog.
        offline(() -> early[0] = next(details, AT_HuanKuan_TiQian_Activity.class));
        tapText(early[0], "立即还款");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void codeDialogMadeWithItsScreenAloneCloses() {
        // The dialog is built on the success screen, which has nothing to do with repaying, to
        // show that it can show and close there.
        EdText_Dialog dialog = new EdText_Dialog(Robolectric.buildActivity(AT_HuanKuan_OK_Activity.class).setup().get());
        dialog.show();
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRepaymentWithoutServerIsToldAndThePeriodTabsCodeDialogRepays() throws Exception {
        String phone = "13922220008";
        String loanNo = loans(phone, "1").get(0);
        AT_HuanKuan_Activity repay = repayScreen(details(myLoans(), "6,000.00"), AT_HuanKuan_Activity.class);
        // Each confirmOffline is followed by dismiss, so that ShadowDialog.getLatestDialog picks
        // up the next dialog rather than this one.
        tapText(repay, "立即还款");
        confirmOffline(phone).dismiss();
        // T_Dialog is called on each tab fragment directly to open that tab's own code dialog.
        fragment(repay, AT_HuanKuan_All_Fragment.class).T_Dialog();
        confirmOffline(phone).dismiss();

        fragment(repay, AT_HuanKuan_One_Fragment.class).T_Dialog();
        // The same dialog, confirmed again now that the server is reachable, repays the first
        // period and starts AT_OK_Activity.
        tap(confirmOffline(phone).findViewById(R.id.at_next));
        settle();
        assertEquals(AT_OK_Activity.class.getName(), shadowOf(repay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("11", plan(loanNo).get(0).getAsJsonObject().get("repayStatus").getAsString());
    }

    @Test
    public void aRecordOfAnotherStatusShowsNoEarlierRowsLabel() {
        // Two records, "R4" and then "R1", are bound into the same row. The second bind must clear
        // the text left by the first.
        AT_HuanKuanJiLu_Adapter adapter = new AT_HuanKuanJiLu_Adapter(Robolectric.buildActivity(AT_HuanKuan_OK_Activity.class).setup().get());
        adapter.setmList(new com.google.gson.Gson().fromJson("{data:{repayRecordList:[{repayStatus:'R4'},{repayStatus:'R1'}]}}",
                AT_HuakKuanJiLu_Entry.class).getData().getRepayRecordList());
        AT_HuanKuanJiLu_Adapter.ViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        TextView status = row.itemView.findViewById(R.id.at_hkjl_r);
        adapter.onBindViewHolder(row, 0);
        assertEquals("还款失败", status.getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("", status.getText().toString());
    }

    /**
     * In the code dialog on top: asks for a code, types it and confirms with the server unreachable;
     * a new toast tells of the failure and the dialog stays.
     */
    private static Dialog confirmOffline(String phone) throws Exception {
        // The dialog is the one most recently shown, so callers must close any earlier one first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String before = server.authCode(phone);
        tap(dialog.findViewById(R.id.at_bangka_code));
        // Waits until the server holds a new code for the phone, so that the code typed below is
        // the fresh one and not the one before the tap.
        waitFor("public/authCode", () -> !server.authCode(phone).equals(before));
        ((EditText) dialog.findViewById(R.id.at_bangka_yanzhengma)).setText(server.authCode(phone));
        // Counting distinct toasts before and after the confirm shows that the failed request
        // added one.
        long toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().distinct().count();
        offline(() -> dialog.findViewById(R.id.at_next).performClick());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().distinct().count() > toasts);
        assertEquals("当前系统繁忙，请稍后重试", toast());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Signs in, certifies and takes a 3-month loan at the server for each backdating (months ago),
     * of 6000, 6100, ... yuan; returns their loan numbers in that order.
     */
    private static List<String> loans(String phone, String... backdateMonths) throws Exception {
        // Certification is needed before the server accepts a loan application. settle lets the
        // screens that sign-in started finish.
        signIn(phone);
        certifyAtServer(phone);
        settle();
        List<String> loanNos = new java.util.ArrayList<>();
        for (int i = 0; i < backdateMonths.length; i++) {
            server.setSetting("backdateMonths", backdateMonths[i]);
            // The amount grows by 100 per loan, 6000, 6100, 6200…, which keeps the rows on the
            // loans screen apart by amount. The purpose, method and rate fields match what the
            // borrow screen sends.
            String apply = postToServer("cashloan/apply", token(), "applyAmount", "" + (6000 + 100 * i), "applyDeadline", "3",
                    "loanPurpose", "P01", "repayMethod", "1001", "loanRate", "12.00%");
            String applyNo = new JsonParser().parse(apply).getAsJsonObject().getAsJsonObject("data").get("applyNo").getAsString();
            // The confirm uses the phone's current auth code at the server. The loan number is
            // read from the answer's data.
            String confirm = postToServer("cashloan/confirm", token(), "applyNo", applyNo, "authCode", server.authCode(phone));
            loanNos.add(new JsonParser().parse(confirm).getAsJsonObject().getAsJsonObject("data").get("loanNo").getAsString());
        }
        // Put back to 0 so that later requests made in the test are not backdated.
        server.setSetting("backdateMonths", "0");
        // Drains every start queued so far, so that later next(...) calls find only starts made by
        // the loans screens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the sign-in screens' own next screens
        }
        return loanNos;
    }

    private static AT_My_JieKuan_Activity myLoans() {
        AT_My_JieKuan_Activity loans = Robolectric.buildActivity(AT_My_JieKuan_Activity.class).setup().get();
        settle();
        return loans;
    }

    /** Taps the loan row showing that amount and opens its details. */
    private static AT_My_JieKuan_XiangQing_Activity details(Activity loans, String amount) {
        // Assumes the amount appears on exactly one visible row, which is why each loan of a test
        // has a different amount.
        tapText(loans, amount);
        settle();
        AT_My_JieKuan_XiangQing_Activity details = next(loans, AT_My_JieKuan_XiangQing_Activity.class);
        settle();
        return details;
    }

    /** Taps the details' repay button and opens the repay screen it asks for. */
    private static <T extends Activity> T repayScreen(Activity details, Class<T> expected) {
        // Which screen opens depends on the loan's state, so the caller names the class it
        // expects.
        tapText(details, "立即还款");
        settle();
        T screen = next(details, expected);
        settle();
        return screen;
    }

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Returns the first fragment of that type, and fails with the type's name if the screen
        // has none.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static com.google.gson.JsonArray plan(String loanNo) throws Exception {
        // planList holds one entry per period in order, so index 0 is the first period.
        return data("repay/repayPlan", loanNo).getAsJsonArray("planList");
    }

    /** The server's data for the loan at that endpoint (extra fields: name, value, ...). */
    private static JsonObject data(String endpoint, String loanNo, String... more) throws Exception {
        // List.of is immutable, so it is copied into an ArrayList before the extra name/value
        // pairs are added after loanNo.
        List<String> form = new java.util.ArrayList<>(List.of("loanNo", loanNo));
        Collections.addAll(form, more);
        String answer = postToServer(endpoint, token(), form.toArray(new String[0]));
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data");
    }

    private static String money(String amount) {
        // Formats a server amount the way the repay screen does, so that the trial's total can be
        // matched against the shown text.
        return com.example.cjn.myapplication.Utils.StringUtil.num2thousand00(amount);
    }
}
