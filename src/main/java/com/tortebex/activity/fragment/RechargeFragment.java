/*
 * Runs the recharge tab. It pages the recharge goods into a three-column grid and keeps the tapped
 * row in goods. A recharge tap opens ConfirmPayDialog. The pay chain is buyNow to create the
 * order, then getWxInfo or getAliPayInfo for the pay data, then toPayWx or aliPay to hand off to
 * the pay SDK. A successful Alipay result comes back through mHandler and calls
 * CommonInterface.getUserInfo. Its UpdateUserInfoEvent returns to updateUserInfo through EventBus,
 * which is registered in onCreate and unregistered in onDestroy; onResume and onHiddenChanged make
 * the same balance request.
 */
package com.tortebex.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tortebex.R;
import com.tortebex.activity.adpter.ItemClickListener;
import com.tortebex.activity.adpter.RechargeAdapter;
import com.tortebex.base.BaseFragment;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.ComfirmOrderBean;
import com.tortebex.bean.GoodsBean;
import com.tortebex.bean.PayResult;
import com.tortebex.bean.WxPayBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.Constant;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.UpdateUserInfoEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.CommonInterface;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.ConfirmPayDialog;
import com.tortebex.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值: the user's balance and the recharge goods (goods type 3). The user picks an amount and pays
 * it through WeChat or Alipay; the balance is fetched again whenever the tab shows.
 */
public class RechargeFragment extends BaseFragment {

    @BindView(R.id.balance)
    TextView tvBalance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private RechargeAdapter adapter;
    /**
     * The amount picked, null until a row is tapped.
     */
    private GoodsBean.ListBean goods;

    /**
     * 1-based page of goods: refresh resets it, load-more raises it, onSuccess reads it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Server total of recharge goods; load-more asks for more only while mList holds fewer.
     */
    private int totalCount;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Same rows as the adapter; only its size is read.
     */
    private List<GoodsBean.ListBean> mList = new ArrayList<>();

    /**
     * 充值商品类型
     */
    private Integer type = 3;

    /**
     * An empty arguments Bundle is attached, so getArguments() returns a Bundle rather than null.
     */
    public static RechargeFragment newInstance() {
        RechargeFragment fragment = new RechargeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receives the UpdateUserInfoEvent that CommonInterface.getUserInfo posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void initData() {
        // The decoration's first argument matches the grid's span count of 3.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 25, true));
        adapter = new RechargeAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(Object data, int position) {
                // The cast relies on the adapter holding the GoodsBean.ListBean rows passed to
                // addData; selectItem then marks that position.
                goods = (GoodsBean.ListBean) data;
                adapter.selectItem(position);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only page 1 of the goods is requested here; the balance is not fetched by
                // refresh.
                if (refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getGoodsList();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page only while fewer goods are held than the server total;
                // otherwise the gesture ends at once.
                if (mList != null && refreshlayout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo++;
                    getGoodsList();
                } else {
                    refreshlayout.finishLoadmore();
                }
            }
        });
        // Loads page 1 of the goods as soon as the views are ready.
        refreshLayout.autoRefresh();
    }

    public void onClick(View view) {
        // A tap too soon after the last one is dropped before the login check.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Both entries need a logged-in user.
        if (!ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            BackLogin.back(getContext());
            return;
        }
        switch (view.getId()) {
            // go_recharge is the 去充值 beside the balance (the same id as on the refuel tab).
            case R.id.go_recharge:
            case R.id.btn_recharge:
                //立即充值
                if (goods == null) {
                    showShortToast("请选择充值金额");
                    return;
                }
                // goods is non-null past this point, which showPayDialog and buyNow rely on for
                // its price and id.
                showPayDialog();
                break;
        }
    }

    private void showPayDialog() {
        // The dialog's two buttons pass the pay type to buyNow: 0 for WeChat, 1 for Alipay.
        ConfirmPayDialog dialog = new ConfirmPayDialog(getContext());
        dialog.setAmount("¥" + goods.getPrice())
                .setPhone(ShareUtils.getString(getContext(), "phone", ""))
                .setOnClickListener(new ConfirmPayDialog.OnClickListener() {
                    @Override
                    public void setWxOnClick() {
                        buyNow(0);
                    }

                    @Override
                    public void setAliOnClick() {
                        buyNow(1);
                    }
                });
        dialog.show();
        // Sets the width after show(): the screen width less 80 px, so a 1080 px screen gives a
        // 1000 px dialog.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth() - 80;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 充值商品列表
     */
    private void getGoodsList() {
        // The goods request is sent with no sessionId, unlike the other requests here.
        RetrofitManager.getApiService().getGoodsList(type, pageNo, pageSize)
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<GoodsBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<GoodsBean> baseInfo) {
                        if (baseInfo.getData() != null) {
                            totalCount = baseInfo.getData().getTotal();
                            // Page 1 replaces the rows, and the pick with them.
                            if (pageNo == 1) {
                                adapter.clearData();
                                adapter.selectItem(-1);
                                goods = null;
                                mList.clear();
                            }
                            List<GoodsBean.ListBean> list = baseInfo.getData().getList();
                            mList.addAll(list);
                            adapter.addData(list);
                        }
                        // Runs whether or not data came back, so the spinner stops.
                        finishLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        finishLoading();
                        showShortToast(msg);
                    }
                });
    }

    /**
     * Stops the spinner of the gesture that started the request.
     */
    private void finishLoading() {
        if (isRefresh) {
            isRefresh = false;
            refreshLayout.finishRefresh();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Makes the order for one of the picked goods, then pays it.
     *
     * @param payType 0:微信  1：支付宝
     */
    private void buyNow(final int payType) {
        showLoading("请求中...");
        // Orders a quantity of 1 of the picked goods; the String id is parsed with Long.parseLong.
        RetrofitManager.getApiService().buyNow(Long.parseLong(goods.getId()), 1, ShareUtils.getString(getContext(), "sessionId", ""))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<ComfirmOrderBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<ComfirmOrderBean> baseInfo) {
                        hideLoading();
                        if (baseInfo.getData() != null) {
                            // The returned order id goes to the pay-data request that matches the
                            // button pressed.
                            if (payType == 0) {
                                getWxInfo(baseInfo.getData().getOrderId());
                            } else {
                                getAliPayInfo(baseInfo.getData().getOrderId());
                            }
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
     * 获取微信支付信息
     */
    private void getWxInfo(Long orderId) {
        showLoading("请求中...");
        // The two literals pick the WeChat channel and the app trade type; the reply carries the
        // fields that toPayWx copies into PayReq.
        RetrofitManager.getApiService().getWxInfo(orderId, "wechat", "APP", ShareUtils.getString(getContext(), "sessionId", ""))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<WxPayBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<WxPayBean> info) {
                        hideLoading();
                        if (info.getData() != null) {
                            toPayWx(info.getData());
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
     * 获取支付宝支付信息
     */
    private void getAliPayInfo(Long orderId) {
        showLoading("请求中...");
        // The reply's data is the order string that aliPay hands to PayTask.payV2.
        RetrofitManager.getApiService().getAliPayInfo(orderId, "alipay", "APP", ShareUtils.getString(getContext(), "sessionId", ""))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<String>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<String> info) {
                        hideLoading();
                        if (info.getData() != null) {
                            aliPay(info.getData());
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
     * 调起微信支付; the result comes back through WXPayEntryActivity.
     */
    private void toPayWx(final WxPayBean wx) {
        // Anything but 2 (the shop) tells the WeChat pay callback this is a recharge.
        GlobalVariable.recharge = 1;
        // The app id from the server reply is stored in Constant.APP_ID before registerApp, so
        // registration and the request use the same id.
        final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
        Constant.APP_ID = wx.getAppid();
        api.registerApp(Constant.APP_ID);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = Constant.APP_ID;
                req.partnerId = wx.getPartnerid();
                req.prepayId = wx.getPrepayid();
                req.packageValue = wx.getPackageX();
                req.nonceStr = wx.getNoncestr();
                req.timeStamp = wx.getTimestamp();
                req.sign = wx.getSign();
                // Only sends the request to WeChat; the pay result is not handled in this
                // fragment.
                api.sendReq(req);
            }
        };
        // 必须异步调用
        new Thread(payRunnable).start();
    }

    private void aliPay(final String orderInfo) {
        // A missing or empty order string ends the flow with a toast and no SDK call.
        if (TextUtils.isEmpty(orderInfo)) {
            showShortToast("支付失败");
            return;
        }
        // PayTask.payV2 blocks until the user is done, so it runs on its own thread and the
        // result comes back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The result map is posted to mHandler unchanged; PayResult reads it there.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        new Thread(payRunnable).start();
    }

    /**
     * Tag for the Alipay result message; mHandler ignores any other what.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    showShortToast("充值成功");
                    // Fetches the profile again; the new balance arrives later in updateUserInfo.
                    CommonInterface.getUserInfo(getActivity());
                } else {
                    // Any status other than 9000 shows the SDK's memo text.
                    showShortToast(payResult.getMemo());
                }
            }
        }
    };

    /**
     * 余额更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserInfoEvent event) {
        if (event != null && event.getUserBean() != null) {
            // Only the balance is taken from the posted user; other fields are ignored here.
            tvBalance.setText(event.getUserBean().getBalance());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onHiddenChanged does not run on resume, so it is called here with false to fetch the
        // balance when logged in.
        if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The balance is fetched whenever this tab shows while logged in.
        if (!hidden && GlobalVariable.tabIndex == 3 && ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            CommonInterface.getUserInfo(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events are delivered to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
