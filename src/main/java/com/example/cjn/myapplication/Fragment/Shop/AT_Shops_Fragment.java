/*
 * Builds the shop home screen from a header request and a paged list of shops. The header request
 * goes to homeMenu and supplies the city label, two carousels, a menu grid and the city list for a
 * bottom dialog. The shop list shows local shops and, once the local pages run out, continues into
 * a second paged list of shops from elsewhere. initView sets userIp and starts both the header
 * request and a pull-to-refresh, while lazyLoad calls dataall, which creates the shop adapters and
 * the city dialog that the network callbacks later fill. Refresh resets both lists and page
 * counters, and load-more pages whichever list isLast marks as active. Every request sends userIp,
 * and picking a city replaces it and refreshes.
 */
package com.example.cjn.myapplication.Fragment.Shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.cjn.myapplication.Activity.AT_Web_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Shop_FenLei_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_Shop_Item_Activity;
import com.example.cjn.myapplication.Activity.Shop.AT_SouSuo_Activity;
import com.example.cjn.myapplication.Adapter.AT_Bottom_Dialog_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Home_FuJin_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Home_YiDi_Adapter;
import com.example.cjn.myapplication.Adapter.AT_Shop_CaiDan_Adapter;
import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Constant;
import com.example.cjn.myapplication.Entry.AT_Shop_List_Eentry;
import com.example.cjn.myapplication.Entry.AT_Shop_Top_Entry;
import com.example.cjn.myapplication.Entry.Beam_Xbanner;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.GlideRoundTransform;
import com.example.cjn.myapplication.Utils.LogE;
import com.example.cjn.myapplication.Utils.Utils;
import com.example.cjn.myapplication.View.BottomDialog;
import com.example.cjn.myapplication.View.MaxHeightRecyclerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AT_Shops_Fragment extends BaseFragment {
    @BindView(R.id.at_home_fujin_recy)
    RecyclerView at_home_fujin_recy;
    @BindView(R.id.at_scroll)
    ScrollView at_scroll;
    @BindView(R.id.at_shop_text1)
    TextView at_shop_text1;
    @BindView(R.id.at_shop_text2)
    TextView at_shop_text2;
    @BindView(R.id.at_shop_qita_recy)
    RecyclerView at_shop_qita_recy;
    @BindView(R.id.at_homebanner)
    XBanner at_homebanner; //首页轮播
    /**
     * Image URLs for the first carousel, in the same order as getFirstCarouselList, because the
     * image loader reads them by banner position.
     */
    List<Beam_Xbanner> imgesUrl = new ArrayList<>();
    @BindView(R.id.at_shop_banner2)
    XBanner at_shop_banner2; //二级轮播
    /**
     * Image URLs for the second carousel, kept in the same order as getSecCarouselList for the
     * same reason.
     */
    List<Beam_Xbanner> imgesUrl2 = new ArrayList<>();
    /**
     * Grid adapter for local shops; dataall creates a new one each time it runs.
     */
    AT_Home_FuJin_Adapter at_home_fuJin_adapter;
    AT_Home_YiDi_Adapter at_home_yidi_shop_adapter;
    /**
     * Copied from each local-shop response; 1 means the local list has no more pages, which
     * switches load-more to the other-city list. onRefresh does not reset it; the next local
     * response does.
     */
    public int isLast = 0;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.at_shop_city)
    TextView at_shop_city;

    /**
     * Built once in dataall; onclick shows it, and its back button or a city pick dismisses it.
     */
    BottomDialog bottomDialog;
    /**
     * City names in cityList order, so a dialog position also indexes entry's cityList to find the
     * matching aip.
     */
    List<String> list_city = new ArrayList<>();
    /**
     * Sent as the aip parameter of every request; it starts as Constant.IP and is replaced when a
     * city is picked.
     */
    String userIp = "";
    /**
     * Next page to request for each list, counted from 1; onRefresh sets both back to 1.
     */
    int BenDi_page = 1;
    int YiDi_page = 1;
    /**
     * Set by lazyLoad so that the onResume which follows it is skipped once.
     */
    public boolean onlyone = false;

    @BindView(R.id.at_home_caidan_recy)
    RecyclerView at_home_caidan_recy;
    AT_Shop_CaiDan_Adapter at_home_caiDan_adapter;
    // 底部弹出的城市选择器适配器
    AT_Bottom_Dialog_Adapter adapter;


    /**
     * Latest other-city response; entry_yidi_list collects its shops across pages and backs the
     * second grid.
     */
    AT_Shop_List_Eentry shop_list_Yientry = new AT_Shop_List_Eentry();
    List<AT_Shop_List_Eentry.DataBean.LocalShopInfoBean.OtherShopsVOListBean> entry_yidi_list = new ArrayList<>();

    /**
     * Latest local response; entrylist collects its shops across pages and backs the first grid.
     */
    AT_Shop_List_Eentry shop_list_entry = new AT_Shop_List_Eentry();
    List<AT_Shop_List_Eentry.DataBean.LocalShopInfoBean.OtherShopsVOListBean> entrylist = new ArrayList<>();
    /**
     * Header data, replaced by the homeMenu response and read again when a city is tapped in the
     * dialog.
     */
    public AT_Shop_Top_Entry entry = new AT_Shop_Top_Entry();

    public static AT_Shops_Fragment newInstance() {
        return new AT_Shops_Fragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {

        // Light status bar with dark icons; onHiddenChanged reapplies only the keyboard and
        // dark-font parts.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.cffffff)
                .init();
        userIp = Constant.IP;
        // The header is requested once per view creation; refreshing does not repeat it, so the
        // carousels, menu and city list stay as first loaded.
        Api_homeMenu();
        // Starts a refresh; the handler installed below loads the first page of local shops.
        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));//刷新样式
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 当刷新后重置 表示无更多数据的状态
                smartRefreshLayout.resetNoMoreData();
                // Hide the other-city section until a local response with isLast 1 shows it again.
                at_shop_text1.setVisibility(View.GONE);
                at_shop_text2.setVisibility(View.GONE);
                at_shop_qita_recy.setVisibility(View.GONE);
                // Lists are cleared before page 1 is requested because both response handlers
                // append to them.
                entry_yidi_list.clear();
                YiDi_page = 1;
                entrylist.clear();
                BenDi_page = 1;
                Api_localShopInfo(userIp, BenDi_page);
                LogE.LogE("下拉刷新");
            }
        });
        // Example: local pages 1 and 2 load, page 2 reports isLast 1, and page 1 of other shops is
        // fetched along with it; on the next pull-up isLast is 1, so YiDi_page becomes 2 and
        // other-city page 2 is requested.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // 加载更多
                if (isLast == 1) {
                    YiDi_page++;
                    Api_otherShopInfo(userIp, YiDi_page);
                } else {
                    BenDi_page++;
                    Api_localShopInfo(userIp, BenDi_page);
                }
                LogE.LogE("上拉加载更多");

            }
        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Marks in Constant that the shop list has been lazily loaded.
        Constant.at_shop_list = true;
        LogE.LogCs("shop_lazyLoad   " + Constant.at_shop_list);
        onlyone = true;
        // Creates the adapters and the dialog that the network callbacks write into.
        dataall();

    }

    /**
     * Wires both shop grids and the city bottom dialog; each call makes new adapters, so data set
     * on the earlier ones is not carried over.
     */
    public void dataall() {

        at_home_fuJin_adapter = new AT_Home_FuJin_Adapter(getActivity());
        // Two columns; nested scrolling is off so the grid moves with the outer ScrollView.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        at_home_fujin_recy.setNestedScrollingEnabled(false);
        at_home_fujin_recy.setLayoutManager(layoutManager);
        at_home_fujin_recy.setAdapter(at_home_fuJin_adapter);
        at_home_fuJin_adapter.setonItemClick(new AT_Home_FuJin_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {

                Bundle bundle = new Bundle();
                // position indexes entrylist, the list handed to this adapter by
                // Api_localShopInfo; joining with "" turns a null value into the text null.
                bundle.putString("shopId", "" + entrylist.get(position).getShopId());
                bundle.putString("remarkUrl", "" + entrylist.get(position).getRemarkUrl());
                Intent intent = new Intent(getActivity(), AT_Shop_Item_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // The same slide transition is used for every shop and web page opened from this
                // screen.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

            }
        });
        //异地商户适配器
        at_home_yidi_shop_adapter = new AT_Home_YiDi_Adapter(getActivity());
        // Vertical scrolling is disabled so the grid does not scroll on its own inside the page's
        // ScrollView.
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        at_shop_qita_recy.setNestedScrollingEnabled(false);
        at_shop_qita_recy.setLayoutManager(layoutManager2);
        at_shop_qita_recy.setAdapter(at_home_yidi_shop_adapter);
        at_home_yidi_shop_adapter.setonItemClick(new AT_Home_YiDi_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                LogE.LogCs("首页异地Item点击  " + position);
                LogE.LogCs("首页异地实体类数据： " + shop_list_Yientry.toString());
                LogE.LogCs("首页异地List集合数据： " + entry_yidi_list.size());

                Bundle bundle = new Bundle();
                // position indexes entry_yidi_list, which holds every other-city page in the order
                // it was loaded.
                bundle.putString("shopId", "" + entry_yidi_list.get(position).getShopId());
                bundle.putString("remarkUrl", "" + entry_yidi_list.get(position).getRemarkUrl());
                Intent intent = new Intent(getActivity(), AT_Shop_Item_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });

        // 底部弹出城市选择
        View view = View.inflate(getActivity(), R.layout.btmdialog, null);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.at_btm_dialog);
        TextView textView = view.findViewById(R.id.at_dia_text);
        textView.setText("选择地区");
        view.findViewById(R.id.at_dia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AT_Bottom_Dialog_Adapter(getActivity());
        recyclerView.setAdapter(adapter);
        bottomDialog = new BottomDialog(getActivity());
        bottomDialog.setContentView(view);
        // Touches outside are ignored, so only the back button or a city pick closes the dialog.
        bottomDialog.setCanceledOnTouchOutside(false);
        adapter.setonItemClick(new AT_Bottom_Dialog_Adapter.onItemClick() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(int position) {
                LogE.LogE("点击事件");
                // 点击后Ip地址发生变化且刷新
                userIp = entry.getData().getHomeMenu().getCityList().get(position).getAip();
                // The refresh reloads both shop lists for the new aip; the header is not requested
                // again.
                smartRefreshLayout.autoRefresh();
                at_shop_city.setText("" + list_city.get(position).trim());
                bottomDialog.dismiss();

            }
        });

    }

    //刷新首页轮播图
    public void lunBo(final AT_Shop_Top_Entry entry) {
        // Copies each first-carousel image URL into imgesUrl, appending without clearing it first.
        for (int i = 0; i < entry.getData().getHomeMenu().getFirstCarouselList().size(); i++) {
            Beam_Xbanner beam_xbanner = new Beam_Xbanner();
            beam_xbanner.setUrl("" + entry.getData().getHomeMenu().getFirstCarouselList().get(i).getImageUrl());
            imgesUrl.add(beam_xbanner);
        }

        at_homebanner.setBannerData(R.layout.at_home_lunbo, imgesUrl);
        // Auto-play only with two or more images; a single image stays still.
        at_homebanner.setAutoPlayAble(imgesUrl.size() > 1);
        at_homebanner.setPointsIsVisible(false);
        at_homebanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                ImageView itemView = view.findViewById(R.id.at_home_lunbo);
                Glide.with(getActivity()).load(imgesUrl.get(position).getUrl())
                        .centerCrop()
                        .transform(new CenterCrop(), new GlideRoundTransform(mActivity, 6))
                        .into(itemView);
            }
        });
        at_homebanner.setPageTransformer(Transformer.Default);
        at_homebanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                //1:商户，2:网页
                if (entry.getData().getHomeMenu().getFirstCarouselList().get(position).getType() == 1 && entry.getData().getHomeMenu().getFirstCarouselList().get(position).getShopId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", "" + entry.getData().getHomeMenu().getFirstCarouselList().get(position).getShopId());
                    bundle.putString("remarkUrl", "" + entry.getData().getHomeMenu().getFirstCarouselList().get(position).getRemarkUrl());
                    Intent intent = new Intent(getActivity(), AT_Shop_Item_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }
                // These are separate checks, but a type cannot be both 1 and 2, so at most one
                // page opens per tap.
                if (entry.getData().getHomeMenu().getFirstCarouselList().get(position).getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "" + entry.getData().getHomeMenu().getFirstCarouselList().get(position).getUrl());
                    bundle.putString("title", "" + entry.getData().getHomeMenu().getFirstCarouselList().get(position).getTitle());
                    Intent intent = new Intent(getActivity(), AT_Web_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }

            }
        });

    }

    //刷新菜单
    public void caidan(final AT_Shop_Top_Entry entry) {
        // Five columns with vertical scrolling off, so the menu lays out as a fixed block inside
        // the page.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        at_home_caidan_recy.setLayoutManager(layoutManager);
        at_home_caiDan_adapter = new AT_Shop_CaiDan_Adapter(getActivity());
        at_home_caidan_recy.setAdapter(at_home_caiDan_adapter);
        // The menu rows come straight from the header's system menu list, and the click handler
        // indexes that same list by position.
        at_home_caiDan_adapter.setmList(entry.getData().getHomeMenu().getSystemMenuList());

        at_home_caiDan_adapter.setonItemClick(new AT_Shop_CaiDan_Adapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                // userIp is read at tap time, so after a city change the category page gets the
                // new aip.
                AT_Shop_FenLei_Activity.newInstance(getActivity(),
                        userIp,
                        entry.getData().getHomeMenu().getSystemMenuList().get(position).getMenuId()+"",
                        entry.getData().getHomeMenu().getSystemMenuList().get(position).getName()+"");
            }
        });


    }

    //刷新二级轮播
    public void lunBo2(final AT_Shop_Top_Entry entry) {
        // Works like lunBo for the second carousel, but auto-play and indicator points are left at
        // XBanner's defaults.
        for (int i = 0; i < entry.getData().getHomeMenu().getSecCarouselList().size(); i++) {
            Beam_Xbanner beam_xbanner = new Beam_Xbanner();
            beam_xbanner.setUrl("" + entry.getData().getHomeMenu().getSecCarouselList().get(i).getImageUrl());
            imgesUrl2.add(beam_xbanner);
        }

        at_shop_banner2.setBannerData(R.layout.at_shop_lunbo2, imgesUrl2);
        at_shop_banner2.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView itemView = view.findViewById(R.id.at_shop_lunbo2);
                Glide.with(getActivity()).load(imgesUrl2.get(position).getUrl())
                        .transform(new CenterCrop(), new GlideRoundTransform(mActivity, 6))
                        .into(itemView);

            }
        });
        at_shop_banner2.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                //1:商户，2:网页
                if (entry.getData().getHomeMenu().getSecCarouselList().get(position).getType() == 1 && entry.getData().getHomeMenu().getSecCarouselList().get(position).getShopId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", "" + entry.getData().getHomeMenu().getSecCarouselList().get(position).getShopId());
                    bundle.putString("remarkUrl", "" + entry.getData().getHomeMenu().getSecCarouselList().get(position).getRemarkUrl());
                    Intent intent = new Intent(getActivity(), AT_Shop_Item_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }
                if (entry.getData().getHomeMenu().getSecCarouselList().get(position).getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "" + entry.getData().getHomeMenu().getSecCarouselList().get(position).getUrl());
                    bundle.putString("title", "" + entry.getData().getHomeMenu().getSecCarouselList().get(position).getTitle());
                    Intent intent = new Intent(getActivity(), AT_Web_Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }

            }
        });

    }

    // 刷新底部弹窗选择框的数据
    public void fillCityDialog(AT_Shop_Top_Entry entry) {
        // Cleared first so a new city list replaces the old one instead of adding to it.
        list_city.clear();
        for (int i = 0; i < entry.getData().getHomeMenu().getCityList().size(); i++) {
            list_city.add(entry.getData().getHomeMenu().getCityList().get(i).getCity());
        }
        // Hands the adapter the names together with the trimmed current city label.
        adapter.setmList(list_city, at_shop_city.getText().toString().trim());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onlyone) { // lazyLoad 之后的第一次 onResume 不处理
            // Clearing the flag lets later resumes reach the else branch, which only logs.
            onlyone = false;
            LogE.LogE("shop----NOonResume");
        } else {
            LogE.LogE("shop----onResume" + Constant.shop_tpye);

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again; the fitsSystemWindows and color settings
        // from initView are not reapplied here.
        if (!hidden) {
            LogE.LogCs("shop_onHiddenChanged");
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /**
     * ButterKnife routes the three header buttons here by view id.
     */
    @OnClick({R.id.at_shop_city, R.id.at_shop_kf, R.id.at_shop_sousuo})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.at_shop_city:
                bottomDialog.show();
                break;
            case R.id.at_shop_kf:
                gzh_dialog.show();
                break;
            case R.id.at_shop_sousuo: // 商户搜索
                // Search opens with the current userIp.
                AT_SouSuo_Activity.newInstance(getActivity(), userIp);
                break;

        }
    }

    //异地
    public void Api_otherShopInfo(String IP, int page) {
        // Each request sends a fresh Utils.getRandomValue() as key16, plus aip and page.
        Map<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("aip", IP + "");
        params.put("page", page + "");
        OkhttpUtil.okHttpPost("https://mall.example/shopApi/index/otherShopInfo", params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                // Both finish calls run on every outcome, so the spinner stops whether a refresh
                // or a load-more started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                LogE.LogCs("首页异地数据" + response);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                Gson gson = new Gson();
                // The last response is replaced, but its shops are appended, so entry_yidi_list
                // holds every page loaded since the last refresh.
                shop_list_Yientry = gson.fromJson(response.toString(), AT_Shop_List_Eentry.class);
                // 接口数据赋值给集合
                entry_yidi_list.addAll(shop_list_Yientry.getData().getLocalShopInfo().getOtherShopsVOList());
                at_home_yidi_shop_adapter.setmList(entry_yidi_list);

                // isLast 1 shows the end text and turns off load-more until onRefresh calls
                // resetNoMoreData.
                if (shop_list_Yientry.getData().getLocalShopInfo().getIsLast() == 1) {
                    at_shop_text2.setVisibility(View.VISIBLE);
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    //没有更多数据
                } else {
                    at_shop_text2.setVisibility(View.GONE);

                }
            }

            @Override
            public void Errordata(String error) {
                // On a reported error only the spinners stop; the lists and their adapter stay as
                // they were.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        });


    }

    //本地商家
    public void Api_localShopInfo(String IP, int page) {
        // The local counterpart of Api_otherShopInfo, sending the same three parameters.
        Map<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("aip", IP + "");
        params.put("page", page + "");
        OkhttpUtil.okHttpPost("https://mall.example/shopApi/index/localShopInfo", params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                LogE.LogCs("首页本地数据 " + response);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                Gson gson = new Gson();
                shop_list_entry = gson.fromJson(response.toString(), AT_Shop_List_Eentry.class);
                // 接口数据赋值给集合
                entrylist.addAll(shop_list_entry.getData().getLocalShopInfo().getOtherShopsVOList());
                at_home_fuJin_adapter.setmList(entrylist);
                // Stored in the field so the load-more handler knows which endpoint to page next.
                isLast = shop_list_entry.getData().getLocalShopInfo().getIsLast();
                if (isLast == 1) {
                    at_shop_text1.setVisibility(View.VISIBLE);
                    at_shop_qita_recy.setVisibility(View.VISIBLE);
                    // Follows the last local page with the first other-city request; YiDi_page is
                    // 1 right after a refresh.
                    Api_otherShopInfo(userIp, YiDi_page);

                } else {
                    // Keeps the other-city section hidden while more local pages remain.
                    at_shop_text1.setVisibility(View.GONE);
                    at_shop_qita_recy.setVisibility(View.GONE);
                }
            }

            @Override
            public void Errordata(String error) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        });


    }

    // 商圈首页数据
    public void Api_homeMenu() {
        // Sends only key16 and aip; there is no page number because the header comes in a single
        // response.
        Map<String, String> params = new HashMap<>();
        params.put("key16", Utils.getRandomValue());
        params.put("aip", "" + userIp);
        LogE.LogE("IP地址为： " + userIp);
        OkhttpUtil.okHttpPost("https://mall.example/shopApi/index/homeMenu", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();
                // entry is replaced here, and the city dialog reads it later when a city is
                // tapped.
                entry = gson.fromJson(response.toString(), AT_Shop_Top_Entry.class);
                // The order matters: fillCityDialog needs the adapter that dataall creates, and the
                // city label set here is what it marks as selected.
                at_shop_city.setText("" + entry.getData().getHomeMenu().getGetCity());
                lunBo(entry);
                caidan(entry);
                lunBo2(entry);
                fillCityDialog(entry);

            }

            @Override
            public void Errordata(String error) {
                LogE.LogE("请求失败: " + error);

            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        LogE.LogCs("Shop_Fragment--onPause");
    }
}
