/*
 * Shows a paged two-column grid of goods of type 1 from the API service, with pull-to-refresh and
 * load-more. initData sets up the grid and both listeners, then calls autoRefresh, so the first
 * page arrives through the refresh path. Each listener sets a flag and pageNo and then calls
 * getGoodsList. Its callbacks read those flags to decide whether to clear the list, which spinner
 * to stop and, on failure, whether to roll pageNo back. mList mirrors what the adapter shows so
 * its size can be checked against totalCount.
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

/**
 * 商城模块 -- 商品
 */
public class ShopGoodsFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page index sent with each request; refresh resets it to 1 and load-more raises it
     * before the request is sent.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total item count from the last successful response; it starts at 0, so a load-more before
     * any data arrives just stops its spinner.
     */
    private int totalCount;
    /**
     * isRefresh and isLoadMore record which gesture started the pending request, and the response
     * callbacks clear them again.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private List<GoodsBean.ListBean> mList = new ArrayList<>();
    private ShopAdapter adapter;

    private Integer type = 1;     //商品类型

    public static ShopGoodsFragment newInstance() {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        // Layout holding the views with ids rv and refreshLayout that the generated binding looks
        // up.
        return R.layout.list_layout;
    }

    @Override
    public void initData() {

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 35, true));
        mRecyclerView.setHasFixedSize(true);
        adapter = new ShopAdapter(getContext(), 1);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Only an active refresh sends a request, so a stray callback does not reset
                // pageNo.
                if (refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getGoodsList();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Load-more runs only while fewer items are held than the server total: with a
                // total of 25 and page size 10, pages 2 and 3 load, and the next pull finishes at
                // once because 25 is not below 25.
                if (mList != null && layout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo++;
                    getGoodsList();
                } else {
                    layout.finishLoadmore();
                }
            }
        });
        // Both listeners must be registered before this call, because the refresh it starts is
        // what loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 商品列表
     */
    private void getGoodsList() {
        RetrofitManager.getApiService().getGoodsList(type, pageNo, pageSize).compose(RxHelper.observableIO2Main(getContext())).subscribe(new BaseObserver<GoodsBean>(getContext()) {
            @Override
            public void onSuccess(BaseInfo<GoodsBean> info) {
                if (info.getData() != null) {
                    totalCount = info.getData().getTotal();
                    // Page 1 replaces the shown items instead of appending, so a refresh never
                    // duplicates them.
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
                    List<GoodsBean.ListBean> list = info.getData().getList();
                    // Appending the same page to mList and the adapter keeps mList.size() equal to
                    // the shown count that onLoadmore compares with totalCount.
                    mList.addAll(list);
                    adapter.addData(list);
                } else {
                    // A null payload stops both spinners and clears both flags but leaves the
                    // shown list as it was.
                    isRefresh = isLoadMore = false;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed refresh empties the adapter with mList, and a failed load-more puts
                // pageNo back, before the pending spinner is stopped and the message shown.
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
                showShortToast(errorMessage);
            }
        });

    }

}
