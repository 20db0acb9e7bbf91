/*
 * Shows the account page: a masked phone number, the time from Utils.dataTime, an avatar loaded
 * from a stored file path, and a credit panel at_my_kall. Constant.HomeShow and a server refresh
 * decide whether that panel is shown. initView measures the panel's natural height and sets
 * onlyone, so the next onResume skips the HomeShow check that initView already made. Later
 * resumes, and the fragment being shown again, call Api_refresh anew. Api_refresh parses the reply
 * into at_home_entry and then either hides the panel or opens it through ObjectfeiruAnimator and
 * animateOpen. These drive the panel's layout height through createDropAnimator.
 */
package com.example.cjn.myapplication.Fragment.My;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.cjn.myapplication.Activity.HuanKuan.AT_My_JieKuan_Activity;
import com.example.cjn.myapplication.Activity.My.AT_About_Activity;
import com.example.cjn.myapplication.Activity.My.AT_Help_Activity;
import com.example.cjn.myapplication.Activity.My.AT_More_Activity;
import com.example.cjn.myapplication.Activity.My.AT_My_News_Activity;
import com.example.cjn.myapplication.Activity.Order.AT_Order_Activity;
import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_Home_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.GlideRoundTransform;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.StringUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class AT_My_Fragment extends BaseFragment {
    @BindView(R.id.at_my_userimg)
    ImageView at_my_userimg;
    @BindView(R.id.at_my_userphone)
    TextView at_my_userphone;
    @BindView(R.id.at_my_time)
    TextView at_my_time;
    /**
     * Set true in initView and cleared by the first onResume after it, so that resume does not
     * repeat the HomeShow branch and the refresh just run in initView.
     */
    public boolean onlyone = false;
    @BindView(R.id.at_my_kall)
    RelativeLayout at_my_kall;
    @BindView(R.id.at_my_allmoney)
    TextView at_my_allmoney;
    @BindView(R.id.at_my_money)
    TextView at_my_money;
    /**
     * Natural height of at_my_kall, measured in initView. animateOpen grows the panel from 0 up to
     * this value.
     */
    public int height = 0;
    /**
     * Starts as an empty entry and is replaced by each reply parsed in Api_refresh.
     */
    AT_Home_Entry at_home_entry = new AT_Home_Entry();

    public static AT_My_Fragment newInstance() {
        return new AT_My_Fragment();

    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化沉浸式
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, .2f)  //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        onlyone = true;
        // Only a saved, non-empty phone is masked: characters 3 to 6 become stars, so 12345678901
        // shows as 123****8901.
        if (!App.settings.getString("phone", "").equals("")) {
            StringBuilder mainPhone = new StringBuilder(App.settings.getString("phone", ""));
            mainPhone.replace(3, 7, "****");
            at_my_userphone.setText("" + mainPhone.toString());
        }
        at_my_time.setText("" + Utils.dataTime());
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED measure gives the panel's wrap-content size even while it is hidden,
        // and that size becomes the animation target, also when HomeShow turns true later.
        at_my_kall.measure(w, h);
        height = at_my_kall.getMeasuredHeight();
        //height即为展开view的高度
        if (Constant.HomeShow) {
            Api_refresh();
        } else {
            // A GONE panel stays hidden until a refresh with status common opens it through
            // ObjectfeiruAnimator.
            at_my_kall.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my;
    }


    /**
     * Each id here also gets a click listener in AT_My_Fragment_ViewBinding. at_my_userimg matches
     * no case in the switch, so its taps start nothing.
     */
    @OnClick({R.id.at_my_about, R.id.at_my_order, R.id.at_my_help, R.id.at_my_jilu, R.id.at_my_more, R.id.at_title_right_img, R.id.at_my_userimg})
    public void onclick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The news and loan-record screens are started here with the right-to-left slide
            // transition. The other four screens open through their own newInstance helpers.
            case R.id.at_title_right_img:
                Bundle bundle = new Bundle();
                intent = new Intent(getActivity(), AT_My_News_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.at_my_jilu:
                intent = new Intent(getActivity(), AT_My_JieKuan_Activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.at_my_about:
                AT_About_Activity.newInstance(getActivity());
                break;
            case R.id.at_my_order:
                AT_Order_Activity.newInstance(getActivity());
                break;
            case R.id.at_my_help:
                AT_Help_Activity.newInstance(getActivity());
                break;
            case R.id.at_my_more:
                AT_More_Activity.newInstance(getActivity());
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // The avatar path is stored in settings using the saved phone number as the key, so each
        // number has its own path. An empty result skips the Glide load below.
        String pathImage = App.settings.getString("" + App.settings.getString("phone", ""), "");
        LogE.LogCs("图片地址" + pathImage);
        if (!App.settings.getString("phone", "").equals("")) {
            StringBuilder mainPhone = new StringBuilder(App.settings.getString("phone", ""));
            mainPhone.replace(3, 7, "****");
            at_my_userphone.setText("" + mainPhone.toString());
        }
        // The first resume after initView only clears the flag, because initView already ran the
        // same branch. Every later resume re-checks HomeShow.
        if (onlyone) {
            onlyone = false;
        } else {
            LogE.LogCs("onResume.HomeShow:  " + Constant.HomeShow);
            LogE.LogCs("onResume.CreditStatus:  " + Constant.CreditStatus);
            if (Constant.HomeShow) {
                Api_refresh();
            } else {
                at_my_kall.setVisibility(View.GONE);
            }

        }
        at_my_time.setText("" + Utils.dataTime());
        if (!pathImage.equals("")) {

            File pathFile = new File(pathImage);
            // Glide loads the file, center-crops it and then applies GlideRoundTransform, showing
            // ic_launcher if loading fails.
            Glide.with(getActivity())
                    .load(pathFile)
                    .error(R.mipmap.ic_launcher)//加载出错的图片
                    .transform(new CenterCrop(), new GlideRoundTransform(getActivity(), 5))  //圆角
                    .into(at_my_userimg);
        }
    }

    /**
     * Each call posts a fresh random key16. A reply whose credit status is common opens the panel
     * and fills both amounts; a failure, an error callback or any other status hides the panel.
     */
    public void Api_refresh() {
        String key16 = Utils.getRandomValue();
        HashMap<String, String> datas = new HashMap<>();
        datas.put("key16", key16);
        OkhttpUtil.okHttpPost("https://www.loanapp.example/cashLoanApi/customer/refresh", datas, new CallBackUtil.CallBackString() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFailure(Call call, Exception e) {
                // A failed request hides the panel and closes any load dialog. Errordata hides the
                // panel without touching the dialog.
                DismissLoadDialog();
                at_my_kall.setVisibility(View.GONE);
            }

            @SuppressLint("WrongConstant")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response) {
                LogE.LogCs("我的页面请求：" + response);
                Gson gson = new Gson();
                at_home_entry = gson.fromJson(response.toString(), AT_Home_Entry.class);
                // The reply is read as data.creditInfo.creditStatus with no null checks along the
                // way, so it must carry that path.
                if (!at_home_entry.getData().getCreditInfo().getCreditStatus().equals("common")) {
                    at_my_kall.setVisibility(View.GONE);
                } else {
                    // The panel opens before the amounts are filled. It animates only if it is
                    // currently GONE, so repeated common replies do not replay the animation.
                    ObjectfeiruAnimator();
                    //展示可用额度
                    String mainString;
                    // A null or empty usable amount is shown as num2thousand00 of "0.00". The
                    // credit amount below gets no such fallback.
                    if (at_home_entry.getData().getCreditInfo().getUsableAmount() == null || at_home_entry.getData().getCreditInfo().getUsableAmount().equals("")) {
                        mainString = StringUtil.num2thousand00("0.00");
                    } else {
                        mainString = StringUtil.num2thousand00(at_home_entry.getData().getCreditInfo().getUsableAmount());
                    }
                    at_my_money.setText("" + mainString);
                    at_my_allmoney.setText("" + StringUtil.num2thousand00(at_home_entry.getData().getCreditInfo().getCreditAmount()));

                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void Errordata(String errorMsg) {
                at_my_kall.setVisibility(View.GONE);

            }


        });


    }

    @SuppressLint("WrongConstant")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (Constant.HomeShow) {
                //刷新
                Api_refresh();
            } else {
                //隐藏view
                at_my_kall.setVisibility(View.GONE);
            }

        }
    }

    @SuppressLint("WrongConstant")
    private void ObjectfeiruAnimator() {
        // Checking for GONE first makes opening idempotent, and the panel is made VISIBLE before
        // its height starts growing from 0.
        if (at_my_kall.getVisibility() == View.GONE) {
            at_my_kall.setVisibility(View.VISIBLE);
            animateOpen(at_my_kall);
        }
    }

    @SuppressLint("WrongConstant")
    private void animateOpen(View view) {
//       利用一个属性动画计算出View的高度0到实际高度逐渐变高的动画
        ValueAnimator valueAnimator = createDropAnimator(view, 0, height);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(260).start();

    }

    /**
     * Shrinks the view from 800 to 0 over 1000 ms, decelerating. The listener then sets it GONE at
     * the end, so it takes no layout space afterwards.
     */
    private void animateClose(View view) {
        ValueAnimator valueAnimator = createDropAnimator(view, 800, 0);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @SuppressLint("WrongConstant")
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(1000).start();


    }

    /**
     * Returns the animator unstarted, so callers set the interpolator, duration and listeners. On
     * each frame the current int is written into the view's layout height and the params are set
     * back, which makes the view lay out again at that height.
     */
    private ValueAnimator createDropAnimator(View view, int start, int end) {
//        借助系统提供的这个类创建这种属性动画创建一个属性动画
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
//        添加一个更新的监听传递一个属性动画当前更新的值
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int intValue = (int) animation.getAnimatedValue();
//                取出该view的声明参数
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
//                动态的设置该view高度就是传递进来的当前的高度
                layoutParams.height = intValue;
//                重新赋值
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;

    }

}
