/*
 * Shows the user's balance and pages through their balance records. initData wires the views and
 * both refresh listeners, then autoRefresh starts the first refresh. A refresh sets pageNo back to
 * 1 and sends getUserInfo and getBalance side by side; a load-more raises pageNo and sends only
 * getBalance. pageNo, totalCount, mList and the two flags are shared between the listeners and the
 * response callbacks, and finishLoading reads the flags to end the right gesture. Both requests
 * send the sessionId saved in ShareUtils, or an empty string when none is saved.
 */
package com.tortebex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortebex.R;
import com.tortebex.activity.adpter.BalanceAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BalanceBean;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.UserBean;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包: the user's balance and its records, 10 per page, with pull-to-refresh and load-more. A
 * refresh reloads the balance too.
 */
public class BalanceActivity extends BaseActivity {

    private TextView tvBalance;
    private SmartRefreshLayout refreshLayout;

    private BalanceAdapter adapter;

    /**
     * 1-based page sent with each records request: refresh resets it to 1, each load-more adds
     * one, and onSuccess reads it to choose between replacing and appending.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total the server last reported for the records. It stays 0 until the first page arrives, so
     * a load-more before then finds 0 < 0 false and sends nothing.
     */
    private int totalCount;
    /**
     * Each flag is set by the gesture that sent a request and cleared in finishLoading.
     */
    private boolean isRefresh = false, isLoadMore = false;
    /**
     * Holds the same rows as the adapter; only its size is read, against totalCount.
     */
    private List<BalanceBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        isShowTitle(true);
        setTitle("我的钱包");
    }

    @Override
    public void initData() {
        // The title bar's back view closes the screen.
        getReturnView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBalance = findViewById(R.id.balance);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BalanceAdapter(this);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The layout's own refreshing state is checked before any request is sent.
                if (refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getUserInfo();
                    getBalance();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Another page is asked for only while fewer records are held than the total.
                if (mList != null && refreshlayout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo++;
                    getBalance();
                } else {
                    // With nothing left to load, the gesture is ended at once so its spinner
                    // stops.
                    refreshlayout.finishLoadmore();
                }
            }
        });
        // Runs the refresh listener above, loading page 1 of the records together with the
        // balance.
        refreshLayout.autoRefresh();
    }

    /**
     * 余额
     */
    private void getUserInfo() {
        // Only the balance field of the profile is used; when data is null the shown balance is
        // left as it was.
        RetrofitManager.getApiService().getUserInfo(ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<UserBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<UserBean> baseInfo) {
                        if (baseInfo.getData() != null) {
                            tvBalance.setText(baseInfo.getData().getBalance());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A 401 is handled by the records request that runs beside this one.
                        if (code != 401) {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 余额明细
     */
    private void getBalance() {
        // Asks for page pageNo of pageSize rows. For example, after a refresh and three load-more
        // gestures pageNo is 4, so the request is for the 31st to 40th records.
        RetrofitManager.getApiService().getBalance(pageNo, pageSize, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<BalanceBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<BalanceBean> baseInfo) {
                        if (baseInfo.getData() != null) {
                            // totalCount is taken again from every page, so a total that changes
                            // on the server changes when load-more stops.
                            totalCount = baseInfo.getData().getTotal();
                            // Page 1 replaces what is shown; later pages append.
                            if (pageNo == 1) {
                                adapter.clearData();
                                mList.clear();
                            }
                            List<BalanceBean.ListBean> list = baseInfo.getData().getList();
                            mList.addAll(list);
                            adapter.addData(list);
                        }
                        // Runs whether or not data came back, so the spinner stops either way.
                        finishLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The spinner is stopped first, before the login redirect or the toast.
                        finishLoading();
                        if (code == 401) {
                            BackLogin.back(BalanceActivity.this);
                        } else {
                            showShortToast(msg);
                        }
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
}
