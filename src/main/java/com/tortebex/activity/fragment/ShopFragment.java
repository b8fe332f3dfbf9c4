/*
 * Hosts the shop screen: four goods grids in a tabbed ViewPager, a banner carousel built from the
 * global banner list, and a cart entry with an item-count badge. initData creates the tabs and the
 * banner once. The badge is refreshed through onHiddenChanged, which onResume and onPause also
 * call, and only fetches the count when the user is logged in and GlobalVariable.tabIndex is 0.
 * Tapping the cart opens the cart for a logged-in user and otherwise sends them to login.
 */
package com.tortebex.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.CommonH5Activity;
import com.tortebex.activity.ShoppingCartActivity;
import com.tortebex.activity.adpter.FragmentAdapter;
import com.tortebex.base.BaseFragment;
import com.tortebex.bean.BannerBean;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.GoodsCountBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.GlideImageLoader;
import com.tortebex.util.ShareUtils;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.goods_num)
    TextView tvGoodsNum;

    /**
     * Tab titles by position; they must stay in the same order as the four fragments added in
     * initData.
     */
    private String[] shopTitle = new String[]{"全部", "旅游卡", "AI导览", "实物"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private int count;

    @Override
    public int bindLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initData() {
        fragmentList.add(ShopAllFragment.newInstance());
        fragmentList.add(ShopTorteBexFragment.newInstance());
        fragmentList.add(ShopAIFragment.newInstance());
        fragmentList.add(ShopGoodsFragment.newInstance());

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, shopTitle);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, four, so every grid stays created and keeps its loaded
        // list when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

        setBanner();
    }

    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置 Banner 配置项
     */
    private void setBanner() {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setImageLoader(new GlideImageLoader());
        // Each banner image stays for 3000 milliseconds before the carousel moves on.
        banner.setDelayTime(3000);
        // banners shown in the carousel, in display order
        final List<BannerBean> carouselList = new ArrayList<>();
        // With no global banner list, no images are set and start is not called, but the click
        // listener below is still attached.
        if (GlobalVariable.bannerList != null) {
            List<String> imgList = new ArrayList<>();
            for (BannerBean bean : GlobalVariable.bannerList) {
                // Only entries whose type is "carousel" are shown. imgList and carouselList are
                // filled in step, so a click position indexes the matching bean.
                if ("carousel".equals(bean.getType())) {
                    imgList.add(bean.getDataUrl());
                    carouselList.add(bean);
                }
            }
            banner.setImages(imgList);
            banner.start();
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner without a link URL does nothing on click; one with a link opens it in
                // CommonH5Activity, titled with the banner name.
                if (!TextUtils.isEmpty(carouselList.get(position).getLinkUrl())) {
                    Intent intent = new Intent(getContext(), CommonH5Activity.class);
                    intent.putExtra("title", carouselList.get(position).getName());
                    intent.putExtra("url", carouselList.get(position).getLinkUrl());
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.car_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_layout:
                // Login state comes from the stored "isLogin" flag, false when unset.
                if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
                    startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                } else {
                    BackLogin.back(getContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取购物车商品数量
     */
    private void getGoodsCount() {
        // The stored session id is sent, or an empty string when none is saved.
        RetrofitManager.getApiService().getGoodsCount(ShareUtils.getString(getContext(), "sessionId", ""))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<GoodsCountBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<GoodsCountBean> info) {
                        if (info.getData() != null) {
                            count = info.getData().getCount();
                            // A count of 0 or less hides the badge instead of showing "0".
                            if (count > 0) {
                                tvGoodsNum.setText(count + "");
                                tvGoodsNum.setVisibility(View.VISIBLE);
                            } else {
                                tvGoodsNum.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        hideLoading();
                        if (errorCode == 401) {  //身份标识过期
                            BackLogin.back(getContext());   //返回登录
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only reaches the count request through onHiddenChanged(false), and only for a
        // logged-in user; onHiddenChanged checks the login flag again.
        if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true makes onHiddenChanged do nothing beyond the superclass call, since only a
        // false argument can trigger the count request.
        onHiddenChanged(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //显示
        if (!hidden && GlobalVariable.tabIndex == 0) {
            if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
                getGoodsCount();
            }
        }
    }
}
