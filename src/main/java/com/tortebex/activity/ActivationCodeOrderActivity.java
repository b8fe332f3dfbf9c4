/*
 * Shows a paged list of activation-code batches in a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh resets pageNo to 1 and load-more increments it; both then call getCodeBatch().
 * The isRefresh and isLoadMore flags tell the shared response handler which indicator to finish.
 * mList mirrors the rows given to the adapter, and its size is compared with the server's total to
 * decide whether another page exists. autoRefresh() at the end of initData triggers the first
 * load.
 */
package com.tortebex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.adpter.ActivationCodeAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.ActivationCodeBean;
import com.tortebex.bean.BaseInfo;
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

public class ActivationCodeOrderActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private ActivationCodeAdapter adapter;

    /**
     * Page number sent to the server, starting at 1; the listeners move it, and a failed load-more
     * steps it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private boolean isRefresh = false;
    /**
     * Each flag is set just before a request and cleared in whichever callback fires, so the
     * indicator that started the request is the one finished.
     */
    private boolean isLoadMore = false;

    private List<ActivationCodeBean.ListBean> mList = new ArrayList<>();

    /**
     * Total row count from the last successful response; it is 0 before any page arrives, so
     * load-more is refused until then.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_order);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivationCodeAdapter(this);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The fetch runs only while the layout reports an active refresh.
                if (refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getCodeBatch();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Another page is requested only while fewer rows are held than the total, e.g. 20
                // of 25 asks for page 3; at 25 of 25 the gesture ends at once.
                if (mList != null && refreshlayout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo = pageNo + 1;
                    getCodeBatch();
                } else {
                    refreshlayout.finishLoadmore();
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.go_back})
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }

    private void getCodeBatch() {
        RetrofitManager.getApiService().getCodeBatch(pageNo, pageSize, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.<BaseInfo<ActivationCodeBean>>observableIO2Main(this))
                .subscribe(new BaseObserver<ActivationCodeBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<ActivationCodeBean> activationCodeBeanBaseInfo) {
                        if (activationCodeBeanBaseInfo.getData() != null) {
                            // The total is taken again from every page, so a change on the server
                            // moves the load-more limit.
                            totalCount = activationCodeBeanBaseInfo.getData().getTotal();
                            // Page 1 replaces the content, so both the adapter and mList are
                            // emptied before the new rows are appended.
                            if (pageNo == 1) {
                                adapter.clearData();
                                mList.clear();
                            }
                            if (isRefresh) {
                                mList.clear();
                                isRefresh = false;
                                refreshLayout.finishRefresh();
                            }
                            if (isLoadMore) {
                                isLoadMore = false;
                                refreshLayout.finishLoadmore();
                            }
                            // The same rows go to mList and the adapter in the same order, so
                            // mList.size() counts what the list shows.
                            List<ActivationCodeBean.ListBean> list = activationCodeBeanBaseInfo.getData().getList();
                            mList.addAll(list);
                            adapter.addData(list);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int status, String error) {
                        // A failed load-more rolls pageNo back, so the next attempt asks for the
                        // same page again.
                        if (isRefresh) {
                            // A failed refresh empties the list and the adapter instead of keeping
                            // the old rows.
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
                        // A 401 sends the user back to login through BackLogin; other failures
                        // show the error as a toast.
                        if (status == 401) {
                            BackLogin.back(ActivationCodeOrderActivity.this);
                        } else {
                            showShortToast(error);
                        }
                    }
                });
    }
}
