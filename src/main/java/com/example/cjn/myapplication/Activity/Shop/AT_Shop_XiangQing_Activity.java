/*
 * Shows the detail page for one shop item and leads on to order confirmation. The item id arrives
 * in the intent, initView stores it, sets up two lists and then posts it to the server; the
 * response is parsed into entry and fills the name, shop, prices, discount rate, a colored tag and
 * the two lists. The buy button reads names from entry and passes them with the id to the
 * confirm-order screen. Call order matters: the id must be read and the adapters created before
 * the request, because the response handler uses both.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Adapter.AT_Shop_XQ_JieShao_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Shop_XQ_XuZhi_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Shop_JieShao;
import com.example.cjn.myapplication.Entry.AT_Shop_XiangQing_Entry;
import com.example.cjn.myapplication.Entry.AT_Shop_XuZhi;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AT_Shop_XiangQing_Activity extends BaseActivity {
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_shop_list1_name)
    TextView at_shop_list1_name;
    @BindView(R.id.at_shop_list1_shop_name)
    TextView at_shop_list1_shop_name;
    @BindView(R.id.at_shop_list1_money)
    TextView at_shop_list1_money;
    @BindView(R.id.at_shop_list1_tag1)
    TextView at_shop_list1_tag1;
    @BindView(R.id.at_shop_xq_money)
    TextView at_shop_xq_money;
    @BindView(R.id.at_shop_xq_zhe)
    TextView at_shop_xq_zhe;
    @BindView(R.id.at_shop_xq_allmoney)
    TextView at_shop_xq_allmoney;
    @BindView(R.id.at_shop_xiangqing_jieshao_recy)
    RecyclerView at_shop_xiangqing_jieshao_recy;//商品介绍
    @BindView(R.id.at_shop_xiangqing_xuzhi_recy)
    RecyclerView at_shop_xiangqing_xuzhi_recy;//购买须知

    AT_Shop_XQ_JieShao_Adapter at_shop_jiesao_atapter;
    AT_Shop_XQ_XuZhi_Adapter at_shop_xuzhi_atapter;

    List<AT_Shop_JieShao> jieshao_list = new ArrayList<>();
    List<AT_Shop_XuZhi> xuzhi_list = new ArrayList<>();

    /**
     * Starts this screen with the id under the key "itemId", the same key initView reads back.
     */
    public static void newInstance(Activity context, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        Intent intent = new Intent(context, AT_Shop_XiangQing_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                //解决软键盘与底部输入框冲突问题
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.cffffff)
                .init();
        // Must come before Api_getItemsInfo, which sends this value as itemsId.
        itemId = getIntent().getExtras().getString("itemId");
        at_title_tv.setText(R.string.at_shop_xiangqing);
        // Adapters have to exist before the request, since the response handler calls setmList on
        // them.
        initAll();
        Api_getItemsInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_shop_xiangqing;
    }

    public void initAll() {
        // Each list gets its own LinearLayoutManager because a RecyclerView layout manager can be
        // attached to only one list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        at_shop_xiangqing_jieshao_recy.setLayoutManager(layoutManager);
        at_shop_jiesao_atapter = new AT_Shop_XQ_JieShao_Adapter(this);
        at_shop_xiangqing_jieshao_recy.setAdapter(at_shop_jiesao_atapter);
        // Turns off nested scrolling for the list, so it does not join in nested scrolling with an
        // enclosing scroll container.
        at_shop_xiangqing_jieshao_recy.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        at_shop_xiangqing_xuzhi_recy.setLayoutManager(layoutManager1);
        at_shop_xuzhi_atapter = new AT_Shop_XQ_XuZhi_Adapter(this);
        at_shop_xiangqing_xuzhi_recy.setAdapter(at_shop_xuzhi_atapter);
        at_shop_xiangqing_xuzhi_recy.setNestedScrollingEnabled(false);
    }


    @OnClick({R.id.at_title_back, R.id.at_sho_xq_buying})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_title_back://返回按钮
                finish();
                break;
            case R.id.at_sho_xq_buying:
                // The "" + prefix turns each value into a String; the names come from whatever
                // entry holds at click time, so they reflect the last loaded response.
                Bundle bundle = new Bundle();
                bundle.putString("itemSpecId", "" + itemId);
                bundle.putString("items_shop_name", "" + entry.getData().getShopVIPCardVO().getShopName());
                bundle.putString("items_item_name", "" + entry.getData().getShopVIPCardVO().getItemName());
                Intent intent = new Intent(this, AT_Confirm_Order_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Gives the new screen a slide transition instead of the default animation.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }
    }

    //获取商品详情
    public String itemId = "";
    /**
     * Starts as an empty object and is replaced wholesale by each parsed response.
     */
    AT_Shop_XiangQing_Entry entry = new AT_Shop_XiangQing_Entry();

    public void Api_getItemsInfo() {
        // The loading dialog is dismissed in every callback below (failure, response and error
        // status), so it never stays up after the request ends.
        ShowLoadDialog();
        final HashMap<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        map.put("itemsId", itemId);
        OkhttpUtil.okHttpPost("https://api.example/shopApi/items/getIteamsInfo", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // The whole response body is mapped onto the entry type; all text below reads from
                // its shop card object.
                entry = gson.fromJson(response.toString(), AT_Shop_XiangQing_Entry.class);
                at_shop_list1_name.setText("" + entry.getData().getShopVIPCardVO().getItemName());
                at_shop_list1_shop_name.setText("" + entry.getData().getShopVIPCardVO().getShopName());
                at_shop_list1_money.setText("" + entry.getData().getShopVIPCardVO().getPriceDiscount());
                // When value is null the tag's visibility is left as the layout set it; it is
                // shown only when both value and code are non-empty, otherwise hidden.
                if (entry.getData().getShopVIPCardVO().getValue() != null) {
                    if (!entry.getData().getShopVIPCardVO().getValue().equals("") && entry.getData().getShopVIPCardVO().getCode() != null && !entry.getData().getShopVIPCardVO().getCode().equals("")) {
                        at_shop_list1_tag1.setVisibility(View.VISIBLE);
                        at_shop_list1_tag1.setText("" + entry.getData().getShopVIPCardVO().getValue());
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(15);
                        // Code is used as the tag's background color, for example "#FF5500" gives
                        // an orange rounded badge with a 15 px corner radius.
                        drawable.setColor(Color.parseColor("" + entry.getData().getShopVIPCardVO().getCode()));
                        at_shop_list1_tag1.setBackground(drawable);
                    } else {
                        at_shop_list1_tag1.setVisibility(View.GONE);
                    }
                }
                // The content field is itself a JSON string holding a list, so it is parsed a
                // second time; the TypeToken keeps the element type for Gson.
                jieshao_list = gson.fromJson(entry.getData().getShopVIPCardVO().getContent(), new TypeToken<List<AT_Shop_JieShao>>() {
                }.getType());
                at_shop_jiesao_atapter.setmList(jieshao_list);

                xuzhi_list = gson.fromJson(entry.getData().getShopVIPCardVO().getSellRemark(), new TypeToken<List<AT_Shop_XuZhi>>() {
                }.getType());
                // Each adapter receives its newly parsed list through setmList.
                at_shop_xuzhi_atapter.setmList(xuzhi_list);

                at_shop_xq_money.setText("" + entry.getData().getShopVIPCardVO().getPriceDiscount());
                // Draws the original price struck through so it reads as the price before
                // discount.
                at_shop_xq_allmoney.getPaint().setFlags(at_shop_xq_allmoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // For example, a normal price of 100 shows as "原价￥100".
                at_shop_xq_allmoney.setText("原价￥" + entry.getData().getShopVIPCardVO().getPriceNormal());
                // A rate of 8 shows as "8折".
                at_shop_xq_zhe.setText(entry.getData().getShopVIPCardVO().getRate() + "折");
            }

            @Override
            public void Errordata(String ErrorStatus) {
                // On an error status only the dialog is closed, and the views keep whatever they
                // showed before.
                DismissLoadDialog();
            }
        });
    }
}
