/*
 * Shows a paged two-column grid of goods of type 4, using the same refresh and load-more flow as
 * the goods tab. Refresh resets pageNo to 1, while load-more advances it as long as fewer items
 * are held than the server total. getGoodsList then either replaces or appends the page in both
 * mList and the adapter. The isRefresh and isLoadMore flags link each gesture to its response,
 * deciding which spinner stops and, after a failed load-more, returning pageNo to its previous
 * value. autoRefresh at the end of initData triggers the first fetch.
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
 * 商城模块 -- 全油气
 */
public class ShopTorteBexFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page requested next, counted from 1; it is incremented before a load-more request and
     * decremented if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until a response arrives, which blocks load-more until the first page is in.
     */
    private int totalCount;
    /**
     * Set just before a request and cleared in its callback, telling the shared callbacks which
     * gesture is pending.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private List<GoodsBean.ListBean> mList = new ArrayList<>();
    private ShopAdapter adapter;

    private Integer type = 4;     //商品类型


    public static ShopTorteBexFragment newInstance() {
        ShopTorteBexFragment fragment = new ShopTorteBexFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        // Provides the rv and refreshLayout views that the generated binding assigns to the two
        // fields.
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
                // The isRefreshing check keeps a callback outside an active refresh from resetting
                // pageNo or sending a request.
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
                // With 10 items per page and a total of 14, page 2 is fetched once; after that 14
                // is not below 14, so each pull just ends its spinner.
                if (mList != null && layout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo++;
                    getGoodsList();
                } else {
                    layout.finishLoadmore();
                }
            }
        });
        // Called after both listeners are set so the refresh it starts reaches onRefresh and loads
        // page 1.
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
                    // On page 1 both adapter and mList start empty, so reloading never stacks a
                    // second copy of the first page.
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
                    // mList must receive every page the adapter does, or the totalCount check in
                    // onLoadmore drifts.
                    mList.addAll(list);
                    adapter.addData(list);
                } else {
                    // Without a payload, both spinners are stopped and both flags reset, and
                    // nothing is added.
                    isRefresh = isLoadMore = false;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the spinner for the pending action is stopped; a failed load-more
                // puts pageNo back and a failed refresh empties the adapter with mList.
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
