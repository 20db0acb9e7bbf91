/*
 * Drives the shop screens end to end under Robolectric, using the server and the step helpers
 * inherited from AppRun. Most tests start on MainActivity's shop tab through shopTab, follow
 * started screens with next, and check what each screen shows through visibleTexts and shopNames.
 * The server's pageSize setting controls paging and is cleared before every test. shopNames walks
 * the view tree and scrolls each scrollable RecyclerView, so cards off screen are counted too, in
 * adapter order. A few tests build adapters by hand to check how tags are bound on their own.
 */
package com.example.cjn.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Activity.Login.AT_Phone_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Confirm_Order_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Shop_FenLei_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Shop_Item_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Shop_XiangQing_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_SouSuo_Activity;
import com.example.cjn.myapplication.Adapter.AT_Home_YiDi_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Shop_List_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Shop_List_Dialog_Adapter;
import com.example.cjn.myapplication.Entry.AT_Shop_Item_Entry;
import com.example.cjn.myapplication.Entry.AT_Shop_List_Eentry.DataBean.LocalShopInfoBean.OtherShopsVOListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab, its category and search screens, a shop and its item up to the order. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppRun {
    @Before
    public void defaultPages() {
        // Cleared before each test, so a pageSize set by an earlier test never carries over.
        server.setSetting("pageSize", "");
    }

    @Test
    public void shopTabShowsBannersMenuAndLocalShopsAndOpensCategoryAndSearch() {
        Activity main = shopTab();
        assertEquals(2, bannerCount(main, R.id.at_homebanner));
        assertEquals(2, bannerCount(main, R.id.at_shop_banner2));
        // The second banner's web page opens once.
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.at_shop_banner2)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals("周末好去处", next(main, AT_Web_Activity.class).getIntent().getStringExtra("title"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("北京", "美食", "休闲娱乐", "丽人", "运动健身", "生活服务")));
        // Only the local shops of the default city, before any other-regions page has loaded.
        assertEquals(Arrays.asList("老街火锅(国贸店)", "悦动健身(望京店)", "清颜美容", "星光KTV"), shopNames(main));

        tapText(main, "美食");
        Activity category = next(main, AT_Shop_FenLei_Activity.class);
        // The category screen loads its list when it is created, so settle lets that request
        // finish before the checks.
        settle();
        assertTrue(visibleTexts(category).contains("美食"));
        assertEquals(Arrays.asList("老街火锅(国贸店)", "面包小镇", "外滩西餐厅"), shopNames(category));

        main.findViewById(R.id.at_shop_sousuo).performClick();
        Activity search = next(main, AT_SouSuo_Activity.class);
        search(search, "洗车");
        assertEquals(Arrays.asList("珠江洗车"), shopNames(search));
    }

    @Test
    public void shopAsksForSignInThenShowsItemNotesAndRulesAndConfirmsTheOrder() {
        Activity main = shopTab();
        // Tapping a card while signed out opens the phone sign-in screen; after signIn, the same
        // shop screen is used again without being reopened.
        tapText(main, "老街火锅(国贸店)");
        Activity shop = next(main, AT_Shop_Item_Activity.class);
        settle();
        assertTrue(visibleTexts(shop).containsAll(Arrays.asList("老街火锅(国贸店)", "月销量1286", "10:00-22:00",
                "北京市朝阳区建国路88号2层", "火锅畅享会员卡", "双人套餐券", "查看全部3张卡")));

        tapText(shop, "火锅畅享会员卡");
        next(shop, AT_Phone_Activity.class);
        signIn("13800005001");
        tapText(shop, "查看全部3张卡");
        settle();
        assertTrue(visibleTexts(shop).contains("周末聚餐卡"));
        // The item screen shows its own loading dialog, so the all-cards dialog is taken here.
        Dialog allCards = ShadowDialog.getLatestDialog();
        tapText(shop, "火锅畅享会员卡");
        Activity item = next(shop, AT_Shop_XiangQing_Activity.class);
        // Opening the item must also close the all-cards dialog it was opened from.
        assertFalse(allCards.isShowing());
        settle();
        assertTrue(visibleTexts(item).containsAll(Arrays.asList("火锅畅享会员卡", "199.00", "原价￥298.00", "6.7折",
                "锅底任选一份", "招牌肥牛一份", "购买后90天内有效", "每次到店使用一次，不与其他优惠同享")));

        item.findViewById(R.id.at_sho_xq_buying).performClick();
        Activity confirm = next(item, AT_Confirm_Order_Activity.class);
        settle();
        assertTrue(visibleTexts(confirm).containsAll(Arrays.asList("老街火锅(国贸店)", "火锅畅享会员卡", "199.00元")));
        // The total is the item price with the currency unit added.
        assertEquals("199.00元", ((TextView) confirm.findViewById(R.id.at_confirm_allmoney)).getText().toString());
    }

    @Test
    public void localShopsPageThenOtherRegionsPageAndPullingDownStartsAgain() {
        Activity main = shopTab();
        View list = main.findViewById(R.id.srl_fresh);
        // Loading more after the last local page brings the other-regions page, headed by its
        // label and ended by the no-more marker.
        pull(list, true);
        assertEquals(Arrays.asList("老街火锅(国贸店)", "悦动健身(望京店)", "清颜美容", "星光KTV", "面包小镇", "外滩西餐厅", "珠江洗车"),
                shopNames(main));
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("其他城市商家", "没有更多了")));
        // A pull-down refresh goes back to the first local page and drops the other-regions
        // section.
        pull(list, false);
        assertEquals(Arrays.asList("老街火锅(国贸店)", "悦动健身(望京店)", "清颜美容", "星光KTV"), shopNames(main));
        assertFalse(visibleTexts(main).contains("其他城市商家"));

        // In Shanghai the one local shop is the last local page: other regions follow and page on.
        main.findViewById(R.id.at_shop_city).performClick();
        tapText(main, "上海");
        settle();
        // The single Shanghai shop comes first, and other regions follow on the same screen; the
        // end marker is absent because more pages remain.
        assertEquals(Arrays.asList("外滩西餐厅", "老街火锅(国贸店)", "悦动健身(望京店)", "清颜美容", "星光KTV"), shopNames(main));
        assertFalse(visibleTexts(main).contains("没有更多了"));
        pull(list, true);
        assertEquals(Arrays.asList("外滩西餐厅", "老街火锅(国贸店)", "悦动健身(望京店)", "清颜美容", "星光KTV", "面包小镇", "珠江洗车"),
                shopNames(main));
        assertTrue(visibleTexts(main).contains("没有更多了"));
    }

    @Test
    public void categoryLoadsMoreUntilTheLastPageAndRefreshesFromPageOne() {
        // With two per page, the three food shops take two loads, and a third load adds nothing.
        server.setSetting("pageSize", "2");
        Activity main = shopTab();
        tapText(main, "美食");
        Activity category = next(main, AT_Shop_FenLei_Activity.class);
        settle();
        View list = category.findViewById(R.id.srl_fresh);
        assertEquals(Arrays.asList("老街火锅(国贸店)", "面包小镇"), shopNames(category));
        pull(list, true);
        assertEquals(Arrays.asList("老街火锅(国贸店)", "面包小镇", "外滩西餐厅"), shopNames(category));
        pull(list, true);
        // Loading past the last page keeps three shops and adds no duplicates.
        assertEquals(3, shopNames(category).size());
        pull(list, false);
        assertEquals(Arrays.asList("老街火锅(国贸店)", "面包小镇"), shopNames(category));

        // A later page that comes back empty keeps the shops shown.
        server.setSetting("pageSize", "3");
        // With three per page, page two of three food shops is empty, so the empty-state view
        // stays hidden and the two shops remain.
        pull(list, true);
        assertEquals(View.GONE, category.findViewById(R.id.at_no_list).getVisibility());
        assertEquals(Arrays.asList("老街火锅(国贸店)", "面包小镇"), shopNames(category));
        // A refresh clears the cards with the list: none are left to tap while it fails.
        offline(() -> pull(list, false));
        assertEquals(0, shopNames(category).size());
    }

    @Test
    public void shopTapsBeforeItsInfoArrivesDoNothing() {
        // Opened directly with only a shopId and inside offline, so the shop info never arrives.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AT_Shop_Item_Activity.class).putExtra("shopId", "s1");
        offline(() -> {
            Activity shop = Robolectric.buildActivity(AT_Shop_Item_Activity.class, start).setup().get();
            settle();
            tap(shop.findViewById(R.id.at_shop_item_timecilick));
            tap(shop.findViewById(R.id.at_shop_item_listsize));
            // Neither tap may open a dialog while the shop info is missing.
            assertNull(ShadowDialog.getLatestDialog());
        });
    }

    @Test
    public void aCardTagWithNoColourIsHidden() {
        Activity main = shopTab();
        // A card whose code is null; both adapters must hide its first tag view.
        List<AT_Shop_Item_Entry.DataBean.ShopBean.ItemnfoListBean> cards = new Gson().fromJson("[{\"itemName\":\"双人套餐券\",\"value\":\"双人\",\"code\":null}]",
                new TypeToken<List<AT_Shop_Item_Entry.DataBean.ShopBean.ItemnfoListBean>>() { }.getType());
        AT_Shop_List_Adapter inline = new AT_Shop_List_Adapter(main);
        AT_Shop_List_Dialog_Adapter dialog = new AT_Shop_List_Dialog_Adapter(main);
        inline.setmList(cards);
        dialog.setmList(cards);
        // Holders are created and bound by hand against a bare FrameLayout parent, with no
        // RecyclerView or layout pass involved.
        AT_Shop_List_Adapter.ViewHolder row = inline.onCreateViewHolder(new FrameLayout(main), 0);
        inline.onBindViewHolder(row, 0);
        AT_Shop_List_Dialog_Adapter.ViewHolder dialogRow = dialog.onCreateViewHolder(new FrameLayout(main), 0);
        dialog.onBindViewHolder(dialogRow, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.at_shop_list1_tag1).getVisibility());
        assertEquals(View.GONE, dialogRow.itemView.findViewById(R.id.at_shop_list1_tag1).getVisibility());
    }

    @Test
    public void searchPagesAndAnEmptyQueryIsRefused() {
        Activity main = shopTab();
        main.findViewById(R.id.at_shop_sousuo).performClick();
        Activity search = next(main, AT_SouSuo_Activity.class);
        // The query matches four shops on the first page, and the pull after it loads the fifth.
        search(search, "卡");
        assertEquals(Arrays.asList("老街火锅(国贸店)", "悦动健身(望京店)", "清颜美容", "面包小镇"), shopNames(search));
        pull(search.findViewById(R.id.srl_fresh), true);
        assertEquals(Arrays.asList("老街火锅(国贸店)", "悦动健身(望京店)", "清颜美容", "面包小镇", "珠江洗车"), shopNames(search));

        // Matching ignores case: ktv finds the KTV shop.
        search(search, "ktv");
        assertEquals(Arrays.asList("星光KTV"), shopNames(search));
        search(search, "");
        assertEquals("请输入要搜索的商户名称", toast());
        // The cards shown are the ones in the list: none are left from the search before.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.at_shop_sousuo_recy)).getChildCount());
    }

    @Test
    public void aRecycledShopCardShowsOnlyItsOwnTags() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AT_Home_YiDi_Adapter adapter = new AT_Home_YiDi_Adapter(main);
        // Three cards: two coloured tags; an empty first tag and a coloured second tag; and no tag
        // list at all.
        adapter.setmList(Arrays.asList(new Gson().fromJson("[{\"tagList\":[{\"code\":\"#FF6A3D\",\"value\":\"人气火锅\"},"
                + "{\"code\":\"#3D8BFF\",\"value\":\"会员特惠\"}]},{\"tagList\":[{\"code\":\"\",\"value\":\"\"},"
                + "{\"code\":\"#27AE60\",\"value\":\"24小时营业\"}]},{\"tagList\":null}]", OtherShopsVOListBean[].class)));
        AT_Home_YiDi_Adapter.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(card, 0);
        // The holder that showed card 0 is rebound to card 1: the empty tag is skipped, so the
        // coloured one moves into tag1, and tag2 is hidden rather than keeping card 0's text.
        adapter.onBindViewHolder(card, 1);
        assertEquals("24小时营业", card.at_shop_tag1.getText().toString());
        assertEquals(View.GONE, card.at_shop_tag2.getVisibility());
        adapter.onBindViewHolder(card, 0);
        // A null tag list hides both tag views, even on a holder that last showed two.
        adapter.onBindViewHolder(card, 2);
        assertEquals(View.GONE, card.at_shop_tag1.getVisibility());
        assertEquals(View.GONE, card.at_shop_tag2.getVisibility());
    }

    /** MainActivity with its shop tab tapped and the first local page shown. */
    private static Activity shopTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the shop tab starts the first local page load, and settle waits for it.
        main.findViewById(R.id.at_shop_rl).performClick();
        settle();
        return main;
    }

    private static void search(Activity screen, String words) {
        EditText box = screen.findViewById(R.id.at_shop_sousuo_edtext);
        box.setText(words);
        // Takes the same path as the keyboard's search key; settle then waits for the results.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static int bannerCount(Activity activity, int id) {
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
        // The adapter count is the number of banner pages loaded, not the number of views created.
        return pager.getAdapter().getCount();
    }

    /** The names on the shop cards, in screen order, scrolling through lists that scroll. */
    private static List<String> shopNames(Activity activity) {
        List<String> names = new ArrayList<>();
        collectNames(activity.getWindow().getDecorView(), names);
        return names;
    }

    private static void collectNames(View view, List<String> names) {
        // Hidden subtrees are skipped, so cards in gone sections are never counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.at_shop_name) {
            names.add(((TextView) view).getText().toString());
        }
        // Only a list that can scroll may have cards off screen; any other group is read by
        // recursing into its children.
        if (view instanceof RecyclerView && (view.canScrollVertically(1) || view.canScrollVertically(-1))) {
            RecyclerView list = (RecyclerView) view;
            Map<Integer, String> byPosition = new TreeMap<>();
            // Scrolls up by 1 << 20, which is 1048576 pixels, to start from the top whatever the
            // current position.
            list.scrollBy(0, -(1 << 20));
            do {
                // Each visible card's names are gathered on their own, and the first is stored
                // under the card's adapter position, so a card seen again after scrolling replaces
                // its entry instead of being added twice.
                for (int i = 0; i < list.getChildCount(); i++) {
                    List<String> one = new ArrayList<>();
                    collectNames(list.getChildAt(i), one);
                    byPosition.put(list.getChildAdapterPosition(list.getChildAt(i)), one.get(0));
                }
                // Half a viewport per step, so every card is fully on screen at some step; the
                // loop stops once every adapter position has been seen.
                list.scrollBy(0, list.getHeight() / 2);
            } while (byPosition.size() < list.getAdapter().getItemCount());
            // The TreeMap orders names by position, which gives adapter order whatever the scroll
            // order was.
            names.addAll(byPosition.values());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
