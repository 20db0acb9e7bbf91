/*
 * Drives the order screens under Robolectric against a local server whose behaviour is tuned
 * through server.setSetting. Each test signs in with a phone number no other test here uses. It
 * then buys items either through the full shop-tab path (confirmFromShopTab) or by opening the
 * confirm screen directly (confirmOrder, pay). Results are read back through tab, names,
 * openDetail and assertStamps. weChatAnswers plays WeChat's part by handing the callback screen a
 * pay answer. Items map to names by the list order checked below: i101 火锅畅享会员卡, i102 双人套餐券, i103
 * 周末聚餐卡 and i401 欢唱3小时券.
 */
package com.example.cjn.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cjn.myapplication.Activity.Order.AT_Order_Activity;
import com.example.cjn.myapplication.Activity.Order.AT_Order_JiLu_Activity;
import com.example.cjn.myapplication.Activity.Order.AT_Order_MenDian_Activity;
import com.example.cjn.myapplication.Activity.Order.AT_Order_OK_Activity;
import com.example.cjn.myapplication.Activity.Order.AT_Order_XiangQing_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Confirm_Order_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Shop_Item_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Shop_XiangQing_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_WXOK_Activity;
import com.example.cjn.myapplication.View.LoadDialog;
import com.example.cjn.myapplication.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order with WeChat Pay, then the orders, their details and their use. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppRun {
    /**
     * Runs before every test and puts back the two settings that single tests change:
     * backdateMonths, set to 2 in the stamp test, and pageSize, set to 2 in the paging test.
     */
    @Before
    public void payments() {
        // payResult "paid" stands in for WeChat's notice to the server that the order was paid.
        server.setSetting("payResult", "paid");
        // With 0 months an order is dated today; only the stamp test backdates an order so that it
        // comes out expired.
        server.setSetting("backdateMonths", "0");
        server.setSetting("pageSize", "");
    }

    /**
     * Without WeChat the buy fails in place, and the result screen opens only for errCode 0.
     */
    @Test
    public void buyingSendsTheWeChatPayRequestAndOnlyAPaidAnswerShowsThePayResult() {
        signIn("13800007001");
        Activity confirm = confirmFromShopTab("老街火锅(国贸店)", "火锅畅享会员卡");
        assertTrue(visibleTexts(confirm).contains("199.00元"));
        confirm.findViewById(R.id.at_confirm_buy).performClick();
        settle();
        // No WeChat here: it does not take the request, and the screen says the purchase failed.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadDialog);
        assertTrue(visibleTexts(confirm).containsAll(Arrays.asList("购买失败", "请稍后重试")));

        // The WeChat SDK uses -2 for a pay the user cancelled. The callback screen finishes but
        // must not start the result screen.
        assertTrue(weChatAnswers(-2).isFinishing());
        // The start is only peeked, so the queue stays intact and the next(...) call after the
        // errCode 0 answer still finds the result screen. The intent is null when nothing was
        // started at all.
        Intent none = shadowOf(confirm).peekNextStartedActivity();
        assertFalse(none != null && none.getComponent().getClassName().equals(AT_WXOK_Activity.class.getName()));
        assertTrue(weChatAnswers(0).isFinishing());
        Activity result = next(confirm, AT_WXOK_Activity.class);
        assertTrue(visibleTexts(result).contains("支付成功"));
    }

    @Test
    public void paidOrderIsListedAndItsDetailShowsStoresAndRecordsAndUsesIt() {
        signIn("13800007002");
        Activity confirm = confirmFromShopTab("老街火锅(国贸店)", "火锅畅享会员卡");
        confirm.findViewById(R.id.at_confirm_buy).performClick();
        settle();
        // errCode 0 is the only answer that leads on to AT_WXOK_Activity.
        weChatAnswers(0);
        Activity result = next(confirm, AT_WXOK_Activity.class);
        tapText(result, "查看订单");
        Activity orders = next(result, AT_Order_Activity.class);
        settle();
        // The tab whose status argument is "" lists orders of every status.
        tapText(tab(orders, ""), "火锅畅享会员卡");
        // The intent is kept before next(...) takes it, so the same order's detail can be rebuilt
        // fresh once it has been used.
        Intent opened = shadowOf(orders).peekNextStartedActivity();
        Activity detail = next(orders, AT_Order_XiangQing_Activity.class);
        settle();
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("火锅畅享会员卡", "老街火锅(国贸店)", "199.00", "5次", "(3)",
                "北京市朝阳区建国路88号2层", "购买后90天内有效", "立即使用")));

        tapText(detail, "使用记录");
        Activity records = next(detail, AT_Order_JiLu_Activity.class);
        // Read before settle: a paid order that has not been used yet shows the empty-records
        // view.
        assertEquals(View.VISIBLE, records.findViewById(R.id.at_order_nolist).getVisibility());
        settle();
        tapText(detail, "适用门店");
        Activity stores = next(detail, AT_Order_MenDian_Activity.class);
        assertTrue(visibleTexts(stores).containsAll(Arrays.asList("老街火锅(国贸店)", "老街火锅(望京店)", "老街火锅(西单店)")));
        tapText(stores, "老街火锅(望京店)");
        Activity shop = next(stores, AT_Shop_Item_Activity.class);
        settle();
        assertTrue(visibleTexts(shop).contains("火锅畅享会员卡"));

        settle();
        // Opens the store choice on the detail screen. The store tapped next becomes the one whose
        // address is copied and whose name the use dialog shows.
        detail.findViewById(R.id.at_order_mendian_rl).performClick();
        tapText(detail, "老街火锅(望京店)");
        tapText(detail, "复制地址");
        assertEquals("北京市朝阳区望京街9号", ((android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        tapText(detail, "立即使用");
        // The confirm dialog names the chosen store, not the store the item was bought from.
        assertEquals("老街火锅(望京店)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.at_bay_tetle1)).getText().toString());
        tapText(detail, "确认使用");
        settle();
        next(detail, AT_Order_OK_Activity.class);
        // Rebuilt from the saved intent because the first detail screen still holds the count from
        // before the use. After one use the 5 uses drop to 4.
        Activity again = Robolectric.buildActivity(AT_Order_XiangQing_Activity.class, opened).setup().get();
        settle();
        assertTrue(visibleTexts(again).contains("4次"));
        tapText(again, "使用记录");
        assertTrue(visibleTexts(next(again, AT_Order_JiLu_Activity.class)).contains("老街火锅(望京店)"));
    }

    @Test
    public void offSaleAndOutOfStockAnswersShowTheirDialogsAndOtherRefusalsDoNot() {
        signIn("13800007003");
        Activity offSale = confirmOrder("i202");
        offSale.findViewById(R.id.at_confirm_buy).performClick();
        settle();
        assertTrue(visibleTexts(offSale).containsAll(Arrays.asList("抱歉，此商品已下架", "暂时无法购买", "查看其它好物")));
        tapText(offSale, "我知道了");
        assertEquals(MainActivity.class.getName(), shadowOf(offSale).getNextStartedActivity().getComponent().getClassName());
        // Tapping the off-sale dialog's button sets Constant.shop_tpye to 1 and goes back to
        // MainActivity. getNextStartedActivity takes that start off the queue.
        assertEquals(1, Constant.shop_tpye);

        Activity noStock = confirmOrder("i301");
        noStock.findViewById(R.id.at_confirm_buy).performClick();
        settle();
        assertTrue(visibleTexts(noStock).contains("抱歉，此商品库存不足"));

        // Paying an order twice is refused (4005) without a dialog.
        Activity paid = confirmOrder("i501");
        // The first tap pays the order, because payResult is "paid". The second tap asks to pay it
        // again.
        paid.findViewById(R.id.at_confirm_buy).performClick();
        settle();
        paid.findViewById(R.id.at_confirm_buy).performClick();
        settle();
        // The off-sale dialog's text is absent, so the refusal of a repeat pay shows none of the
        // off-sale or out-of-stock dialogs.
        assertFalse(visibleTexts(paid).contains("暂时无法购买"));
    }

    @Test
    public void orderDetailButtonAndStampFollowTheShopStatus() {
        signIn("13800007004");
        pay("i103");
        pay("i102");
        // The newest order is i102. After one use its status is "11", used up.
        useNewestOrderOnce();
        // Only i401, paid after this setting, is dated two months back and comes out expired,
        // "20". The earlier orders keep today's date.
        server.setSetting("backdateMonths", "2");
        pay("i401");
        Activity orders = Robolectric.buildActivity(AT_Order_Activity.class).setup().get();
        settle();

        // "10": not usable yet; the button tells from when and opens nothing.
        Activity notYet = openDetail(orders, "周末聚餐卡");
        // The start date is today plus 30 days, written year.month.day with zero-padded month and
        // day to match the button's text.
        String start = LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        assertEquals(start + "起可以使用", ((TextView) notYet.findViewById(R.id.at_order_xq_next)).getText().toString());
        assertStamps(notYet, View.VISIBLE, View.GONE, View.GONE);
        // Clears the record of the latest dialog, so the null check after the tap proves that the
        // tap opened none.
        ShadowDialog.reset();
        tapText(notYet, start + "起可以使用");
        assertNull(ShadowDialog.getLatestDialog());

        // "11": used up; "20": expired. Neither has the button; each has its stamp.
        assertStamps(openDetail(orders, "双人套餐券"), View.GONE, View.VISIBLE, View.GONE);
        assertStamps(openDetail(orders, "欢唱3小时券"), View.GONE, View.GONE, View.VISIBLE);
    }

    @Test
    public void orderTabsListTheirStatusPageByPage() {
        signIn("13800007005");
        // With two orders per page, the first load shows only the two newest of the three.
        server.setSetting("pageSize", "2");
        pay("i101");
        pay("i103");
        pay("i102");
        useNewestOrderOnce();
        Activity orders = Robolectric.buildActivity(AT_Order_Activity.class).setup().get();
        settle();
        assertEquals(Arrays.asList("双人套餐券", "周末聚餐卡"), names(tab(orders, "")));
        // The pull with true fetches the next page and appends the oldest order, i101, after the
        // two already shown.
        pull(tab(orders, "").findViewById(R.id.srl_fresh), true);
        assertEquals(Arrays.asList("双人套餐券", "周末聚餐卡", "火锅畅享会员卡"), names(tab(orders, "")));
        tapText(orders, "可使用");
        // Status "00" lists only i101. i103 is not usable yet ("10") and i102 is used up ("11"),
        // so neither appears there.
        assertEquals(Arrays.asList("火锅畅享会员卡"), names(tab(orders, "00")));
        tapText(orders, "已使用");
        assertEquals(Arrays.asList("双人套餐券"), names(tab(orders, "11")));
    }

    @Test
    public void failedRequestsSayTheOrderFailedAndLeaveNoStaleRow() {
        signIn("13800007006");
        pay("i101");
        Activity orders = Robolectric.buildActivity(AT_Order_Activity.class).setup().get();
        settle();
        // Everything inside runs with the server unreachable. The orders screen was loaded before,
        // so it starts with one row.
        offline(() -> {
            // The order could not be created: the screen says so.
            assertTrue(visibleTexts(confirmOrder("i101")).contains("购买失败"));
            // A failed refresh leaves no row of the list before it to tap.
            pull(tab(orders, "").findViewById(R.id.srl_fresh), false);
            assertEquals(0, names(tab(orders, "")).size());
        });
    }

    /** From the shop tab, as a signed-in user: the shop, its item, then the buy button. */
    private static Activity confirmFromShopTab(String shopName, String itemName) {
        // Each settle lets the screen just started finish its server request before its rows are
        // tapped.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.at_shop_rl).performClick();
        settle();
        tapText(main, shopName);
        Activity shop = next(main, AT_Shop_Item_Activity.class);
        settle();
        tapText(shop, itemName);
        Activity item = next(shop, AT_Shop_XiangQing_Activity.class);
        settle();
        item.findViewById(R.id.at_sho_xq_buying).performClick();
        Activity confirm = next(item, AT_Confirm_Order_Activity.class);
        settle();
        return confirm;
    }

    /** The confirm-order screen as the item screen opens it, with order/create answered. */
    private static Activity confirmOrder(String itemId) {
        // The shop and item names go in empty. The confirm screen is driven by itemSpecId alone
        // here, and its order/create answer comes from the server's item data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AT_Confirm_Order_Activity.class)
                .putExtra("itemSpecId", itemId).putExtra("items_shop_name", "").putExtra("items_item_name", "");
        Activity confirm = Robolectric.buildActivity(AT_Confirm_Order_Activity.class, intent).setup().get();
        settle();
        return confirm;
    }

    /** Buys the item; the payResult setting has the server take the order as paid. */
    private static void pay(String itemId) {
        confirmOrder(itemId).findViewById(R.id.at_confirm_buy).performClick();
        settle();
    }

    /** WeChat's callback screen, started as WeChat does, with a pay answer of that code. */
    private static Activity weChatAnswers(int errCode) {
        // onResp is called directly with a built PayResp, as WeChat's answer would arrive. The
        // screen is returned so that callers can check that it finished.
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        callback.onResp(answer);
        return callback;
    }

    /**
     * Finds the orders screen's list fragment by its "status" argument, where "" is the all-orders
     * tab. Every fragment in the manager is expected to carry arguments. No match fails the test
     * with the status in the message.
     */
    private static View tab(Activity orders, String status) {
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("status"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab for status " + status);
    }

    /**
     * Reads the name of each row attached to the RecyclerView, top to bottom. Only rows laid out
     * as children are counted, so this reflects what the list shows, not the size of its data.
     */
    private static List<String> names(View tab) {
        List<String> names = new ArrayList<>();
        ViewGroup list = tab.findViewById(R.id.at_order_recy);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.at_order_item_name)).getText().toString());
        }
        return names;
    }

    private static Activity openDetail(Activity orders, String itemName) {
        // Looks the order up in the all-orders tab, so it works for any status.
        tapText(tab(orders, ""), itemName);
        Activity detail = next(orders, AT_Order_XiangQing_Activity.class);
        settle();
        return detail;
    }

    /** Uses the newest order of the list once, through its detail screen. */
    private static void useNewestOrderOnce() {
        Activity orders = Robolectric.buildActivity(AT_Order_Activity.class).setup().get();
        settle();
        // findViewById returns the first match in the view tree, which is the top row of the all
        // tab, the newest order.
        View first = tab(orders, "").findViewById(R.id.at_itemclick);
        first.performClick();
        Activity detail = next(orders, AT_Order_XiangQing_Activity.class);
        settle();
        // Opens the use dialog and confirms it with the store the detail screen has selected, then
        // settles so the use reaches the server before the caller goes on.
        tapText(detail, "立即使用");
        tapText(detail, "确认使用");
        settle();
    }

    /**
     * Checks the detail's bottom button and its used-up and expired stamps as three visibility
     * values, e.g. VISIBLE, GONE, GONE for an order that is not usable yet.
     */
    private static void assertStamps(Activity detail, int button, int used, int expired) {
        assertEquals(button, detail.findViewById(R.id.at_order_bottom).getVisibility());
        assertEquals(used, detail.findViewById(R.id.at_order_xq_shiyong).getVisibility());
        assertEquals(expired, detail.findViewById(R.id.at_order_xq_guoqi).getVisibility());
    }
}
