/*
 * Shows a paged, two-column grid of goods, sending a null type rather than the 2 used by
 * ShopAIFragment. Refresh and load-more both go through getGoodsList and share the state held in
 * pageNo, totalCount, isRefresh and isLoadMore. The request's callbacks read that state to finish
 * the matching spinner and to either replace or extend the list. initData builds the adapter and
 * listeners and then starts the first load, so it must run before any callback.
 */
package com.tortebex.activity.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tortebex.R;
import com.tortebex.activity.adpter.ShopAdapter;
import com.tortebex.base.BaseFragment;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.GoodsBean;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopAllFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ShopAdapter adapter;
    /**
     * Page index of the request in flight or last made; refresh resets it to 1, load-more adds
     * one, and a failed load-more takes it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total item count from the latest successful response; while it is 0 the load-more check
     * always fails.
     */
    private int totalCount;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private List<GoodsBean.ListBean> mList = new ArrayList<>();
    /**
     * Null is passed to getGoodsList unchanged as the category argument.
     */
    private Integer type = null;

    @Override
    public int bindLayout() {
        return R.layout.list_layout;
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Same two-column grid as ShopAIFragment but with 25-pixel spacing, edges included.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 25, true));
        mRecyclerView.setHasFixedSize(true);
        adapter = new ShopAdapter(getContext(), 1);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The check uses this fragment's refreshLayout field, and a refresh callback that
                // comes while no refresh is running is ignored.
                if (ShopAllFragment.this.refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getGoodsList();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: pageSize 10, totalCount 12. After page 1, 10 < 12, so page 2 is
                // requested. After page 2, 12 < 12 is false, so every later pull just ends the
                // spinner.
                if (mList != null && refreshLayout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo++;
                    getGoodsList();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
        // Triggers the refresh listener as if the user had pulled down, which loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        RetrofitManager.getApiService().getGoodsList(type, pageNo, pageSize)
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<GoodsBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<GoodsBean> info) {
                        // A null data payload still ends any running refresh or load-more.
                        if (info.getData() != null) {
                            totalCount = info.getData().getTotal();
                            // Whatever started the request, a page-1 result clears old items
                            // first, so the grid shows only fresh data.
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
                            // The page is appended to both mList and the adapter, keeping mList's
                            // size equal to the shown count used in the load-more test.
                            List<GoodsBean.ListBean> list = info.getData().getList();
                            mList.addAll(list);
                            adapter.addData(list);
                        } else {
                            isRefresh = isLoadMore = false;
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // A failed load-more puts pageNo back, so the next one asks for the page
                        // that failed; a failed refresh empties the adapter with mList.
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
                        showShortToast(errorMsg);
                    }
                });
    }

    /**
     * Returns a fragment with an empty bundle; no argument is read back.
     */
    public static ShopAllFragment newInstance() {
        ShopAllFragment fragment = new ShopAllFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
