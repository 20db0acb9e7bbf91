/*
 * Shows one order's details, lets the user pick the store where the order is used, and confirms
 * that use with the server. newInstance passes an order id and a status code as intent extras.
 * initView reads them, then initAll sets up both lists and the status-driven views before the
 * details are requested. The detail response fills the text views and lists, sets the default
 * storeId and phone, and builds the store picker. The picker and the confirm dialog later write to
 * and read from those same fields, and confirmation posts orderId with storeId before opening the
 * success screen.
 */
package com.example.cjn.myapplication.Activity.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.Adapter.AT_Order_GuiZe_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Order_MenDian_Dialog_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Shop_XQ_JieShao_Adapter;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Entry.AT_Order_XiangQing_Entry;
import com.example.cjn.myapplication.Entry.AT_Shop_JieShao;
import com.example.cjn.myapplication.Entry.AT_Shop_XuZhi;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.BottomDialog;
import com.example.cjn.myapplication.View.CENTER_Dialog;
import com.example.cjn.myapplication.View.MaxHeightRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The status code decides the bottom bar: "00" and "10" show it with different text and
 * background, while "11" and "20" hide it and each show one of two images.
 */
public class AT_Order_XiangQing_Activity extends BaseActivity {
    @BindView(R.id.at_title_right_img)
    ImageView at_title_right_img;
    @BindView(R.id.at_shop_xiangqing_jieshao_recy)
    RecyclerView at_shop_xiangqing_jieshao_recy;
    AT_Shop_XQ_JieShao_Adapter at_shop_jiesao_atapter;
    AT_Order_GuiZe_Adapter at_shop_xuzhi_atapter;
    List<AT_Shop_JieShao> jieshao_list = new ArrayList<>();
    List<AT_Shop_XuZhi> xuzhi_list = new ArrayList<>();
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_order_xq_cishu)
    TextView at_order_xq_cishu;
    @BindView(R.id.at_order_xq_item_mame)
    TextView at_order_xq_item_mame;
    @BindView(R.id.at_order_xq_shop_mame)
    TextView at_order_xq_shop_mame;
    @BindView(R.id.at_order_xq_money)
    TextView at_order_xq_money;
    @BindView(R.id.at_order_liet_shop_name)
    TextView at_order_liet_shop_name;
    @BindView(R.id.at_order_list_shop_adderss)
    TextView at_order_list_shop_adderss;
    @BindView(R.id.at_order_sqzk_text)
    TextView at_order_sqzk_text;
    /**
     * True while the introduction list is expanded. It starts false, and the at_order_sq_zk click
     * flips it together with the label, the arrow image and the list's visibility.
     */
    public boolean sqzk = false;
    @BindView(R.id.at_order_sqzk_img)
    ImageView at_order_sqzk_img;
    @BindView(R.id.at_order_guze_recy)
    RecyclerView at_order_guze_recy;
    @BindView(R.id.at_order_bottom)
    RelativeLayout at_order_bottom;
    @BindView(R.id.at_order_xq_next)
    TextView at_order_xq_next;
    @BindView(R.id.at_order_xq_guoqi)
    ImageView at_order_xq_guoqi;
    @BindView(R.id.at_order_xq_shiyong)
    ImageView at_order_xq_shiyong;
    @BindView(R.id.at_order_xiangqing_time)
    TextView at_order_xiangqing_time;
    @BindView(R.id.at_order_mendian_size)
    TextView at_order_mendian_size;
    @BindView(R.id.at_order_mendian_rl)
    RelativeLayout at_order_mendian_rl;
    /**
     * Read from the extras in initView before either request is built, and sent with both the
     * detail and the confirm request.
     */
    public String orderId = "";
    /**
     * Compared with equals in initAll, in onResponse and on the next-button click, so each of
     * those places checks the same code.
     */
    public String shopStatus = "";
    /**
     * Store sent with the confirmation. The detail response sets it to the order's shop id, and
     * picking an entry in the bottom dialog overwrites it.
     */
    public String storeId = "";
    /**
     * Sell records handed to the record screen. Until the detail response replaces it, this is the
     * empty list created here.
     */
    List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.OrderSellRecordVOListBean> list = new ArrayList<>();
    /**
     * Holds the same list object as btm_list once the response arrives, and is handed to the store
     * list screen.
     */
    List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean> listmd = new ArrayList<>();
    /**
     * Number handed to the dialer. It is first set from the order's store and then replaced by the
     * phone of any store picked in the bottom dialog.
     */
    public String shop_Phone = "";

    /**
     * Both values travel as string extras under the same keys that initView reads back.
     */
    public static void newInstance(Context context, String orderId, String shopstatus) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("shopStatus", shopstatus);
        Intent intent = new Intent(context, AT_Order_XiangQing_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true).statusBarColor(R.color.cffffff).init();
        orderId = getIntent().getExtras().getString("orderId");
        shopStatus = getIntent().getExtras().getString("shopStatus");
        at_title_tv.setText(R.string.at_order_xq);
        at_title_right_img.setVisibility(View.VISIBLE);
        // Adapters must exist before Api_getOrderDetails, since onResponse feeds them directly.
        initAll();
        Api_getOrderDetails();

    }

    @SuppressLint("WrongConstant")
    public void initAll() {
        // Nested scrolling is turned off on both lists, so they do not take scroll gestures as
        // separate nested scrollers inside the page.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        at_shop_xiangqing_jieshao_recy.setLayoutManager(manager);
        at_shop_jiesao_atapter = new AT_Shop_XQ_JieShao_Adapter(this);
        at_shop_xiangqing_jieshao_recy.setAdapter(at_shop_jiesao_atapter);
        at_shop_xiangqing_jieshao_recy.setNestedScrollingEnabled(false);


        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        at_order_guze_recy.setLayoutManager(manager1);
        at_shop_xuzhi_atapter = new AT_Order_GuiZe_Adapter(this);
        at_order_guze_recy.setAdapter(at_shop_xuzhi_atapter);
        at_order_guze_recy.setNestedScrollingEnabled(false);
        // The lambda reads the listmd field when clicked, not when registered. After the detail
        // response it passes the response's store list; before that it passes the empty initial
        // list.
        findViewById(R.id.at_order_mendian_label).setOnClickListener(v -> AT_Order_MenDian_Activity.newInstance(this, listmd));

        // A null status skips all three branches. Any other code, "10" included, leaves the
        // layout's default visibility here, and "10" is set up later in onResponse once the start
        // time is known.
        if (shopStatus != null) {
            if (shopStatus.equals("00")) {
                at_order_bottom.setVisibility(View.VISIBLE);
                at_order_xq_next.setBackgroundResource(R.drawable.at_c006cff_5dp);
                at_order_xq_next.setText("立即使用");
                at_order_xq_guoqi.setVisibility(View.GONE);
                at_order_xq_shiyong.setVisibility(View.GONE);
            }
            if (shopStatus.equals("11")) {
                at_order_bottom.setVisibility(View.GONE);
                at_order_xq_guoqi.setVisibility(View.GONE);
                at_order_xq_shiyong.setVisibility(View.VISIBLE);
            }
            if (shopStatus.equals("20")) {
                at_order_bottom.setVisibility(View.GONE);
                at_order_xq_guoqi.setVisibility(View.VISIBLE);
                at_order_xq_shiyong.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Built by btm_Dialog at the end of each detail response and shown by the at_order_mendian_rl
     * click.
     */
    BottomDialog bottomDialog;

    /**
     * Builds the store picker for btm_lists but does not show it. Each call replaces both the
     * adapter field and bottomDialog, and an outside touch does not close the picker.
     */
    public void btm_Dialog(String currentStoreName, final List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean> btm_lists) {
        final View view = View.inflate(this, R.layout.btmdialog, null);
        MaxHeightRecyclerView at_btm_dialog = view.findViewById(R.id.at_btm_dialog);

        TextView at_btm_text = view.findViewById(R.id.at_dia_text);
        at_btm_text.setText("选择使用门店");
        // Closing from the back view keeps the store, phone and storeId that were already
        // selected.
        view.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        at_btm_dialog.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AT_Order_MenDian_Dialog_Adapter(this);
        at_btm_dialog.setAdapter(adapter);
        // currentStoreName is the store name shown, passed so the adapter can tell which entry is
        // current.
        adapter.setmList(btm_lists, currentStoreName);
        bottomDialog = new BottomDialog(this);
        bottomDialog.setContentView(view);
        bottomDialog.setCanceledOnTouchOutside(false);
        // Updates the shown store, the phone used by the dial action and the storeId sent on
        // confirmation, then closes the picker.
        // The position indexes btm_lists, the same list handed to the adapter.
        adapter.setonItemClick(new AT_Order_MenDian_Dialog_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                LogE.LogE("点击事件");
                at_order_liet_shop_name.setText("" + btm_lists.get(position).getStoreName());
                at_order_list_shop_adderss.setText("" + btm_lists.get(position).getStoreAddress());
                shop_Phone = btm_lists.get(position).getStorePhone();
                storeId = btm_lists.get(position).getStoreId();
                bottomDialog.dismiss();

            }
        });
    }

    /**
     * Builds and shows a new confirm dialog titled with shopname. The second button only closes
     * it, while the first sends the confirmation and leaves the dialog open.
     */
    public void Conent_Dialog(String shopname) {
        final View view = View.inflate(this, R.layout.at_order_shiyong, null);

        TextView at_bay_tetle1 = view.findViewById(R.id.at_bay_tetle1);
        TextView at_bay_btn1 = view.findViewById(R.id.at_bay_btn1);
        TextView at_bay_btn2 = view.findViewById(R.id.at_bay_btn2);
        at_bay_tetle1.setText("" + shopname);
        at_bay_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center_dialog.dismiss();
            }
        });
        at_bay_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms with storeId: the order's getShopId() from the response, or the store
                // picked in the bottom dialog.
                Api_orderConfirm();
            }
        });
        center_dialog = new CENTER_Dialog(this);
        center_dialog.setContentView(view);
        center_dialog.setCanceledOnTouchOutside(false);
        center_dialog.show();
    }

    AT_Order_MenDian_Dialog_Adapter adapter;
    CENTER_Dialog center_dialog;

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.at_title_right_img, R.id.at_order_mendian_rl, R.id.at_order_sq_zk, R.id.at_title_back, R.id.at_order_xq_phone, R.id.at_order_xq_adderss, R.id.at_order_xq_next, R.id.at_order_jilu})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.at_title_right_img:
                gzh_dialog.show();
                break;

            case R.id.at_order_xq_next:
                // Only status "00" opens the confirm dialog, naming the store shown; for "10" the
                // button is visible but does nothing.
                if (shopStatus.equals("00")) {
                    Conent_Dialog(at_order_liet_shop_name.getText().toString());
                }


                break;
            case R.id.at_order_mendian_rl:
                bottomDialog.show();
                break;

            case R.id.at_title_back:
                finish();
                break;
            case R.id.at_order_jilu:
                // Passes the list field as it stands at click time, which holds the response's
                // sell records once they have loaded.
                AT_Order_JiLu_Activity.newInstance(this, list);
                break;
            case R.id.at_order_xq_phone:
                // String concatenation turns a null phone into the text "null" rather than
                // throwing.
                callPhone("" + shop_Phone);
                break;
            case R.id.at_order_xq_adderss:
                // Copies the address shown: the order's store, or the store picked in the dialog.
                Utils.copy(this, at_order_list_shop_adderss.getText().toString());
                AT_Toast.AT_Toast("复制成功");
                break;
            case R.id.at_order_sq_zk:
                // Trace from the initial state: sqzk is false, so the first tap sets the label to
                // "收起", shows the up arrow, makes the list visible and sets sqzk to true. The next
                // tap reverses each of these steps.
                if (sqzk) {
                    at_order_sqzk_text.setText("查看商品详情");
                    at_order_sqzk_img.setImageResource(R.mipmap.at_order_xia);
                    sqzk = false;
                    at_shop_xiangqing_jieshao_recy.setVisibility(View.GONE);
                } else {
                    at_order_sqzk_text.setText("收起");
                    at_order_sqzk_img.setImageResource(R.mipmap.at_order_shang);
                    sqzk = true;
                    at_shop_xiangqing_jieshao_recy.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void callPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; for example, 12345 becomes
        // tel:12345. The user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Replaced by each parsed detail response, and read only inside that response handler.
     */
    AT_Order_XiangQing_Entry entry = new AT_Order_XiangQing_Entry();
    List<AT_Order_XiangQing_Entry.DataBean.OrderDetailsVOBean.StoreVOListBean> btm_list = new ArrayList<>();

    public void Api_getOrderDetails() {
        ShowLoadDialog();
        Map<String, String> map = new HashMap<>();
        // Each request carries a fresh key16 value. The "" + prefix sends a null orderId as the
        // text "null".
        map.put("key16", Utils.getRandomValue());
        map.put("orderId", "" + orderId);
        OkhttpUtil.okHttpPost("https://shop-api.example/shopApi/order/getOrderDetails", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On failure or Errordata only the loading dialog closes. The views keep their
                // defaults, storeId stays empty and no store picker is built.
                DismissLoadDialog();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // The parse result is dereferenced straight through getData() and
                // getOrderDetailsVO(), so every line below assumes the response carries both.
                entry = gson.fromJson(response.toString(), AT_Order_XiangQing_Entry.class);
                at_order_xq_item_mame.setText("" + entry.getData().getOrderDetailsVO().getItemName());
                at_order_xq_shop_mame.setText("" + entry.getData().getOrderDetailsVO().getShopName());
                at_order_xq_money.setText("" + entry.getData().getOrderDetailsVO().getPayAmount());

                // itemContent and remark are JSON strings nested inside the JSON response, so each
                // needs its own parse. The TypeToken keeps the element type, so each entry becomes
                // a typed AT_Shop_JieShao or AT_Shop_XuZhi.
                jieshao_list = gson.fromJson(entry.getData().getOrderDetailsVO().getItemContent(), new TypeToken<List<AT_Shop_JieShao>>() {
                }.getType());
                at_shop_jiesao_atapter.setmList(jieshao_list);


                xuzhi_list = gson.fromJson(entry.getData().getOrderDetailsVO().getRemark(), new TypeToken<List<AT_Shop_XuZhi>>() {
                }.getType());
                at_shop_xuzhi_atapter.setmList(xuzhi_list);
                // The order's shop id is the default store for confirmation until the user picks
                // another one in the picker.
                storeId = entry.getData().getOrderDetailsVO().getShopId();
                // btm_list and listmd both point at this same response list; the picker indexes
                // btm_list and the store screen gets listmd.
                btm_list = entry.getData().getOrderDetailsVO().getStoreVOList();
                // The default phone comes from getStoreVO(), the same store whose name and address
                // are shown below.
                shop_Phone = entry.getData().getOrderDetailsVO().getStoreVO().getStorePhone();
                at_order_xiangqing_time.setText(entry.getData().getOrderDetailsVO().getStartTime() + "-" + entry.getData().getOrderDetailsVO().getEndTime());
                at_order_xq_cishu.setText(entry.getData().getOrderDetailsVO().getRecount() + "次");
                // With 3 stores the row is shown with "(3)"; with 1 or 0 it is hidden. A null list
                // skips both branches and leaves the row as it was.
                if (entry.getData().getOrderDetailsVO().getStoreVOList() != null) {
                    if (entry.getData().getOrderDetailsVO().getStoreVOList().size() > 1) {
                        at_order_mendian_rl.setVisibility(View.VISIBLE);
                        at_order_mendian_size.setText("(" + entry.getData().getOrderDetailsVO().getStoreVOList().size() + ")");
                    } else {
                        at_order_mendian_rl.setVisibility(View.GONE);
                    }
                }

                at_order_liet_shop_name.setText("" + entry.getData().getOrderDetailsVO().getStoreVO().getStoreName());
                at_order_list_shop_adderss.setText("" + entry.getData().getOrderDetailsVO().getStoreVO().getStoreAddress());
                list = entry.getData().getOrderDetailsVO().getOrderSellRecordVOList();
                listmd = entry.getData().getOrderDetailsVO().getStoreVOList();

                // For status "10" the bar is shown with the at_cb4d4ff_5dp background and the
                // start time in its text. The click handler only acts on "00", so tapping this
                // button does nothing.
                if (shopStatus.equals("10")) {
                    at_order_bottom.setVisibility(View.VISIBLE);
                    at_order_xq_guoqi.setVisibility(View.GONE);
                    at_order_xq_shiyong.setVisibility(View.GONE);

                    at_order_xq_next.setBackgroundResource(R.drawable.at_cb4d4ff_5dp);
                    at_order_xq_next.setText(entry.getData().getOrderDetailsVO().getStartTime() + "起可以使用");


                }
                // The store name is read back from the view and trimmed, so the adapter compares
                // against the name exactly as shown.
                btm_Dialog(at_order_liet_shop_name.getText().toString().trim(), btm_list);


            }

            @Override
            public void Errordata(String Error) {
                DismissLoadDialog();
            }
        });
    }

    /**
     * Sends whatever storeId holds at tap time: the shop id from the response, or the last store
     * picked.
     */
    public void Api_orderConfirm() {
        ShowLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        map.put("orderId", "" + orderId);
        map.put("storeId", "" + storeId);
        OkhttpUtil.okHttpPost("https://shop-api.example/shopApi/order/orderConfirm", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                // Any response that reaches onResponse opens the success screen; its body is not
                // read.
                AT_Order_OK_Activity.newInstance(AT_Order_XiangQing_Activity.this);
            }

            @Override
            public void Errordata(String Error) {
                DismissLoadDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_order_xiangqing;
    }

}
