/*
 * Lists the user's favourite stations page by page and acts on two taps in each row. initData
 * attaches the adapter callbacks and both refresh listeners, then autoRefresh loads page 1.
 * Refresh resets pageNo, load-more raises it, and getCollect replaces or appends rows depending on
 * pageNo. After a removal succeeds, cancelCollect takes one entry off mList, totalCount and the
 * adapter together. Location and oil number come from GlobalVariable, which this screen reads and
 * never writes.
 */
package com.tortebex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortebex.R;
import com.tortebex.activity.adpter.CollectAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.OilBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.GoMapDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the favourite stations, 10 per page, with their distance from the last location fix.
 * A row opens the station (CollectAdapter does that), its collect area removes the favourite and
 * its distance area offers the map apps.
 */
public class CollectActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;

    private CollectAdapter adapter;

    /**
     * 1-based page index: reset by refresh, raised by load-more, and read in onSuccess to decide
     * whether to clear first.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Server total of favourites, lowered by one for each successful removal; load-more asks for
     * more only while mList is smaller.
     */
    private int totalCount;
    /**
     * Set by the gesture that sent the request, cleared by finishLoading.
     */
    private boolean isRefresh = false, isLoadMore = false;
    /**
     * Same rows as the adapter, kept to compare with totalCount and to remove by position.
     */
    private List<OilBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        isShowTitle(true);
        setTitle("我的收藏");
    }

    @Override
    public void initData() {
        getReturnView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Both callbacks get the row's bean; the collect tap also gets its adapter position, which
        // is used for the removal.
        adapter.setonItemClickListener(new CollectAdapter.onItemClickListener() {
            @Override
            public void setOnCollectClick(int position, OilBean.ListBean data) {
                cancelCollect(position, data);
            }

            @Override
            public void openMap(OilBean.ListBean bean) {
                // The coordinates are turned into strings by appending "", and the setters are
                // chained before builder() and show().
                new GoMapDialog(CollectActivity.this)
                        .setLat(bean.getGasaddresslatitude() + "")
                        .setLng(bean.getGasaddresslongitude() + "")
                        .setAddressName(bean.getGasaddress())
                        .builder()
                        .show();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Sends nothing unless the layout reports that it is refreshing.
                if (refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getCollect();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Another page is asked for only while fewer stations are held than the total.
                if (mList != null && refreshlayout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo++;
                    getCollect();
                } else {
                    // No further page: end the gesture at once so its spinner stops.
                    refreshlayout.finishLoadmore();
                }
            }
        });
        // Runs the refresh listener, which loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 收藏列表. Distances are measured from the last fix the refuel tab saved; favourites are not
     * limited by distance, so standardDistance is left out.
     */
    private void getCollect() {
        // Arguments go in this order: lat, lng, oilNo, distance (null), page, size, sessionId.
        RetrofitManager.getApiService()
                .getCollect(GlobalVariable.lat, GlobalVariable.lng, GlobalVariable.oilNo, null, pageNo, pageSize,
                        ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<OilBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<OilBean> baseInfo) {
                        if (baseInfo.getData() != null) {
                            // Taken again from each page, so load-more follows the server's latest
                            // count.
                            totalCount = baseInfo.getData().getTotal();
                            // Page 1 replaces what is shown; later pages append.
                            if (pageNo == 1) {
                                adapter.clearData();
                                mList.clear();
                            }
                            List<OilBean.ListBean> list = baseInfo.getData().getList();
                            mList.addAll(list);
                            adapter.addData(list);
                        }
                        // Runs even when data is null, so the spinner always stops after a reply.
                        finishLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The spinner stops before the login redirect or the toast.
                        finishLoading();
                        if (code == 401) {
                            BackLogin.back(CollectActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 取消收藏; the row goes from the list once the server has removed it.
     */
    private void cancelCollect(final int position, OilBean.ListBean data) {
        // A loading dialog covers the request, and both outcomes hide it first.
        showLoading("请求中...");
        // The favourite is named to the server by the bean's id, not by its position in the list.
        RetrofitManager.getApiService().cancelCollect(data.getId(), ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        hideLoading();
                        showShortToast("取消成功");
                        // The list and the count each lose one entry so load-more keeps comparing
                        // matching numbers. For example, with 25 held of 25, a removal leaves 24
                        // of 24 and load-more still stops.
                        mList.remove(position);
                        totalCount--;
                        adapter.removeData(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(CollectActivity.this);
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
