/*
 * Home screen that shows an ad carousel, a scrolling ticker and a paged list of gas stations near
 * the device, with popups that filter by distance, sort order, brand and fuel grade. Location
 * arrives through a LocationEvent and fills lat/lng. A logged-in user's profile is fetched first
 * and then autoRefresh runs; otherwise autoRefresh runs at once. Each autoRefresh reaches
 * onRefresh, which reloads page 1 through getGasStation, and load-more asks for the next page.
 * mList mirrors the adapter rows so a tap position can be looked up, and the isRefresh/isLoadMore
 * flags tell a response which spinner to close.
 */
package com.tortebex.activity.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.CommonH5Activity;
import com.tortebex.activity.GasStationDetailsActivity;
import com.tortebex.activity.adpter.TorteBexAdapter;
import com.tortebex.activity.adpter.ItemClickListener;
import com.tortebex.activity.adpter.OilTypeAdapter;
import com.tortebex.activity.adpter.ScreenAdapter;
import com.tortebex.base.BaseFragment;
import com.tortebex.bean.BannerBean;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.GasInfoBean;
import com.tortebex.bean.OilBean;
import com.tortebex.bean.OilTypeBean;
import com.tortebex.bean.ScreenBean;
import com.tortebex.bean.UserBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.LocationEvent;
import com.tortebex.event.SelectOilTypeEvent;
import com.tortebex.event.TabEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.CommonInterface;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.GlideImageLoader;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.AdvDialog;
import com.tortebex.widget.CodePayDialog;
import com.tortebex.widget.CommonDialog;
import com.tortebex.widget.GoMapDialog;
import com.tortebex.widget.GridSpacingItemDecoration;
import com.tortebex.widget.MarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kd.charge.entrance.KdCharge;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Layout inflation, view binding and the showLoading, hideLoading and showShortToast helpers are
 * inherited from BaseFragment; this class fills in bindLayout and initData.
 */
public class TorteBexFragment extends BaseFragment {

    /**
     * ButterKnife injects these views into package-private fields, so the fields must not be made
     * private.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.notice)
    MarqueeTextView marqueeTv;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    /**
     * Only its outline provider is changed, in initData, on API 21 and above.
     */
    @BindView(R.id.mCollapsingToolbarLayout)
    CoordinatorLayout mCollapsingToolbarLayout;

    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.balance)
    TextView tvBalance;
    @BindView(R.id.screen_layout)
    LinearLayout screenLayout;
    @BindView(R.id.screen_oil_type)
    TextView tvScreenOilType;
    @BindView(R.id.screen_distance)
    TextView tvScreenDistance;
    @BindView(R.id.screen_intelligence)
    TextView tvScreenIntelligence;
    @BindView(R.id.screen_brand)
    TextView tvScreenBrand;

    /**
     * Keeps the rows on screen; every add or clear on it is matched on mList so positions in both
     * stay equal.
     */
    private TorteBexAdapter torteBexAdapter;
    /**
     * Carousel entries in the same order as the image URLs handed to the banner, so a banner click
     * position indexes straight into this list.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private ScreenAdapter screenAdapter;
    /**
     * Replaced each time showPop runs; the item click handler dismisses whichever popup is
     * current.
     */
    private PopupWindow mPopupWindow = null;
    /**
     * Dismissed by the SelectOilTypeEvent handler once a grade is chosen.
     */
    private PopupWindow mPopupWindowOil = null;
    /**
     * Station rows received so far, across pages; item clicks read from it by adapter position.
     */
    List<OilBean.ListBean> mList = new ArrayList<>();

    /**
     * pageNo is 1-based and sent as text with pageSize 10. Example: a total of 23 gives pages 1, 2
     * and 3 with 10, 10 and 3 rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Taken from the total of the latest response; load-more is allowed only while mList holds
     * fewer rows than this.
     */
    private int totalCount;
    /**
     * Set by the refresh or load-more listener before a request and cleared in the response, which
     * then closes the matching spinner.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Both stay 0 until a LocationEvent with a location arrives; onRefresh treats 0 as no fix.
     */
    private double lat;
    private double lng;
    /**
     * -1 until a grade is chosen; after that it is the 1-based group number from
     * SelectOilTypeEvent, used as oilType - 1 to index the grade groups.
     */
    private int oilType = -1;
    /**
     * Each default matches the entry preselected in its popup: the 20 km distance and the first
     * sort entry, whose type is "distance".
     */
    private String standardDistance = "20";
    private String oilNo = "92";
    private String sortField = "distance";
    /**
     * Empty means no brand filter is sent; otherwise it holds comma-terminated brand types such as
     * "2,4,".
     */
    private String gasType = "";
    /**
     * Built lazily on first use and kept, so the selection marks survive between popups.
     */
    private List<ScreenBean> distanceList = null;
    private List<ScreenBean> sortList = null;
    private List<ScreenBean> brandList = null;
    /**
     * Filled by getUserInfo; a value of 0 makes a station tap show the dialog instead of opening
     * the station, and it is also passed to the adapter with each page.
     */
    private int oilTimes;  //油次数
    /**
     * Filled by getUserInfo and appended to the share page URL.
     */
    private String inviteCode;

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads it.
     */
    public static TorteBexFragment newInstance() {
        TorteBexFragment torteBexFragment = new TorteBexFragment();
        Bundle bundle = new Bundle();
        torteBexFragment.setArguments(bundle);
        return torteBexFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_tortebex;
    }

    @Override
    public void initData() {
        // Both refreshAddress overloads need this registration; onDestroy removes it.
        EventBus.getDefault().register(this);

        // The ticker shows these fixed lines, and its click listener does nothing.
        List<String> textArrays = new ArrayList<>();
        textArrays.add("车主138****2145,3秒前，加油300.00元,节省35.21元");
        textArrays.add("车主186****3547,10秒前，加油182.00元,节省15.36元");
        textArrays.add("车主153****9821,30秒前，加油253.00元,节省28.89元");
        marqueeTv.setTextArraysAndClickListener(textArrays, new MarqueeTextView.MarqueeTextViewClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        torteBexAdapter = new TorteBexAdapter(getContext());
        mRecyclerView.setAdapter(torteBexAdapter);

        // setOutlineProvider exists only from API 21. A null provider gives the app bar no
        // outline, so it casts no elevation shadow, while BOUNDS gives the coordinator a plain
        // rectangular outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上的处理方式
            mAppBarLayout.setOutlineProvider(null);
            mCollapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        // The first getGasStation response hides this on both success and failure; getBanner never
        // hides it.
        showLoading("加载中...");

        // The banner is styled and given its loader and click listener before getBanner hands it
        // images and starts it.
        setBanner();
        getBanner();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshlayout) {

                // A latitude and longitude of exactly 0 is treated as "no fix yet". In that case a
                // LocationEvent with a null payload is posted and the spinner is closed instead of
                // querying. refreshAddress ignores a null event and a null payload.
                if (lat != 0 && lng != 0) {
                    // Queries only while the layout really is in the refreshing state, whether
                    // from a pull or from autoRefresh.
                    if (refreshLayout.isRefreshing()) {
                        isRefresh = true;
                        // A refresh always restarts at the first page, which makes the response
                        // clear the old rows.
                        pageNo = 1;
                        getGasStation();
                    }
                } else {
                    EventBus.getDefault().post(new LocationEvent(null));
                    refreshlayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                // Example: with totalCount 23 and 20 rows held, page 3 is requested; with 23 rows
                // held the spinner is closed without a request.
                if (mList != null && refreshlayout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    // Moved forward before the request; a failed response moves it back.
                    pageNo++;
                    getGasStation();
                } else {
                    refreshlayout.finishLoadmore();
                }
            }
        });

        torteBexAdapter.setonItemClickListener(new TorteBexAdapter.onItemClickListener() {
            @Override
            public void setOnItemClick(int position, OilBean.ListBean listBean) {
                // The row comes from mList by position, while the source check below uses the
                // listBean handed in by the adapter.
                OilBean.ListBean bean = mList.get(position);
                // Login state is read from the stored isLogin flag; without it the user is sent to
                // log in.
                if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
                    // With no free refuels left, a dialog offers to share (opens the share page)
                    // or to confirm (posts TabEvent(3)).
                    if (oilTimes == 0) {
                        CommonDialog dialog = new CommonDialog(getContext());
                        dialog.setTitle("免费加油次数已用完")
                                .setContent("购买或分享任一笔，终生加油七折起")
                                .setCancelName("去分享")
                                .setSureName("确认");
                        dialog.show();

                        // Sets the dialog width to the display width minus 80 px after show; for
                        // example a 1080 px display gives 1000 px.
                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.width = display.getWidth() - 80;
                        dialog.getWindow().setAttributes(lp);

                        dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void setOnCancel() {
                                Intent intent = new Intent(getContext(), CommonH5Activity.class);
                                intent.putExtra("title", "去分享");
                                intent.putExtra("url", "http://share.example/#/h5Share?inviteCode="+inviteCode);
                                startActivity(intent);
                            }

                            @Override
                            public void setOnSureClick() {
                                EventBus.getDefault().post(new TabEvent(3));
                            }
                        });
                    } else {
                        // Source 0 opens the native details screen with the row and the current
                        // grade; any other source fetches a web page URL for the station instead.
                        if(listBean.getGasStationSource()==0){
                            Intent intent = new Intent(getContext(), GasStationDetailsActivity.class);
                            intent.putExtra("oilBean", bean);
                            intent.putExtra("oilNo", oilNo);
                            startActivity(intent);
                        }else{
                            getGasStationInfo(bean.getGasStationId());
                        }

                    }

                } else {
                    BackLogin.back(getContext());
                }
            }

            @Override
            public void openMap(OilBean.ListBean bean) {
                // A null row does nothing; the coordinates are turned into text by string
                // concatenation.
                if (bean != null) {
                    new GoMapDialog(getActivity())
                            .setLat(bean.getGasaddresslatitude() + "")
                            .setLng(bean.getGasaddresslongitude() + "")
                            .setAddressName(bean.getGasaddress())
                            .builder()
                            .show();
                }
            }
        });
    }

    /***
     * 三方
     * @param gasStationId
     */
    private void getGasStationInfo(String gasStationId) {
        // Sends the station id with the stored phone and sessionId. On success with data the
        // returned page URL opens in a web screen with an empty title; 401 sends the user to log
        // in, and any other failure shows the message. Both paths hide the spinner.
        showLoading("加载中...");
        RetrofitManager.getApiService()
                .getGasStationInfo(gasStationId, ShareUtils.getString(getContext(), "phone", ""), ShareUtils.getString(getContext(), "sessionId", ""))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<GasInfoBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<GasInfoBean> baseInfo) {
                        hideLoading();
                        if (baseInfo.getData() != null) {
                            Intent intent = new Intent(getContext(), CommonH5Activity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", baseInfo.getData().getEjyUrl());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(getContext());
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }


    /**
     * Circle indicator on the right, images loaded through Glide, a new slide every 3000 ms.
     */
    private void setBanner() {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播间隔
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Entries without a link URL are not clickable.
                if (!TextUtils.isEmpty(bannerList.get(position).getLinkUrl())) {
                    Intent intent = new Intent(getContext(), CommonH5Activity.class);
                    intent.putExtra("title", bannerList.get(position).getName());
                    intent.putExtra("url", bannerList.get(position).getLinkUrl());
                    startActivity(intent);
                }
            }
        });
    }

    //获取banner
    private void getBanner() {
        // Splits the response by type: "carousel" entries fill the slides and bannerList, and a
        // "startup" entry becomes a one-time ad dialog. Entries of any other type are ignored.
        RetrofitManager.getApiService().getBanner()
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<List<BannerBean>>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<List<BannerBean>> baseInfo) {
                        if (baseInfo.getData() != null) {
                            List<String> images = new ArrayList<>();
                            BannerBean startupBanner = null;
                            for (BannerBean bean : baseInfo.getData()) {
                                if ("carousel".equals(bean.getType())) {
                                    images.add(bean.getDataUrl());
                                    bannerList.add(bean);
                                } else if ("startup".equals(bean.getType())) {
                                    // A later "startup" entry replaces an earlier one, so the last
                                    // one in the response is used.
                                    startupBanner = bean;
                                }
                            }

                            // The carousel list is also stored in the static
                            // GlobalVariable.bannerList.
                            GlobalVariable.bannerList = bannerList;
                            banner.setImages(images);
                            //开始轮播
                            banner.start();

                            // GlobalVariable.isStart is static and set to 1 here, so the ad dialog
                            // shows at most once while it keeps that value.
                            if (startupBanner != null && GlobalVariable.isStart <= 0) {
                                GlobalVariable.isStart = 1;
                                AdvDialog advDialog = new AdvDialog(getContext());
                                advDialog.setAdv(startupBanner).show();

                                // Same width rule as the other dialogs: display width minus 80 px,
                                // set after show.
                                Display display = getActivity().getWindowManager().getDefaultDisplay();
                                WindowManager.LayoutParams lp = advDialog.getWindow().getAttributes();
                                lp.width = display.getWidth() - 80;
                                advDialog.getWindow().setAttributes(lp);

                                advDialog.setOnClickListener(new AdvDialog.OnClickListener() {
                                    @Override
                                    public void setOnSureClick(BannerBean bannerBean) {
                                        // The ad's confirm button opens its link only when the
                                        // link URL is not empty.
                                        if (!TextUtils.isEmpty(bannerBean.getLinkUrl())) {
                                            Intent intent = new Intent(getContext(), CommonH5Activity.class);
                                            intent.putExtra("title", bannerBean.getName());
                                            intent.putExtra("url", bannerBean.getLinkUrl());
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure only a toast is shown and the carousel stays without images.
                        showShortToast(msg);
                    }
                });
    }

    //获取加油站
    private void getGasStation() {
        // Every value is sent as text; the coordinates use Java's default double formatting.
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", lat + "");
        params.put("longitude", lng + "");
        params.put("standardDistance", standardDistance);
        params.put("oilNo", oilNo);
        params.put("sortField", sortField);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(gasType)) {
            // Drops the trailing comma: "2,4," becomes "2,4".
            params.put("gasType", gasType.substring(0, gasType.length() - 1));
        }

        RetrofitManager.getApiService().getGasStation(params)
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<OilBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<OilBean> baseInfo) {
                        hideLoading();
                        if (baseInfo.getData() != null) {
                            // Updated on every page, so a change in the server total moves the
                            // load-more limit.
                            totalCount = baseInfo.getData().getTotal();
                            // Page 1 covers both the first load and every refresh, so old rows are
                            // dropped before new ones go in.
                            if (pageNo == 1) {
                                torteBexAdapter.clearData();
                                mList.clear();
                            }

                            // On a refresh mList has already been cleared above, because onRefresh
                            // set pageNo to 1; this step mainly closes the refresh spinner.
                            if (isRefresh) {
                                mList.clear();
                                isRefresh = false;
                                refreshLayout.finishRefresh();
                            }

                            if (isLoadMore) {
                                isLoadMore = false;
                                refreshLayout.finishLoadmore();
                            }

                            List<OilBean.ListBean> listBeans = baseInfo.getData().getList();
                            // Rows are appended to mList and to the adapter together, keeping tap
                            // positions aligned with mList.
                            mList.addAll(listBeans);
                            torteBexAdapter.addData(listBeans, oilTimes);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        // A failed refresh empties the adapter with mList; a failed load-more puts
                        // pageNo back so the same page is asked again.
                        if (isRefresh) {
                            mList.clear();
                            torteBexAdapter.clearData();
                            isRefresh = false;
                            refreshLayout.finishRefresh();
                        }

                        if (isLoadMore) {
                            pageNo--;
                            isLoadMore = false;
                            refreshLayout.finishLoadmore();
                        }
                        showShortToast(msg);
                    }
                });
    }

    @OnClick({R.id.charge, R.id.charge_code, R.id.go_recharge, R.id.add_oil,
            R.id.screen_oil_type, R.id.screen_distance, R.id.screen_intelligence,
            R.id.screen_brand})
    public void onClick(View view) {
        // Rapid repeat taps on any of these views are dropped.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.add_oil:
                //自动滑动到可见范围
                mAppBarLayout.setExpanded(false);
                break;
            case R.id.charge:
                if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
                    // Starts the KdCharge charging service with a platform type, the stored phone
                    // as platform code and the current coordinates as text.
                    HashMap<String, String> map = new HashMap<>(16);
                    //平台类型
                    map.put("platformType", "YOUR_PLATFORM_TYPE");
                    map.put("platformCode", ShareUtils.getString(getContext(), "phone", ""));
                    map.put("latitude", lat + "");
                    map.put("longitude", lng + "");
                    KdCharge.getInstance().startService(map);
                } else {
                    BackLogin.back(getContext());
                }
                break;
            case R.id.charge_code:
                if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
                    // The code the user enters in the dialog is redeemed through chargeCode.
                    CodePayDialog codePayDialog = new CodePayDialog(getContext());
                    codePayDialog.show();

                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = codePayDialog.getWindow().getAttributes();
                    lp.width = display.getWidth() - 80;
                    codePayDialog.getWindow().setAttributes(lp);

                    codePayDialog.setOnClickListener(new CodePayDialog.OnClickListener() {
                        @Override
                        public void setOnSureClick(String code) {
                            chargeCode(code);
                        }
                    });
                } else {
                    BackLogin.back(getContext());
                }
                break;
            case R.id.go_recharge:
                if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
                    // Logged-in users are sent to tab 3 through a TabEvent.
                    EventBus.getDefault().post(new TabEvent(3));
                } else {
                    BackLogin.back(getContext());
                }
                break;
            // The popups take these type codes: 1 for distance, 3 for sort and 4 for brand.
            case R.id.screen_oil_type:
                showPopOilType();
                break;
            case R.id.screen_distance:
                showPop(1, tvScreenDistance.getText().toString());
                break;
            case R.id.screen_intelligence:
                showPop(3, tvScreenIntelligence.getText().toString());
                break;
            case R.id.screen_brand:
                showPop(4, tvScreenBrand.getText().toString());
                break;
        }
    }

    /**
     * Builds a four-column grid popup for one filter type and anchors it under the filter bar. A
     * tap updates the filter field and its label, then calls autoRefresh so page 1 reloads. The
     * text argument is not read.
     */
    private void showPop(final int type, String text) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_layout, null);
        RecyclerView popRecyclerView = popView.findViewById(R.id.pop_rv);
        View viewTransparent = popView.findViewById(R.id.view_transparent);
        popRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        popRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 25, true));
        popRecyclerView.setHasFixedSize(true);

        viewTransparent.setVisibility(View.VISIBLE);

        // The adapter's second argument is true only for the brand popup.
        screenAdapter = new ScreenAdapter(getContext(), type == 4);
        popRecyclerView.setAdapter(screenAdapter);

        // Distance types are kilometre values as text; "20" starts selected, matching the default
        // standardDistance.
        if (type == 1) {
            if (distanceList == null) {
                distanceList = new ArrayList<>();
                ScreenBean bean = new ScreenBean();
                bean.setTypeName("6km内");
                bean.setType("6");
                bean.setSelect(false);
                distanceList.add(bean);
                bean = new ScreenBean();
                bean.setTypeName("10km内");
                bean.setType("10");
                bean.setSelect(false);
                distanceList.add(bean);
                bean = new ScreenBean();
                bean.setTypeName("15km内");
                bean.setType("15");
                bean.setSelect(false);
                distanceList.add(bean);
                bean = new ScreenBean();
                bean.setTypeName("20km内");
                bean.setType("20");
                bean.setSelect(true);
                distanceList.add(bean);
                bean = new ScreenBean();
                bean.setTypeName("50km内");
                bean.setType("50");
                bean.setSelect(false);
                distanceList.add(bean);
            }
            screenAdapter.addData(distanceList);
        } else if (type == 3) {
            // The first two sort entries share the type "distance", so picking either sends the
            // same sortField and only the label differs; the third sends "priceYfq".
            if (sortList == null) {
                sortList = new ArrayList<>();
                ScreenBean bean = new ScreenBean();
                bean.setType("distance");
                bean.setTypeName("智能排序");
                bean.setSelect(true);
                sortList.add(bean);
                bean = new ScreenBean();
                bean.setType("distance");
                bean.setTypeName("距离优先");
                bean.setSelect(false);
                sortList.add(bean);
                bean = new ScreenBean();
                bean.setType("priceYfq");
                bean.setTypeName("价格优先");
                bean.setSelect(false);
                sortList.add(bean);
            }
            screenAdapter.addData(sortList);
        } else if (type == 4) {
            // All three brands start selected, which matches the empty gasType, so no brand filter
            // is sent at first.
            if (brandList == null) {
                brandList = new ArrayList<>();
                ScreenBean bean = new ScreenBean();
                bean.setType("2");
                bean.setTypeName("品牌优选 ");
                bean.setSelect(true);
                brandList.add(bean);
                bean = new ScreenBean();
                bean.setType("3");
                bean.setTypeName("壳牌");
                bean.setSelect(true);
                brandList.add(bean);
                bean = new ScreenBean();
                bean.setType("4");
                bean.setTypeName("其他");
                bean.setSelect(true);
                brandList.add(bean);
            }
            screenAdapter.addData(brandList);
        }

        screenAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(Object data, int position) {
                // The adapter hands back its item list as an untyped object; it is cast back to
                // ScreenBean items here.
                List<ScreenBean> screenBeans = (List<ScreenBean>) data;
                if (type == 1) {
                    // Single choice: only the tapped entry stays marked, so the mark is right when
                    // the popup is opened again.
                    for (int i = 0; i < distanceList.size(); i++) {
                        if (position == i) {
                            distanceList.get(i).setSelect(true);
                        } else {
                            distanceList.get(i).setSelect(false);
                        }
                    }

                    standardDistance = screenBeans.get(position).getType();
                    tvScreenDistance.setText(screenBeans.get(position).getTypeName());
                    // The new filter reaches the server through onRefresh, which reloads page 1.
                    refreshLayout.autoRefresh();
                } else if (type == 3) {
                    for (int i = 0; i < sortList.size(); i++) {
                        if (position == i) {
                            sortList.get(i).setSelect(true);
                        } else {
                            sortList.get(i).setSelect(false);
                        }
                    }
                    sortField = screenBeans.get(position).getType();
                    tvScreenIntelligence.setText(screenBeans.get(position).getTypeName());
                    refreshLayout.autoRefresh();
                } else if (type == 4) {
                    // Toggles the tapped brand, then rebuilds gasType from every selected entry in
                    // list order, and lastposition ends at the last selected index. Example: all
                    // three selected, tap index 1: entries 0 and 2 remain, gasType becomes "2,4,",
                    // selectCount is 2 and the label shows partial brands.
                    gasType = "";
                    int selectCount = 0;
                    //全选、部分选择
                    int lastposition = 0;
                    for (int i = 0; i < brandList.size(); i++) {
                        if (position == i) {
                            brandList.get(i).setSelect(!brandList.get(i).isSelect());
                        }
                        if (brandList.get(i).isSelect()) {
                            selectCount++;
                            gasType += brandList.get(i).getType() + ",";
                            lastposition = i;
                        }
                    }

                    // When all are selected gasType still lists every type, such as "2,3,4,", so
                    // the filter is sent with all three.
                    if (selectCount == brandList.size()) {
                        tvScreenBrand.setText("全部品牌");
                    } else {
                        // At least one brand always stays selected. If the tap just deselected the
                        // only selected entry, lastposition is still 0, so the first entry is
                        // selected again and gasType, built empty in the loop above, is given it.
                        if (selectCount == 0) gasType = brandList.get(lastposition).getType() + ",";
                        // In the partial case this entry is already selected unless the count was
                        // 0.
                        brandList.get(lastposition).setSelect(true);
                        tvScreenBrand.setText("部分品牌");
                    }
                    refreshLayout.autoRefresh();
                }

                // Runs for every type, closing the popup after any choice.
                mPopupWindow.dismiss();
            }
        });

        // Focusable and not dismissed by outside touches, so the popup closes only through a pick
        // or its own views.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAsDropDown(screenLayout);
    }

    //显示油的类型
    private void showPopOilType() {
        // Builds the grade list from the inline JSON on every open, grouped into three fuel groups
        // whose oilType is 1, 2 and 3, and marks one grade as selected before showing it under the
        // filter bar.
        View oilView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_oil, null);
        RecyclerView popRecyclerView = oilView.findViewById(R.id.rv);
        View viewTransparent = oilView.findViewById(R.id.view_transparent);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        viewTransparent.setVisibility(View.VISIBLE);

        String json = "[{\"oilNoList\":[{\"oilName\":\"90#\",\"oilNo\":\"90\",\"isSelect\":false},{\"oilName\":\"92#\",\"oilNo\":\"92\",\"isSelect\":false},{\"oilName\":\"93#\",\"isSelect\":false,\"oilNo\":\"93\"},{\"oilName\":\"95#\",\"oilNo\":\"95\",\"isSelect\":false},{\"oilName\":\"97#\",\"oilNo\":\"97\",\"isSelect\":false},{\"oilName\":\"98#\",\"oilNo\":\"98\",\"isSelect\":false},{\"oilName\":\"99#\",\"oilNo\":\"99\",\"isSelect\":false},{\"oilName\":\"103#\",\"oilNo\":\"103\",\"isSelect\":false}],\"oilType\":1,\"oilTypeName\":\"汽油\"},{\"oilNoList\":[{\"oilName\":\"-2001#\",\"oilNo\":\"-2001\",\"isSelect\":false},{\"oilName\":\"-1001#\",\"oilNo\":\"-1001\",\"isSelect\":false},{\"oilName\":\"-40#\",\"oilNo\":\"-40\",\"isSelect\":false},{\"oilName\":\"-35#\",\"oilNo\":\"-35\",\"isSelect\":false},{\"oilName\":\"-30#\",\"oilNo\":\"-30\",\"isSelect\":false},{\"oilName\":\"-20#\",\"oilNo\":\"-20\",\"isSelect\":false},{\"oilName\":\"-10#\",\"oilNo\":\"-10\",\"isSelect\":false},{\"oilName\":\"-1#\",\"oilNo\":\"-1\",\"isSelect\":false},{\"oilName\":\"0#\",\"oilNo\":\"0\",\"isSelect\":false}],\"oilType\":2,\"oilTypeName\":\"柴油\"},{\"oilNoList\":[{\"oilName\":\"CNG\",\"oilNo\":\"15\",\"isSelect\":false},{\"oilName\":\"LNG\",\"oilNo\":\"16\",\"isSelect\":false}],\"oilType\":3,\"oilTypeName\":\"天然气\"}]";
        // Gson needs the TypeToken to produce a List of OilTypeBean rather than raw maps.
        List<OilTypeBean> oilTypeBeans = new Gson().fromJson(json, new TypeToken<List<OilTypeBean>>() {
        }.getType());
        // After a pick, the grade in group oilType - 1 whose name equals the current label is
        // marked; for example oilType 2 searches the second group.
        if (oilType != -1) {
            for (int i = 0; i < oilTypeBeans.get(oilType - 1).getOilNoList().size(); i++) {
                if (tvScreenOilType.getText().toString().equals(oilTypeBeans.get(oilType - 1).getOilNoList().get(i).getOilName())) {
                    oilTypeBeans.get(oilType - 1).getOilNoList().get(i).setIsSelect(true);
                    break;
                }
            }
        } else {
            // Before any pick, the second grade of the first group is marked, which is the "92"
            // entry matching the default oilNo.
            oilTypeBeans.get(0).getOilNoList().get(1).setIsSelect(true);
        }

        OilTypeAdapter oilTypeAdapter = new OilTypeAdapter(getContext(), oilTypeBeans);
        popRecyclerView.setAdapter(oilTypeAdapter);

        mPopupWindowOil = new PopupWindow(oilView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        mPopupWindowOil.setTouchable(true);
        mPopupWindowOil.setOutsideTouchable(false);
        mPopupWindowOil.showAsDropDown(screenLayout);
    }

    //充值
    private void chargeCode(String code) {
        // Redeems the code with the platform text "android" and the stored sessionId. On success
        // it shows the server message and calls CommonInterface.getUserInfo; 401 sends the user to
        // log in, and any other failure shows the message.
        showLoading("请求中...");
        RetrofitManager.getApiService()
                .exchange(code, "android", ShareUtils.getString(getContext(), "sessionId", ""))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<String>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        hideLoading();
                        showShortToast(baseInfo.getMsg());
                        CommonInterface.getUserInfo(getActivity());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(getContext());
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 选择油号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddress(SelectOilTypeEvent selectOilTypeEvent) {
        // EventBus picks between the two refreshAddress overloads by parameter type. This one
        // stores the group and grade, publishes the grade to GlobalVariable.oilNo, updates the
        // label, closes the grade popup and reloads page 1.
        if (selectOilTypeEvent != null) {
            oilType = selectOilTypeEvent.getType();
            oilNo = selectOilTypeEvent.getOilNoListBean().getOilNo();

            GlobalVariable.oilNo = oilNo;
            tvScreenOilType.setText(selectOilTypeEvent.getOilNoListBean().getOilName());
            mPopupWindowOil.dismiss();
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 定位更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddress(LocationEvent locationEvent) {
        // Needs both the event and its location to be non-null, so the null event posted by
        // onRefresh changes nothing here.
        if (locationEvent != null && locationEvent.getaMapLocation() != null) {
            lat = locationEvent.getaMapLocation().getLatitude();
            lng = locationEvent.getaMapLocation().getLongitude();

            // The coordinates are also published to GlobalVariable as text.
            GlobalVariable.lat = lat + "";
            GlobalVariable.lng = lng + "";

            // A logged-in user's profile is fetched first, and its response starts the refresh, so
            // oilTimes is known before the rows are built.
            if(ShareUtils.getBoolean(getContext(), "isLogin", false)){
                getUserInfo();
            }else{
                refreshLayout.autoRefresh();
            }


            // The address label takes the first non-empty of AOI name, street, POI name, road and
            // full address; if every one is empty the label keeps its old text.
            if (!TextUtils.isEmpty(locationEvent.getaMapLocation().getAoiName())) {
                tvAddress.setText(locationEvent.getaMapLocation().getAoiName());
            } else if (!TextUtils.isEmpty(locationEvent.getaMapLocation().getStreet())) {
                tvAddress.setText(locationEvent.getaMapLocation().getStreet());
            } else if (!TextUtils.isEmpty(locationEvent.getaMapLocation().getPoiName())) {
                tvAddress.setText(locationEvent.getaMapLocation().getPoiName());
            } else if (!TextUtils.isEmpty(locationEvent.getaMapLocation().getRoad())) {
                tvAddress.setText(locationEvent.getaMapLocation().getRoad());
            } else if (!TextUtils.isEmpty(locationEvent.getaMapLocation().getAddress())) {
                tvAddress.setText(locationEvent.getaMapLocation().getAddress());
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Reads the refuel count and invite code with the stored sessionId, shows the count in the
        // balance view and then reloads the station list through autoRefresh.
        RetrofitManager.getApiService()
                .getUserInfo(ShareUtils.getString(getContext(), "sessionId", ""))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<UserBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<UserBean> baseInfo) {
                        if (baseInfo.getData() != null) {
                            UserBean userBean = baseInfo.getData();
                            oilTimes = userBean.getOilTimes();
                            tvBalance.setText(""+oilTimes);
                            inviteCode = userBean.getInviteCode();
                        }

                        // The refresh runs even when data is null, and on a failure other than
                        // 401, so the station list still loads.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A 401 only sends the user to log in; no refresh follows.
                        if (code == 401) {
                            BackLogin.back(getContext());
                        } else {
                            showShortToast(msg);
                            refreshLayout.autoRefresh();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users get their profile fetched again on resume through onHiddenChanged, and
        // the success path of getUserInfo also reloads page 1.
        if(ShareUtils.getBoolean(getContext(), "isLogin", false)){
            onHiddenChanged(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true only reaches the super call, since the profile fetch needs hidden to be
        // false.
        onHiddenChanged(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //判断Fragment是否隐藏，隐藏时调用, 传入值hidden为true:表示隐藏。
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again, and from onResume.
        if (!hidden && ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            getUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ticker and removes the EventBus registration made in initData.
        marqueeTv.releaseResources();
        EventBus.getDefault().unregister(this);
    }
}
