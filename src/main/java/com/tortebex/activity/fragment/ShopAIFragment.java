/*
 * Shows a paged, two-column grid of goods fetched with type 2. A pull-to-refresh reloads page 1
 * and a pull-up appends the next page. The shared fields pageNo, totalCount, isRefresh and
 * isLoadMore tell getGoodsList's callbacks which gesture started the request. That way the right
 * spinner is stopped and the list is either replaced or extended. initData must run before any
 * request, because it creates the adapter and listeners that the callbacks use.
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

public class ShopAIFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ShopAdapter adapter;
    /**
     * One-based page requested next; set to 1 on refresh, raised on load-more and lowered again if
     * that load-more fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Server-reported total across all pages; it stays 0 until the first success, so load-more is
     * refused until then.
     */
    private int totalCount;
    /**
     * Set just before a request and cleared in its callback so the callback knows whether to
     * finish the refresh spinner, the load-more spinner, or both.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private List<GoodsBean.ListBean> mList = new ArrayList<>();
    /**
     * Goods category sent with every request; this grid always asks for type 2.
     */
    private Integer type = 2;

    @Override
    public int bindLayout() {
        return R.layout.list_layout;
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns with 35-pixel spacing; the third argument makes the spacing include the
        // outer edges.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 35, true));
        mRecyclerView.setHasFixedSize(true);
        adapter = new ShopAdapter(getContext(), 1);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reads the fragment's own field rather than the listener argument, and only
                // reloads when the layout reports an active refresh.
                if (ShopAIFragment.this.refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getGoodsList();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more only runs while items remain. Example: with pageSize 10 and totalCount
                // 25, pages 1 and 2 leave 20 items, 20 < 25, so page 3 is fetched. After it, 25 is
                // not < 25, so the spinner is finished at once without a request.
                if (mList != null && refreshLayout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo++;
                    getGoodsList();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
        // Starts the first load: autoRefresh shows the refresh spinner and fires the refresh
        // listener above, which fetches page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        // RxHelper.observableIO2Main is given the context and composed before subscribe.
        // BaseObserver then delivers the result to onSuccess or onFailure.
        RetrofitManager.getApiService().getGoodsList(type, pageNo, pageSize)
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<GoodsBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<GoodsBean> info) {
                        // With null data the refresh or load-more spinner is still finished.
                        if (info.getData() != null) {
                            totalCount = info.getData().getTotal();
                            // Page 1 always replaces what is shown, even when no refresh flag is
                            // set, so a first page never stacks on old items.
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
                            // mList and the adapter each receive the same page, so mList.size()
                            // stays equal to the number of items shown, which the load-more check
                            // relies on.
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
                        // A failed load-more puts pageNo back, so the next attempt asks for the
                        // same page; a failed refresh empties the adapter with mList.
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
     * Creates the fragment with an empty argument bundle; nothing is read from it.
     */
    public static ShopAIFragment newInstance() {
        ShopAIFragment fragment = new ShopAIFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
