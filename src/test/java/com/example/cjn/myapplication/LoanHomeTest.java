/*
 * Drives the loan-market tab, the home tab and the home screen of a signed-in customer through
 * MainActivity, checking what each shows and which screen or web page each tap opens. Each test
 * signs in a new phone number and changes server settings such as the credit decision or
 * backdating to reach one state, then restores those settings in finally blocks so later tests see
 * the defaults. The helper steps at the end tap a tab and find its visible fragment, certify and
 * borrow directly at the server, and wait for the intent the main screen starts. The field main is
 * the only shared state, and each test reassigns it.
 */
package com.example.cjn.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.example.cjn.myapplication.Activity.AT_Home_Activity;
import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Activity.HuanKuan.AT_My_JieKuan_Activity;
import com.example.cjn.myapplication.Activity.JieKuan.AT_JieKuan_Activity;
import com.example.cjn.myapplication.Activity.Loan.AT_Loan_Web_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.Adapter.AT_Home_Loan_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Loan_Adapter;
import com.example.cjn.myapplication.Entry.AT_Loan_Entry;
import com.example.cjn.myapplication.Fragment.Home.AT_Home_Fragment;
import com.example.cjn.myapplication.Fragment.Loan.AT_Loan_Fragment;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan market and the home tab (and AT_Home_Activity), from MainActivity's tabs,
 * signed in through the phone screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanHomeTest extends AppRun {
    /**
     * Controller of the running test's main screen. tab, shown and waitForStart all read it, so
     * each test must set it before calling them.
     */
    private ActivityController<MainActivity> main;

    // ------------------------------------------------------------------ the flow

    @Test
    public void loanTabPagesTheMarketAndAProductOpensItsPageWithTheLeaveDialog() {
        // Each test uses a different number, so each starts as a new customer at the server and no
        // credit or loan from another test leaks in.
        main = launchSignedIn("13512340001");
        View loan = tab(R.id.at_loan_rl, AT_Loan_Fragment.class);
        // The list whose adapter count is checked after the refresh below.
        RecyclerView list = loan.findViewById(R.id.at_logn_recy);
        List<String> texts = visibleTexts(main.get());
        // The first page holds some products but not the one that only comes with the second page.
        // The end-of-list footer is absent because more pages remain.
        assertTrue(texts.toString(), texts.contains("小满速借") && texts.contains("信用贷") && !texts.contains("应急钱包"));
        assertFalse(texts.contains("没有更多了"));
        // Pulling up (true) loads the next page, which appends the remaining product and reaches
        // the end of the list, so the footer appears.
        pull(loan.findViewById(R.id.srl_fresh), true);
        texts = visibleTexts(main.get());
        assertTrue(texts.toString(), texts.contains("应急钱包") && texts.contains("没有更多了"));
        // Pulling down (false) reloads from the first page and drops the rows appended by paging.
        pull(loan.findViewById(R.id.srl_fresh), false);
        assertEquals("a refresh starts again at page 1", 4, list.getAdapter().getItemCount());
        assertFalse(visibleTexts(main.get()).contains("没有更多了"));
        // A refresh made while offline must not leave a tappable row without data behind it. The
        // online pull after it restores the list before a row is tapped.
        offline(() -> pull(loan.findViewById(R.id.srl_fresh), false));
        assertFalse("a failed refresh shows no dropped row to tap", visibleTexts(main.get()).contains("周转宝"));
        pull(loan.findViewById(R.id.srl_fresh), false);

        // A product tap first reports the click to the server. nextAfter waits for that request
        // before taking the market page it opens.
        tapText(main.get(), "周转宝");
        AT_Loan_Web_Activity page = nextAfter(main.get(), AT_Loan_Web_Activity.class, "cashloan/clickLoanMarket");
        assertTrue(visibleTexts(page).contains("平台详情"));
        assertEquals(server.origin() + "/page/market-lm3", loadedUrl(page));
        // Back does not close the page at once. It opens a confirm dialog that names the product's
        // maximum amount.
        tap(page.findViewById(R.id.at_title_back));
        texts = visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("确定要离开吗？") && texts.contains("20000"));
        // Continuing the application dismisses the dialog and keeps the page open. The leave
        // button then finishes it.
        tapText(page, "继续申请");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
        tap(page.findViewById(R.id.at_title_back));
        tapText(page, "确定离开");
        assertTrue(page.isFinishing());

        // Opened directly, the page shows the amount argument in its leave dialog, so the dialog
        // text comes from the argument and not from the list.
        AT_Loan_Web_Activity.newInstance(main.get(), server.origin() + "/page/market-lm1", "小满速借", "50000");
        page = next(main.get(), AT_Loan_Web_Activity.class);
        tap(page.findViewById(R.id.at_title_back));
        assertTrue(visibleTexts(page).contains("50000"));

        // An adapter built on its own and bound to one row whose remark is an empty JSON array, to
        // check that its tag view stays hidden.
        AT_Loan_Adapter tags = new AT_Loan_Adapter(main.get());
        tags.setmList(new Gson().fromJson("[{\"dcName\":\"无标签\",\"maxAmt\":\"5000\",\"isHot\":\"0\",\"remark\":\"[]\"}]",
                new TypeToken<List<AT_Loan_Entry.DataBean.LoanMarketBean>>() { }.getType()));
        AT_Loan_Adapter.ViewHolder row = tags.onCreateViewHolder(list, 0);
        tags.onBindViewHolder(row, 0);
        assertFalse("an empty tag list shows no tag", row.itemView.findViewById(R.id.at_loan_tag1).isShown());
    }

    @Test
    public void homeTabListsTheHotProductsTicksAndOpensItsLinks() {
        main = launchSignedIn("13512340002");
        View home = tab(R.id.at_home_rl, AT_Home_Fragment.class);
        List<String> texts = visibleTexts(main.get());
        // The home tab lists only some of the market's products, so a product shown on the loan
        // tab can be missing here.
        assertTrue(texts.toString(), texts.contains("小满速借") && texts.contains("安心借") && !texts.contains("周转宝"));

        TextSwitcher ticker = home.findViewById(R.id.at_home_textlunbo);
        assertEquals("北京用户张**成功提现23,000.00元", ((TextView) ticker.getCurrentView()).getText().toString());
        // Advancing the main looper by three seconds moves the ticker to its next entry, and the
        // current view's text changes with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("郑州用户王**成功提现10,000.00元", ((TextView) ticker.getCurrentView()).getText().toString());

        // Parallel arrays matched by index: each link id, the title its web page shows and the
        // path its loaded URL ends with.
        int[] links = {R.id.at_home_jkweb, R.id.at_home_hkweb, R.id.at_home_left, R.id.at_home_banner};
        String[] titles = {"借款指南", "还款指南", "什么是时尖圈儿", "关注微信公众号"};
        String[] pages = {"/pages/index/borrowing", "/pages/index/reimbursement", "/pages/index/index", "/pages/index/follow"};
        for (int i = 0; i < links.length; i++) {
            tap(home.findViewById(links[i]));
            AT_Web_Activity web = next(main.get(), AT_Web_Activity.class);
            assertTrue(visibleTexts(web).contains(titles[i]));
            assertTrue(loadedUrl(web).endsWith(pages[i]));
        }
        // The title's right image opens a dialog rather than a screen. It is dismissed so that
        // later dialog checks start clean.
        tap(home.findViewById(R.id.at_title_right_img));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        tapText(main.get(), "安心借");
        // As on the loan tab, the click is reported to the server before the product's market page
        // opens.
        AT_Loan_Web_Activity page = nextAfter(main.get(), AT_Loan_Web_Activity.class, "cashloan/clickLoanMarket");
        assertEquals(server.origin() + "/page/market-lm2", loadedUrl(page));

        // This view switches MainActivity to the loan tab, which hides the home fragment's view.
        tap(home.findViewById(R.id.at_home_daichao_isshow));
        shown(AT_Loan_Fragment.class);
        assertFalse(home.isShown());
    }

    @Test
    public void homeActivityShowsTheCreditAndLeadsToRepayingAndBorrowing() throws IOException {
        main = launchSignedIn("13512340003");
        // Certifying at the server gives this customer the credit amount that the two text views
        // below show with two decimals.
        certifyAtServer("13512340003");
        AT_Home_Activity.newInstance(main.get());
        AT_Home_Activity screen = next(main.get(), AT_Home_Activity.class);
        // Lets the screen's requests answer so that the amounts are filled in before they are
        // read.
        settle();
        assertEquals("20000.00", ((TextView) screen.findViewById(R.id.at_home_money)).getText().toString());
        assertEquals("20000.00", ((TextView) screen.findViewById(R.id.at_home_moneyall)).getText().toString());
        tap(screen.findViewById(R.id.at_main_huankuan));
        next(screen, AT_My_JieKuan_Activity.class);
        // The borrow button does not open the borrow screen. It starts the existing MainActivity
        // with FLAG_ACTIVITY_CLEAR_TOP and finishes itself.
        tap(screen.findViewById(R.id.at_main_jiekuan));
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }

    // ------------------------------------------------------------------ the rules they rest on

    @Test
    public void theCreditButtonFollowsTheCreditDecisionAndTheServersCheck() throws IOException {
        main = launchSignedIn("13512340004");
        View home = tab(R.id.at_home_rl, AT_Home_Fragment.class);
        // The credit decision is a setting kept at the server across tests, so the finally block
        // puts back the common decision even if a check fails.
        try {
            // A rejected decision labels the button for viewing the result. Tapping it opens a
            // dialog with the refusal, and its acknowledge button closes it.
            decided(home, "13512340100", "reject", "查看测算结果");
            assertTrue(visibleTexts(main.get()).contains("您的授信申请未通过，请稍后再试"));
            tapText(main.get(), "我知道了");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // While the application is under review, the tap only shows a toast and starts no
            // screen.
            decided(home, "13512340101", "in", "审核中");
            assertEquals("额度审批中，请稍后", toast());
            assertNull(shadowOf(main.get()).peekNextStartedActivity());
        } finally {
            server.setSetting("creditResult", "common");
        }
        // Common credit shows the borrow label. The tap waits for the check request, and
        // AT_JieKuan_Activity then starts with the usable amount as an extra.
        decided(home, "13512340102", "common", "立即借款");
        Intent borrow = waitForStart(AT_JieKuan_Activity.class, "cashloan/check");
        assertEquals("20000.00", borrow.getStringExtra("at_home_money"));
        List<String> texts = visibleTexts(main.get());
        // The home tab groups the same amount with a comma, so 20000.00 is shown as 20,000.00.
        assertTrue(texts.toString(), texts.contains("您还可以借(元)") && texts.contains("20,000.00"));
        assertTrue(((TextView) home.findViewById(R.id.at_home_edui)).getText().toString().startsWith("总额度20,000.00元, 日利率"));

        // The session ended elsewhere: the check is refused with the server's message.
        postToServer("customer/logout", App.settings.getString("accessToken", ""));
        tap(home.findViewById(R.id.at_home_btn1_btn));
        settle();
        assertEquals("登录已失效，请重新登录", toast());
        // A null peek means the refused check started no screen.
        assertNull(shadowOf(main.get()).peekNextStartedActivity());
    }

    @Test
    public void anOverdueLoanTurnsTheBorrowButtonToTheRepayDialog() throws IOException {
        String phone = "13512340006";
        main = launchSignedIn(phone);
        View home = tab(R.id.at_home_rl, AT_Home_Fragment.class);
        certifyAtServer(phone);
        // A new loan of 1000 is not yet overdue. The borrow label stays, and the second button's
        // text shows the amount due.
        borrowAtServer(phone, "1000");
        pull(home.findViewById(R.id.srl_fresh), false);
        List<String> texts = visibleTexts(main.get());
        assertTrue(texts.toString(), texts.contains("立即借款") && texts.contains("查看我的借款") && !texts.contains("已逾期"));
        assertTrue(texts.toString(), ((TextView) home.findViewById(R.id.at_home_btn2_text2)).getText().toString().contains(" 应还"));

        // backdateMonths 2 makes the server date the next loan two months back, so it is overdue.
        // The finally block resets it to 0 for the other tests.
        server.setSetting("backdateMonths", "2");
        try {
            borrowAtServer(phone, "1000");
        } finally {
            server.setSetting("backdateMonths", "0");
        }
        pull(home.findViewById(R.id.srl_fresh), false);
        assertTrue(visibleTexts(main.get()).contains("已逾期"));
        // With an overdue loan, the borrow tap opens a dialog asking the customer to settle first.
        // Its repay button opens the customer's loan list.
        tap(home.findViewById(R.id.at_home_btn1_btn));
        assertTrue(visibleTexts(main.get()).contains("您有一笔借款尚未结清，请结清后再借款"));
        tapText(main.get(), "去还款");
        next(main.get(), AT_My_JieKuan_Activity.class);
    }

    @Test
    public void theBorrowButtonComesBackOnceTheLoanIsPaid() throws IOException {
        String phone = "13512340008";
        main = launchSignedIn(phone);
        View home = tab(R.id.at_home_rl, AT_Home_Fragment.class);
        certifyAtServer(phone);
        // Borrowing the whole credit amount leaves the borrow button hidden after the refresh.
        String loanNo = borrowAtServer(phone, "20000");
        pull(home.findViewById(R.id.srl_fresh), false);
        assertFalse(home.findViewById(R.id.at_home_btn1_btn).isShown());
        // Repaying needs an SMS code of type repay first. server.authCode supplies the code for
        // this phone to the pay request.
        postToServer("public/authCode", token(), "phone", phone, "authType", "repay");
        // The clear repay way pays off the whole loan. A reply containing the quoted 200 code
        // counts as success.
        String paid = postToServer("repay/payApply", token(), "loanNo", loanNo, "repayWay", "clear", "authCode", server.authCode(phone));
        assertTrue(paid, paid.contains("\"200\""));
        pull(home.findViewById(R.id.srl_fresh), false);
        assertTrue(home.findViewById(R.id.at_home_btn1_btn).isShown());
    }

    @Test
    public void aRepayingCustomerWithNoUsableAmountSeesOnlyTheLoanButton() throws IOException {
        main = launchSignedIn("13512340009");
        View home = tab(R.id.at_home_rl, AT_Home_Fragment.class);
        // The canned reply has common credit but a null usable amount while a loan is repaying
        // (isLoan 40).
        answering("{\"code\":\"200\",\"message\":\"成功\",\"data\":{\"creditInfo\":{\"creditStatus\":\"common\",\"usableAmount\":null,"
                + "\"creditAmount\":\"20000.00\",\"rate\":\"0\"},\"loanInfo\":{\"isLoan\":\"40\",\"repayDate\":\"2026-01-05\",\"amount\":\"700.00\"}}}", () -> {
            ((SmartRefreshLayout) home.findViewById(R.id.srl_fresh)).autoRefresh();
            // autoRefresh starts the refresh. Idling the main looper runs its callbacks before the
            // buttons are checked.
            shadowOf(Looper.getMainLooper()).idle();
        });
        // With no usable amount, the borrow button is hidden and only the second button remains.
        assertFalse(home.findViewById(R.id.at_home_btn1_btn).isShown());
        assertTrue(home.findViewById(R.id.at_home_btn2_btn).isShown());
    }

    @Test
    public void aProductWithAnEmptyTagListShowsNoTags() {
        // A bare MainActivity is enough as the adapter's context, so this check needs no sign-in
        // or server.
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        AT_Home_Loan_Adapter adapter = new AT_Home_Loan_Adapter(screen);
        // Gson reads the JSON into an array, and Arrays.asList wraps it as the list setmList
        // takes.
        adapter.setmList(Arrays.asList(new Gson().fromJson("[{\"dcName\":\"小满速借\",\"isHot\":\"0\",\"remark\":\"[]\"}]",
                AT_Loan_Entry.DataBean.LoanMarketBean[].class)));
        AT_Home_Loan_Adapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        // GONE, not just invisible, so the tag views take no space in the row.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.at_loan_tag1).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.at_loan_tag2).getVisibility());
    }

    @Test
    public void productTapsNeedASessionAndARefusedClickOpensNothing() throws IOException {
        // Launched without a session.
        main = launchToMain();
        settle();
        // Without a session, a product tap leads to the phone login screen instead of the product
        // page.
        tapText(main.get(), "小满速借");
        waitForStart(AT_Phone_Activity.class, "the login from the home tab");
        // Cleared so that the next waitForStart cannot match the intent left by the home tab.
        shadowOf(main.get()).clearNextStartedActivities();
        tab(R.id.at_loan_rl, AT_Loan_Fragment.class);
        tapText(main.get(), "信用贷");
        waitForStart(AT_Phone_Activity.class, "the login from the loan tab");
        shadowOf(main.get()).clearNextStartedActivities();

        // The one-key sign-in page reports a failure (no token): nothing is sent to log in.
        Constant.SYcode = 1022;
        // Constant.SYcode is changed for this step and set back to 1023 after the listener check.
        // The idle lets pending main-thread work run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapText(main.get().getWindow().getDecorView(), "信用贷");
        // The listener registered by the tap is read from the manager's private field, and the
        // manager's listeners are removed. The test then calls the listener by hand with a failure
        // status.
        OneKeyLoginListener login = ReflectionHelpers.getField(OneKeyLoginManager.getInstance(), "oneKeyLoginListener");
        OneKeyLoginManager.getInstance().removeAllListener();
        login.getOneKeyLoginStatus(1023, "{\"message\":\"获取token失败\"}");
        // No running calls on the shared OkHttp client shows that the failure sent nothing.
        assertEquals("no customer/passLogin", 0, OkhttpUtil.getClient().dispatcher().runningCallsCount());
        Constant.SYcode = 1023;

        signIn("13512340007");
        shadowOf(main.get()).clearNextStartedActivities();
        // Ending the token at the server makes the next product click come back refused.
        postToServer("customer/logout", App.settings.getString("accessToken", ""));
        tapText(main.get(), "信用贷");
        settle();
        assertEquals("登录已失效，请重新登录", toast());
        assertNull(shadowOf(main.get()).peekNextStartedActivity());
    }

    // ------------------------------------------------------------------ steps

    /** Taps the tab and returns its fragment's view once shown and its requests answered. */
    private View tab(int tabId, Class<? extends Fragment> fragment) {
        tap(main.get().findViewById(tabId));
        return shown(fragment);
    }

    /**
     * Settles pending work, then returns the view of the first visible fragment of that class. If
     * none is visible, for example after a tap that did not switch tabs, it throws an
     * AssertionError naming the class.
     */
    private View shown(Class<? extends Fragment> fragment) {
        settle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError(fragment.getSimpleName() + " is not shown");
    }

    /** A new customer certified at the server with that credit decision; the home tab pulled and its button tapped. */
    private void decided(View home, String phone, String creditResult, String button) throws IOException {
        // Set before signing in and certifying, so the server applies this decision to the new
        // customer.
        server.setSetting("creditResult", creditResult);
        signIn(phone);
        // Clears the intents left by signing in, so the button tap's result is the only one looked
        // at.
        shadowOf(main.get()).clearNextStartedActivities();
        certifyAtServer(phone);
        pull(home.findViewById(R.id.srl_fresh), false);
        assertEquals(button, ((TextView) home.findViewById(R.id.at_home_btn1_text1)).getText().toString());
        tap(home.findViewById(R.id.at_home_btn1_btn));
    }

    /** Waits until the main screen has asked for that screen; the intent asked with. */
    private Intent waitForStart(Class<? extends Activity> expected, String what) {
        // peek leaves the intent queued while polling. Once it matches, get removes it, so the
        // next wait starts from an empty queue.
        waitFor(what, () -> {
            Intent intent = shadowOf(main.get()).peekNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(expected.getName());
        });
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Borrows this amount for 3 months at the server (apply, then confirm with the SMS code); the loan's number. */
    private static String borrowAtServer(String phone, String amount) throws IOException {
        // Uses the token saved by the signed-in app, so the loan belongs to the customer signed in
        // there.
        String token = App.settings.getString("accessToken", "");
        String applied = postToServer("cashloan/apply", token, "applyAmount", amount, "applyDeadline", "3",
                "repayMethod", "1001", "loanPurpose", "P01");
        // The greedy pattern takes the last applyNo value in the reply. If the key is missing,
        // replaceAll returns the reply unchanged.
        String applyNo = applied.replaceAll(".*\"applyNo\":\"([^\"]+)\".*", "$1");
        String confirmed = postToServer("cashloan/confirm", token, "applyNo", applyNo, "authCode", server.authCode(phone));
        assertTrue(confirmed, confirmed.contains("\"200\""));
        // Extracts the loan number the same way, from the confirm reply.
        return confirmed.replaceAll(".*\"loanNo\":\"([^\"]+)\".*", "$1");
    }

    private static String loadedUrl(Activity page) {
        // The shadow WebView records the last URL passed to loadUrl, so pages are checked without
        // anything being fetched.
        return shadowOf((WebView) page.findViewById(R.id.at_web)).getLastLoadedUrl();
    }
}
