/*
 * Shows an agreement page in a WebView and keeps the next button locked during a five-second
 * countdown. The page URL carries the customer name and ID number from App.settings, plus today's
 * date. Once the countdown ends, tapping next posts to the contract endpoint. A successful post
 * opens AT_ShouXin_OK_Activity and finishes this screen. The timeok flag is shared by the
 * countdown and the click handler, and it is the only thing that gates the request. The back key
 * and the title back button both show a confirm dialog, and that dialog's item click closes the
 * screen.
 */
package com.example.cjn.myapplication.Activity.ShouXin;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseActivity;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.ErrorBean;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.AT_SX_Back_Dialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class AT_ShouQuan_Web_Activity extends BaseActivity {

    @BindView(R.id.at_title_tv)
    TextView at_title_tv;

    @BindView(R.id.at_web)
    WebView at_web;

    @BindView(R.id.at_next)
    TextView at_next;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * False while the countdown runs. The initial true is overwritten when initView calls jishi5.
     */
    boolean timeok=true;

    /**
     * Replaced by the parsed body of each error response.
     */
    ErrorBean errorBean = new ErrorBean();

    @Override
    public int getLayoutId() {
        return R.layout.at_shouquan_web;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this) .keyboardEnable(true)  .statusBarDarkFont(true,0.2f)  //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .fitsSystemWindows(true)   .statusBarColor(R.color.cffffff).init();

        at_web.getSettings().setJavaScriptEnabled(true);
        // Settings keys that are missing give empty strings, so those query parameters are sent
        // with no value.
        String weburl = "https://www.lender.example/contract/agreement/CCS_our3.html?customer_name="+ App.settings.getString("custName","") +"&customer_idcard_type=身份证&customer_idcard_no="+ App.settings.getString("idCard","") +"&sign_date="+ Utils.toDay();
        at_web.loadUrl(weburl);

        // Keeps link navigation inside the WebView by loading every requested URL itself. An SSL
        // error cancels that load.
        at_web.setWebViewClient(new WebViewClient() {
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
          }

          @Override
          public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
          }
        });

        // The dialog's item click dismisses the dialog and finishes this activity without sending
        // any request.
        at_sx_back_dialog.setonItemClick(new AT_SX_Back_Dialog.onItemClick() {
          @Override
          public void onItemClick() {
            at_sx_back_dialog.dismiss();
            AT_ShouQuan_Web_Activity.this.finish();
          }
        });

        // Starts the countdown as the last step of setup, which locks the next button right away.
        jishi5();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Consumes the back key on ACTION_DOWN and shows the dialog instead of closing. All other
        // keys go to the default handling.
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            switch(keyCode){
                case KeyEvent.KEYCODE_BACK:
                    at_sx_back_dialog.show();
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode,event);
    }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @OnClick({R.id.at_title_back, R.id.at_next})
  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.at_title_back:
          at_sx_back_dialog.show();
        break;
      case R.id.at_next:
          // Taps during the countdown are ignored, so no contract request can be sent before it
          // finishes.
          if(timeok){
              Api_contract();
          }
          break;
    }
  }


  /**
   * Countdown: secondsLeft is a one-element array so the inner class can decrement it. Ticks run
   * every 1000 ms starting immediately, showing 5, 4, 3, 2, 1 seconds, and on the sixth tick the
   * button turns to "下一步" and timeok becomes true.
   */
  public void jishi5(){
      // Cleared before the timer is scheduled, so a tap that lands before the first tick is still
      // rejected.
      timeok=false;

      final long[] secondsLeft = {5};
      //初始化
      timer = new Timer();
      timerTask = new TimerTask() {
          @Override
          public void run() {
              // TimerTask runs on a background thread, so the button's text and background are
              // changed only inside runOnUiThread.
              runOnUiThread(new Runnable() {
                  @Override
                  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                  public void run() {
                      try {
                          if(secondsLeft[0] >0){
                              // The postfix decrement shows the current count and then lowers it.
                              // With 5, the button shows "5秒" and the next tick sees 4.
                              at_next.setText(secondsLeft[0]--+"秒");
                              at_next.setBackground(getResources().getDrawable(R.drawable.at_cb4d4ff_5dp, null));
                          }else{
                              timeok=true;
                              at_next.setText("下一步");
                              at_next.setBackground(getResources().getDrawable(R.drawable.at_c006cff_5dp, null));
                              // Cancels the task and the timer and sets both to null, so onDestroy
                              // finds nothing left to cancel.
                              timerTask.cancel();
                              timer.cancel();
                              timerTask=null;
                              timer=null;
                          }
                      } catch (Exception e) {
                          LogE.LogE("看看这个Exception：  "+e);
                      }
                  }
              });
          }
      };
      // Delay 0 and period 1000 ms: the first tick runs at once and one runs each second after
      // that.
      timer.schedule(timerTask, 0, 1000);
  }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDestroy() {
        super.onDestroy();

        // Stops any countdown still running, so no tick touches the views after the activity is
        // destroyed.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask=null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timeok=true;
        at_next.setText("下一步");
        at_next.setBackground(getResources().getDrawable(R.drawable.at_c006cff_5dp, null));
    }



    public void  Api_contract(){
        // Shows the loading dialog before posting. Each of the three callbacks dismisses it.
        ShowLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("key16", Utils.getRandomValue());
        OkhttpUtil.okHttpPost("https://www.lender.example/lenderCashLoanApi/customer/contract",map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }
            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Intent intent = new Intent(AT_ShouQuan_Web_Activity.this, AT_ShouXin_OK_Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
                finish();
            }
            @Override
            public void Errordata(String errorJson) {
                DismissLoadDialog();
                Gson gson = new Gson();
                errorBean = gson.fromJson(errorJson.toString(), ErrorBean.class);
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                AT_Toast.AT_Toast(errorBean.getMsg()+"");
            }
        });
    }
}
