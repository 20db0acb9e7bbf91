/*
 * Confirm-order screen. On start it reads a spec id and two display names from the intent, posts a
 * create-order request, and fills the total, amount and image from the reply. It also stores
 * orderId from that reply. The buy button posts a gotoPay request with that orderId and hands the
 * returned signing fields to the WeChat SDK as a PayReq. A request failure or a rejected payment
 * request shows a failure dialog. Error codes 8002 and 8003 from gotoPay show a product dialog
 * whose buttons set Constant flags and return to MainActivity. The back key and the title back
 * button both ask before leaving, and center_dialog always holds the most recently built dialog.
 */
package com.example.cjn.myapplication.Activity.Shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_WX_Entry;
import com.example.cjn.myapplication.Entry.AT_XiaDan_Entry;
import com.example.cjn.myapplication.MainActivity;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.GlideRoundTransform;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.CENTER_Dialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import okhttp3.Call;

public class AT_Confirm_Order_Activity extends BaseActivity {
    @BindView(R.id.at_title_tv)
    TextView at_title_tv;
    @BindView(R.id.at_confirm_img)
    ImageView at_confirm_img;
    CENTER_Dialog center_dialog;
    /**
     * Static reference set in initView to the most recently created instance of this screen.
     */
    public static AT_Confirm_Order_Activity at_confirm_order_activity;
    @BindView(R.id.at_confirm_allmoney)
    TextView at_confirm_allmoney;
    @BindView(R.id.at_confirm_money)
    TextView at_confirm_money;
    /**
     * Starts as empty strings, then replaced from the intent extras in initView. If an extra is
     * missing, getString yields null, and initAll's "" + null shows the text "null".
     */
    public String itemSpecId = "";
    public String items_shop_name = "";
    public String items_item_name = "";
    /**
     * Empty until the create-order reply arrives, so tapping buy before then sends an empty
     * orderId to gotoPay.
     */
    public String orderId = "";

    @BindView(R.id.at_shop_name)
    TextView at_shop_name;
    @BindView(R.id.at_item_name)
    TextView at_item_name;
    private IWXAPI api;
    AT_XiaDan_Entry entry = new AT_XiaDan_Entry();
    AT_WX_Entry wxentry = new AT_WX_Entry();

    /**
     * The three bundle keys must match the keys initView reads back. Starting the activity without
     * extras makes getExtras() null in initView.
     */
    public static void newInstance(Context context, String itemSpecId, String items_shop_name, String items_item_name) {
        Bundle bundle = new Bundle();
        bundle.putString("itemSpecId", itemSpecId);
        bundle.putString("items_shop_name", items_shop_name);
        bundle.putString("items_item_name", items_item_name);
        Intent intent = new Intent(context, AT_Confirm_Order_Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_confirm_order;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff).init();
        at_confirm_order_activity = AT_Confirm_Order_Activity.this;
        // The app id registered here must equal request.appId in Api_gotoPay for the payment
        // request to match this registration.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        itemSpecId = getIntent().getExtras().getString("itemSpecId");
        items_shop_name = getIntent().getExtras().getString("items_shop_name");
        items_item_name = getIntent().getExtras().getString("items_item_name");
        at_title_tv.setText(R.string.at_shop_confirm_order);
        // Api_create runs asynchronously, so initAll fills in the names before the order reply
        // comes back.
        Api_create(itemSpecId);
        initAll();
    }

    public void initAll() {
        at_item_name.setText("" + items_item_name);
        at_shop_name.setText("" + items_shop_name);
    }

    //弹出Dialog
    public void Center_Dialog(String code) {
        // The at_bay layout is shared by three dialogs, and each one overwrites its texts. Codes
        // other than 8002 and 8003 keep the layout's default texts while still getting the
        // navigation buttons.
        View view = View.inflate(this, R.layout.at_bay, null);
        TextView at_bay_tetle1 = view.findViewById(R.id.at_bay_tetle1);
        TextView at_bay_tetle2 = view.findViewById(R.id.at_bay_tetle2);
        TextView at_bay_btn1 = view.findViewById(R.id.at_bay_btn1);
        TextView at_bay_btn2 = view.findViewById(R.id.at_bay_btn2);
        if (code.equals("8002")) {//商品已下架
            at_bay_tetle1.setText("抱歉，此商品已下架");
            at_bay_tetle2.setText("暂时无法购买");
            at_bay_btn1.setText("查看其它好物");
            at_bay_btn2.setText("我知道了");
        }
        if (code.equals("8003")) {//库存不足
            at_bay_tetle1.setText("抱歉，此商品库存不足");
            at_bay_tetle2.setText("暂时无法购买");
            at_bay_btn1.setText("查看其它好物");
            at_bay_btn2.setText("我知道了");
        }
        at_bay_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Constant flags are set before MainActivity is started. CLEAR_TOP together
                // with SINGLE_TOP reuses an existing MainActivity, finishing the activities above
                // it, this one included, and delivers the intent through onNewIntent instead of
                // creating a new instance.
                Constant.Mian = 1;
                Constant.shop_tpye = 1;
                Constant.shop_SuaXin = 1;
                Intent intent = new Intent();
                intent.setClass(AT_Confirm_Order_Activity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        at_bay_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.Mian = 1;
                Constant.shop_tpye = 1;
                Constant.shop_SuaXin = 1;
                Intent intent = new Intent();
                intent.setClass(AT_Confirm_Order_Activity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // Each call builds a new dialog and overwrites center_dialog. Turning off outside-touch
        // cancel keeps a stray tap from hiding the message.
        center_dialog = new CENTER_Dialog(this);
        center_dialog.setContentView(view);
        center_dialog.setCanceledOnTouchOutside(false);
        center_dialog.show();
    }

    //支付失败弹出Dialog
    @SuppressLint("WrongConstant")
    public void Bay_ShiBai_Dialog() {
        View view = View.inflate(this, R.layout.at_bay, null);
        TextView at_bay_tetle1 = view.findViewById(R.id.at_bay_tetle1);
        TextView at_bay_tetle2 = view.findViewById(R.id.at_bay_tetle2);
        TextView at_bay_btn1 = view.findViewById(R.id.at_bay_btn1);
        TextView at_bay_btn2 = view.findViewById(R.id.at_bay_btn2);
        at_bay_tetle1.setText("购买失败");
        at_bay_tetle2.setText("请稍后重试");
        at_bay_btn1.setText("我知道了");
        // The failure dialog keeps only one button, which dismisses it and then leaves for
        // MainActivity the same way Center_Dialog's buttons do.
        at_bay_btn2.setVisibility(View.GONE);
        at_bay_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                center_dialog.dismiss();
                Constant.Mian = 1;
                Constant.shop_tpye = 1;
                Constant.shop_SuaXin = 1;
                Intent intent = new Intent();
                intent.setClass(AT_Confirm_Order_Activity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        center_dialog = new CENTER_Dialog(this);
        center_dialog.setContentView(view);
        center_dialog.setCanceledOnTouchOutside(false);
        center_dialog.show();
    }

    //返回按钮弹出Dialog
    @SuppressLint("WrongConstant")
    public void Back_Dialog() {
        View view = View.inflate(this, R.layout.at_bay, null);
        TextView at_bay_tetle1 = view.findViewById(R.id.at_bay_tetle1);
        TextView at_bay_tetle2 = view.findViewById(R.id.at_bay_tetle2);
        TextView at_bay_btn1 = view.findViewById(R.id.at_bay_btn1);
        TextView at_bay_btn2 = view.findViewById(R.id.at_bay_btn2);
        at_bay_tetle1.setText("确认要放弃支付？");
        at_bay_tetle2.setVisibility(View.GONE);
        at_bay_btn1.setText("继续支付");
        at_bay_btn2.setText("确认离开");
        at_bay_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                center_dialog.dismiss();
            }
        });
        at_bay_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                center_dialog.dismiss();
                finish();
            }
        });
        center_dialog = new CENTER_Dialog(this);
        center_dialog.setContentView(view);
        // Uses setCancelable(false), not just outside-touch blocking, so this prompt closes only
        // through its two buttons.
        center_dialog.setCancelable(false);
        center_dialog.show();
    }

    public void InitWXOK() {
        AT_WXOK_Activity.newInstance(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default finish never runs. The only way
        // out through back is "确认离开", which calls finish itself.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {//如果是按下的回退键
            //执行退出劝阻查看要不要退出
            Back_Dialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Buy and title back share this handler and are told apart by view id.
     */
    @OnClick({R.id.at_title_back, R.id.at_confirm_buy})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.at_confirm_buy) {
            Api_gotoPay(orderId);
        } else if (id == R.id.at_title_back) {
            Back_Dialog();
        }
    }

    /*创建订单*/
    public void Api_create(String itemSpecId) {
        // The loading dialog is shown before the request and dismissed at the start of each of the
        // three callbacks.
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        map.put("itemSpecId", itemSpecId);
        OkhttpUtil.okHttpPost("https://shop.example/orderApi/order/create", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
                Bay_ShiBai_Dialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // Replaces the placeholder entry. Both money fields get "元" appended, so an amount
                // of 9.9 shows as "9.9元".
                entry = gson.fromJson(response.toString(), AT_XiaDan_Entry.class);
                at_confirm_allmoney.setText(entry.getData().getOrderVO().getTotalAmount() + "元");
                // Saved here because Api_gotoPay needs it. This is the only place orderId gets a
                // real value.
                orderId = entry.getData().getOrderVO().getOrderId();
                at_confirm_money.setText(entry.getData().getOrderVO().getAmount() + "元");
                // "" + turns a null image into the text "null", which fails to load and shows
                // ic_launcher instead. CenterCrop runs before GlideRoundTransform, so the rounding
                // acts on the cropped image.
                Glide.with(AT_Confirm_Order_Activity.this).load("" + entry.getData().getOrderVO().getOrderImage())
                        .error(R.mipmap.ic_launcher)
                        .transform(new CenterCrop(), new GlideRoundTransform(AT_Confirm_Order_Activity.this, 5))
                        .into(at_confirm_img);
            }

            // A server error on create only closes the loader, with no message, and orderId stays
            // empty.
            @Override
            public void Errordata(String response) {
                DismissLoadDialog();
            }
        });
    }


    /*购买商品*/
    public void Api_gotoPay(String orderId) {
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        // Sends the orderId field as last set by the create reply, not a fresh create, so repeated
        // buy taps reuse the same order.
        map.put("orderId", orderId);
        map.put("payMethod", "1");
        OkhttpUtil.okHttpPost("https://shop.example/orderApi/order/gotoPay", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
                Bay_ShiBai_Dialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                wxentry = gson.fromJson(response.toString(), AT_WX_Entry.class);
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                // Each field is prefixed with "" so that a null value from the reply becomes the
                // text "null" rather than a null field.
                request.partnerId = "" + wxentry.getData().getGotoPayMap().getPartnerid();
                request.prepayId = "" + wxentry.getData().getGotoPayMap().getPrepayid();
                // The WeChat app-pay request takes this fixed package value rather than a value
                // from the server reply.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = "" + wxentry.getData().getGotoPayMap().getNoncestr();
                request.timeStamp = "" + wxentry.getData().getGotoPayMap().getTimestamp();
                request.sign = "" + wxentry.getData().getGotoPayMap().getSign();
                // The loading dialog is shown again after sendReq so the screen stays blocked
                // while the WeChat app handles the payment; a request WeChat did not take shows
                // the payment-failed dialog instead.
                if (api.sendReq(request)) {
                    ShowLoadDialog();
                } else {
                    Bay_ShiBai_Dialog();
                }
            }

            @Override
            public void Errordata(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                // The error body is parsed as ErrorBean. Only 8002 and 8003 open a dialog; any
                // other code just closes the loader silently. The two checks exclude each other,
                // so at most one dialog opens.
                ErrorBean errorBean = gson.fromJson(response.toString(), ErrorBean.class);

                if (errorBean.getCode().equals("8002")) {//商品已下架
                    Center_Dialog("8002");
                }
                if (errorBean.getCode().equals("8003")) {//库存不足
                    Center_Dialog("8003");
                }

            }
        });
    }
}
