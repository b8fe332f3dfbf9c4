/*
 * Shows the user's oil orders in a paged list with pull-to-refresh and load-more. Both gestures
 * set a flag and the page number, then call getOilOrder. Its callback uses pageNo to choose
 * between replacing and appending, and the flags to choose which spinner to stop. mList mirrors
 * what the adapter shows, and its size compared with the server total decides whether another page
 * exists. autoRefresh at the end of initData loads the first page through the same refresh path.
 */
package com.tortebex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.adpter.TorteBexOrderAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.OilOrderBean;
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

public class TorteBexOrderActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //当前页数
    private int pageNo = 1;
    //每页数量
    private int pageSize = 10;
    //总数
    private int totalCount;

    private TorteBexOrderAdapter adapter;
    /**
     * Each flag records which gesture started the running request, so the response stops only that
     * indicator.
     */
    private boolean isRefresh = false, isLoadMore = false;
    /**
     * Kept in step with the adapter's data so its size can be compared with totalCount.
     */
    private List<OilOrderBean.ListBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_order);
        isShowTitle(false);
    }

    @Override
    public void initData() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TorteBexOrderAdapter(this);
        mRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Acts only while the layout reports refreshing, which also holds for the refresh
                // started by autoRefresh.
                if (TorteBexOrderActivity.this.refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getOilOrder();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mList != null && refreshlayout.isLoading()) {
                    // Another page is requested only while fewer items are held than the server
                    // total. For example, with a total of 23 and pages of 10, pages 2 and 3 load;
                    // the list then holds 23, and the next pull just stops the spinner.
                    if (mList.size() < totalCount) {
                        isLoadMore = true;
                        pageNo++;
                        getOilOrder();
                    } else {
                        refreshlayout.finishLoadmore();
                    }
                } else {
                    refreshlayout.finishLoadmore();
                }
            }
        });
        refreshLayout.autoRefresh();

    }

    @OnClick(R.id.go_back)
    public void onClick(View view) {
        if (FastClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }

    private void getOilOrder() {
        // Sends the current pageNo and pageSize, so callers must set pageNo before calling.
        RetrofitManager.getApiService()
                .getOilOrder(3, pageNo, pageSize, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<OilOrderBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<OilOrderBean> baseInfo) {

                        if (baseInfo.getData() != null) {
                            // The total is re-read on every page, so a changed server count moves
                            // the point where load-more stops.
                            totalCount = baseInfo.getData().getTotal();
                            // Page 1 replaces the contents of both the adapter and mList; later
                            // pages append.
                            if (pageNo == 1) {
                                adapter.clearData();
                                mList.clear();
                            }
                            // Clears mList again on a refresh; the page is added just below, so
                            // the list ends up holding only page 1.
                            if (isRefresh) {
                                mList.clear();
                                isRefresh = false;
                                refreshLayout.finishRefresh();
                            }
                            if (isLoadMore) {
                                isLoadMore = false;
                                refreshLayout.finishLoadmore();
                            }
                            // The same page list goes into both mList and the adapter, so the two
                            // stay equal in size.
                            List<OilOrderBean.ListBean> beanList = baseInfo.getData().getList();
                            mList.addAll(beanList);
                            adapter.addData(beanList);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure still stops whichever spinner was running, so the gesture can
                        // be tried again; a failed load-more puts pageNo back so the same page is
                        // asked again, and a failed refresh empties the adapter with mList.
                        if (isRefresh) {
                            mList.clear();
                            adapter.clearData();
                            isRefresh = false;
                            refreshLayout.finishRefresh();
                        }
                        if (isLoadMore) {
                            pageNo--;
                            isLoadMore = false;
                            refreshLayout.finishLoadmore();
                        }
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(TorteBexOrderActivity.this);
                        } else
                            showShortToast(msg);
                    }
                });
    }
}
