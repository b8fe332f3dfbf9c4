/*
 * Lists orders page by page in a pull-to-refresh RecyclerView, filtered by one of three radio
 * tabs. initData wires the adapter and the refresh and load-more listeners, then calls autoRefresh
 * to start the first load. Refresh resets pageNo to 1, and load-more raises it while fewer orders
 * are loaded than the server's total; both call getOrderList. The response callbacks use the
 * isRefresh and isLoadMore flags to know which spinner to stop, and they replace or append the
 * shared mList and the adapter. A tab change sets status and starts a new refresh.
 */
package com.tortebex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.adpter.RechargeOrderAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.ShopOrderBean;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 充值订单
 */

public class RechargeOrderActivity extends BaseActivity {

    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_cancel)
    RadioButton rbCancel;
    @BindView(R.id.rb_finish)
    RadioButton rbFinish;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rb_all_line)
    ImageView rbAllLine;
    @BindView(R.id.rb_cancel_line)
    ImageView rbCancelLine;
    @BindView(R.id.rb_finish_line)
    ImageView rbFinishLine;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RechargeOrderAdapter adapter;
    /**
     * Page to request next; a response while this is 1 replaces the list instead of appending to
     * it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set just before a request and cleared in its callback, so the callback stops only the
     * spinner that was started.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Kept in step with the adapter; its size against totalCount decides whether another page
     * exists.
     */
    private List<ShopOrderBean.ListBean> mList = new ArrayList<>();
    private int totalCount;
    /**
     * Sent with each request; null is the All tab, and the other tabs set 99 or 88, passed on as
     * they stand.
     */
    private Integer status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_order);
        // The @BindView fields stay null until this call, so nothing may touch them before it.
        ButterKnife.bind(this);
        isShowTitle(false);
    }

    @Override
    public void initData() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeOrderAdapter(this);
        mRecyclerView.setAdapter(adapter);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Acts only while the layout is really refreshing; the flag tells the callback to
                // clear the list and end the refresh.
                if (refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getOrderList();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with totalCount 25 and pageSize 10, pages 1 and 2 give 20 orders, 20 <
                // 25 so page 3 is requested; after it mList holds 25 and the else branch runs.
                if (mList != null && refreshlayout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo++;
                    getOrderList();
                } else {
                    // Ends the load-more spinner when no request is sent, otherwise it would keep
                    // spinning.
                    refreshlayout.finishLoadmore();
                }
            }
        });


        // Starts the first load through the refresh listener, so page 1 is requested with status
        // still null.
        refreshLayout.autoRefresh();

    }

    @OnCheckedChanged({R.id.rb_all, R.id.rb_cancel, R.id.rb_finish})
    public void onChecked(CompoundButton button, boolean checked) {
        // Unchecking also fires this callback; it is ignored so each selection is handled once.
        if (!checked) {
            return;
        }
        switch (button.getId()) {
            case R.id.rb_all:
                changeTab(0);
                status = null;

                break;

            case R.id.rb_cancel:
                changeTab(1);
                status = 99;


                break;
            case R.id.rb_finish:
                changeTab(2);
                status = 88;
                break;
        }
    }


    public void changeTab(int tab) {

        // All three tabs are reset to the plain colour and hidden line first, so exactly one ends
        // up highlighted; a tab outside 0 to 2 leaves none highlighted but still refreshes.
        rbAll.setTextColor(Color.parseColor("#545454"));
        rbCancel.setTextColor(Color.parseColor("#545454"));
        rbFinish.setTextColor(Color.parseColor("#545454"));
        rbAllLine.setVisibility(View.INVISIBLE);
        rbCancelLine.setVisibility(View.INVISIBLE);
        rbFinishLine.setVisibility(View.INVISIBLE);

        switch (tab) {
            case 0:
                rbAll.setTextColor(Color.parseColor("#FF4100"));
                rbAllLine.setVisibility(View.VISIBLE);
                break;
            case 1:

                rbCancel.setTextColor(Color.parseColor("#FF4100"));
                rbCancelLine.setVisibility(View.VISIBLE);
                break;
            case 2:

                rbFinish.setTextColor(Color.parseColor("#FF4100"));
                rbFinishLine.setVisibility(View.VISIBLE);
                break;
        }
        // The refresh resets pageNo to 1, so the list is reloaded from the first page under the
        // current status.
        refreshLayout.autoRefresh();
    }


    @OnClick(R.id.go_back)
    public void onClick(View v) {

        // Returns without acting when FastClickUtils.isFastClick reports true.
        if (FastClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }

    private void getOrderList() {
        // Sends the fixed 2, the current status, which may be null, pageNo, pageSize and the
        // stored sessionId.
        RetrofitManager.getApiService().getShopOrderList(2, status, pageNo, pageSize, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<ShopOrderBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<ShopOrderBean> response) {
                        // With null data the list and the flags are left as they are, and only
                        // hideLoading runs.
                        if (response.getData() != null) {
                            totalCount = response.getData().getTotal();
                            // A first-page response replaces the contents: the adapter and mList
                            // are both emptied before the new orders are added.
                            if (pageNo == 1) {
                                adapter.clearData();
                                mList.clear();
                            }
                            // Stops the pull-to-refresh animation; mList is cleared again here,
                            // which changes nothing when pageNo is already 1.
                            if (isRefresh) {
                                mList.clear();
                                isRefresh = false;
                                refreshLayout.finishRefresh();
                            }
                            if (isLoadMore) {
                                isLoadMore = false;
                                refreshLayout.finishLoadmore();
                            }
                            // The same page goes into mList and the adapter, so mList.size() keeps
                            // counting the loaded orders for the check in onLoadmore.
                            List<ShopOrderBean.ListBean> list = response.getData().getList();
                            mList.addAll(list);
                            adapter.addData(list);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        // On failure the same flags decide which spinner to stop, so the layout
                        // never stays in a loading state; a failed load-more rolls pageNo back.
                        if (isRefresh) {
                            mList.clear();
                            adapter.clearData();
                            isRefresh = false;
                            refreshLayout.finishRefresh();
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            pageNo--;
                            refreshLayout.finishLoadmore();
                        }

                        hideLoading();
                        // 401 leaves through BackLogin.back; any other code shows the server's
                        // message as a toast.
                        if (code == 401) {
                            BackLogin.back(RechargeOrderActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }

                });
    }
}
