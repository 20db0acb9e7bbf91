/*
 * WeChat Pay callback screen. The WeChat SDK starts it with the pay result; a successful payment
 * is handed to the open AT_Confirm_Order_Activity (InitWXOK), and this screen closes in every case.
 */
package com.example.cjn.myapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.cjn.myapplication.Activity.Shop.AT_Confirm_Order_Activity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as AT_Confirm_Order_Activity uses for the pay request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 = paid; cancel and failure just close this screen.
            if (resp.errCode == 0 && AT_Confirm_Order_Activity.at_confirm_order_activity != null) {
                AT_Confirm_Order_Activity.at_confirm_order_activity.InitWXOK();
            }
        }
        finish();
    }
}
