/*
 * Shows one product's details, fetched by the id passed in the launch intent: its name, price,
 * sales count, gift names, a banner of images and an HTML description in a WebView. The cart badge
 * is kept current by requesting the cart count on every resume and after each successful add to
 * cart. Buy-now requests an order confirmation and opens ConfirmOrderActivity with it. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy; any TabEvent closes it.
 * Every request sends the stored sessionId, and a 401 failure hands off to BackLogin.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.ComfirmOrderBean;
import com.tortebex.bean.GoodsCountBean;
import com.tortebex.bean.GoodsDetailsBean;
import com.tortebex.common.BackLogin;
import com.tortebex.event.CarEvent;
import com.tortebex.event.TabEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.GlideGoodsLoader;
import com.tortebex.util.ShareUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.car_num)
    TextView tvCarNum;
    @BindView(R.id.goods_name)
    TextView tvGoodsName;
    @BindView(R.id.aomunt)
    TextView tvAomunt;
    @BindView(R.id.give_name)
    TextView tvGiveName;
    @BindView(R.id.sale_num)
    TextView tvSaleNum;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Image URLs collected from the details response. They are filled only on success and then
     * handed to the banner.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * The last cart count reported by the server, used to show or hide the badge.
     */
    private int count;
    /**
     * Product id read from the launch intent. It is sent unchanged to the details request and
     * parsed to a long for buy-now.
     */
    private String goodsId;
    /**
     * Server-side id taken from the details response and used by addCar. It stays null until the
     * details have loaded.
     */
    private String cid;
    private List<GoodsDetailsBean.TbCommodityImageListBean> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // Binding must follow setContentView so the views exist. Registering on EventBus here
        // pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        isShowTitle(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // goodsId must be set before getGoodsDetails runs, because that request sends it.
        goodsId = getIntent().getStringExtra("goodsId");
        getGoodsDetails();
        // The banner is configured here, but it only receives images, and start() is only called,
        // when the details response arrives.
        setBanner();
    }

    private void setBanner() {

        // 设置指示器样式
        banner.setBannerStyle(2);
        // 设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        banner.setImageLoader(new GlideGoodsLoader());
        // Three seconds pass between automatic page changes.
        banner.setDelayTime(3000);
        // Banner taps are accepted but do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    @OnClick({R.id.go_back, R.id.go_cart_layout, R.id.add_car, R.id.pay})
    public void onClick(View view) {
        // When FastClickUtils reports a fast click, the tap is ignored before any branch runs, so
        // no request is sent for it.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.go_cart_layout:
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                startActivity(intent);
                break;
            case R.id.add_car:
                addCar();
                break;
            case R.id.pay:
                buyNow();
                break;
        }
    }

    private void getGoodsDetails() {
        // The loading dialog is hidden in both the success and failure callbacks.
        showLoading("加载中...");
        RetrofitManager.getApiService().getGoodsDetails(goodsId, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<GoodsDetailsBean>(this) {
            @Override
            public void onSuccess(BaseInfo<GoodsDetailsBean> baseInfo) {
                if (baseInfo.getData() != null) {
                    // The numeric id becomes a string by concatenation, so 42 becomes "42" for the
                    // addCar request.
                    cid = baseInfo.getData().getId() + "";
                    tvGoodsName.setText(baseInfo.getData().getName());
                    // The price is shown with a yuan-sign prefix, so 12.5 is displayed as ¥12.5.
                    tvAomunt.setText("¥" + baseInfo.getData().getPrice());
                    tvSaleNum.setText("销售量：" + baseInfo.getData().getSales());
                    // The gift line is set only when the list has entries; otherwise the view
                    // keeps whatever text the layout gives it.
                    if (baseInfo.getData().getTbCommodityGiveList() != null && !baseInfo.getData().getTbCommodityGiveList().isEmpty()) {
                        String giveName = "";
                        for (GoodsDetailsBean.TbCommodityGiveListBean tbCommodityGiveListBean : baseInfo.getData().getTbCommodityGiveList()) {
                            // Entries with type 1 are left out of the gift line. For gifts A (type
                            // 0), B (type 1) and C (type 2), the text becomes "赠品  A  C  ", with
                            // each name followed by two spaces.
                            if (tbCommodityGiveListBean.getType() == 1) {
                                continue;
                            }
                            giveName += tbCommodityGiveListBean.getName() + "  ";
                        }
                        tvGiveName.setText("赠品  " + giveName);
                    }
                    imageList = baseInfo.getData().getTbCommodityImageList();
                    if (imageList != null) {

                        for (GoodsDetailsBean.TbCommodityImageListBean tbCommodityImageListBean : imageList) {
                            bannerList.add(tbCommodityImageListBean.getImageUrl());
                        }
                        banner.setImages(bannerList);
                        // start() runs only after images are set, so a product with a null image
                        // list leaves the banner unstarted.
                        banner.start();
                    }
                    // initWeb is called even when the description is empty, because it substitutes
                    // placeholder text.
                    initWeb(baseInfo.getData().getDescription());
                }
                hideLoading();

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(GoodsDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });

    }

    private void initWeb(String description) {
        // Wraps the description in a minimal UTF-8 page whose style caps images at the view width.
        // A null or empty description shows 暂无详情 instead.
        String html = "<!DOCTYPE html>\n" +
                "<html lang=\"zh-Hans-CN\">\n" +
                "  <head>\n" +
                "    <meta http-equiv='content-type' content='text/html; charset=utf-8'>   <style type=\"text/css\">img{max-width:100%}</style>" +
                "  </head>\n" +
                "  <body>\n" +
                (TextUtils.isEmpty(description) ? "暂无详情" : description) +
                "  </body>\n" +
                "</html>";
        // With a null base URL, relative URLs in the description have nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    /**
     * Refreshes the cart badge; it is called from onResume and after a successful add to cart. It
     * shows no loading dialog of its own but still calls hideLoading in both callbacks.
     */
    private void getGoodsCount() {


        RetrofitManager.getApiService().getGoodsCount(ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<GoodsCountBean>(this) {
            @Override
            public void onSuccess(BaseInfo<GoodsCountBean> baseInfo) {
                if (baseInfo.getData() != null) {
                    count = baseInfo.getData().getCount();
                    // A count of 0 or less hides the badge, while a count of 3 shows "3".
                    if (count > 0) {
                        tvCarNum.setText(count + "");
                        tvCarNum.setVisibility(View.VISIBLE);
                    } else {
                        tvCarNum.setVisibility(View.GONE);
                    }
                }
                hideLoading();

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(GoodsDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }


    private void addCar() {
        showLoading("请求中...");
        // Adds one unit of the product identified by cid, which is taken from the details response
        // rather than the intent.
        RetrofitManager.getApiService().addCar(cid, 1, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(BaseInfo<Object> baseInfo) {
                // After the add succeeds, the badge is refreshed from the server and a CarEvent is
                // posted so other subscribers know the cart changed.
                getGoodsCount();
                hideLoading();
                EventBus.getDefault().post(new CarEvent());

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(GoodsDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    private void buyNow() {
        showLoading("请求中...");
        // Requests a one-unit immediate order. goodsId must hold digits because it is parsed to a
        // long here.
        RetrofitManager.getApiService().buyNow(Long.parseLong(goodsId), 1, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<ComfirmOrderBean>(this) {
            @Override
            public void onSuccess(BaseInfo<ComfirmOrderBean> baseInfo) {
                // The confirmation screen opens only when the response carries order data, which
                // it receives under the "order" extra.
                if (baseInfo.getData() != null) {
                    Intent intent = new Intent(GoodsDetailsActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("order", baseInfo.getData());
                    startActivity(intent);
                }
                hideLoading();

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(GoodsDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Any TabEvent posted on the bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(TabEvent tabEvent) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here keeps the badge current whenever the screen returns to the foreground,
        // such as after the cart screen closes.
        getGoodsCount();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops TabEvent deliveries to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
