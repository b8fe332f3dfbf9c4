/*
 * Shows the user's shop orders as a paged list filtered by a status tab, and lets the user open,
 * pay for, cancel or confirm receipt of an order. Pull-to-refresh and load-more both go through
 * getShopOrderList. That method reads the shared fields status, pageNo, isRefresh and isLoadMore,
 * and adds each returned page to both the adapter and mList. Picking a tab restyles the tab bar,
 * sets status and triggers a refresh from page one. Cancel and confirm go through a confirmation
 * dialog and then a request that removes the row on success. ShopOrderActionEvent posts over
 * EventBus also remove rows; the registration made in onCreate is undone in onDestroy.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.adpter.ShopOrderAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.ShopOrderBean;
import com.tortebex.common.BackLogin;
import com.tortebex.event.ShopOrderActionEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*商城订单
* */
public class ShopOrderActivity extends BaseActivity {
    /**
     * Filled in by ShopOrderActivity_ViewBinding when ButterKnife.bind runs in onCreate; these
     * fields are null before that and again after unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_wait_pay)
    RadioButton rbWaitPay;
    @BindView(R.id.rb_wait_deliver)
    RadioButton rbWaitDeliver;
    @BindView(R.id.rb_wait_receipt)
    RadioButton rbWaitReceipt;
    @BindView(R.id.rb_finish)
    RadioButton rbFinish;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    /**
     * Underline images under each tab; changeTab makes only the selected one VISIBLE and keeps the
     * others INVISIBLE, so they still take their space and the bar does not shift.
     */
    @BindView(R.id.rb_all_line)
    ImageView rbAllLine;
    @BindView(R.id.rb_wait_pay_line)
    ImageView rbWaitPayLine;
    @BindView(R.id.rb_wait_deliver_line)
    ImageView rbWaitDeliverLine;
    @BindView(R.id.rb_wait_receipt_line)
    ImageView rbWaitReceiptLine;
    @BindView(R.id.rb_finish_line)
    ImageView rbFinishLine;
    /**
     * Page to request next, counted from 1; a refresh resets it to 1, a load-more increments it,
     * and a failed load-more decrements it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * isRefresh and isLoadMore record which gesture started the running request, so the callbacks
     * know whether to close the header or the footer.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Total order count reported by the server; load-more stops asking once mList.size() reaches
     * it.
     */
    private int totalCount;
    private ShopOrderAdapter adapter;
    /**
     * Rows loaded so far, kept alongside the adapter; its size is what the load-more check
     * compares with totalCount.
     */
    private List<ShopOrderBean.ListBean> mList = new ArrayList<>();
    /**
     * Status filter sent with the list request; null asks for all orders, and onChecked sets it
     * from the chosen tab.
     */
    private Integer status = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        // Must run before any use of the annotated view fields, which stay null until then.
        ButterKnife.bind(this);
        isShowTitle(false);
        // Delivers ShopOrderActionEvent to updateItem; this must be paired with the unregister in
        // onDestroy, since EventBus keeps a reference to each registered subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopOrderAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Row callbacks from the adapter: a plain tap opens the details screen, the action button
        // depends on the order status, and the delete action cancels the order.
        adapter.setonItemClickListener(new ShopOrderAdapter.onItemClickListener() {
            @Override
            public void setOnItemClick(int position, ShopOrderBean.ListBean bean) {
                Intent intent = new Intent(ShopOrderActivity.this, ShopOrderDetailsActivity.class);
                intent.putExtra("orderId", bean.getId());
                intent.putExtra("position", position);
                startActivity(intent);
            }

            // Action button: status 0 opens the details screen, status 3 asks to confirm receipt,
            // and any other status does nothing.
            @Override
            public void setOnPay(int position, ShopOrderBean.ListBean data) {
                if (data.getOrderStatus() == 0) {//待支付跳转到订单详情
                    Intent intent = new Intent(ShopOrderActivity.this, ShopOrderDetailsActivity.class);
                    intent.putExtra("orderId", data.getId());
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else if (data.getOrderStatus() == 3) {//确认收货
                    CommonDialog dialog = new CommonDialog(ShopOrderActivity.this);
                    dialog.setSureName("确认").setTitle("是否确认收货？").setCancelName("取消");
                    dialog.show();
                    // Sizes the dialog to the display width less 80 px, e.g. a 1080 px wide
                    // display gives a 1000 px dialog; the attributes are changed after show().
                    Display display = ShopOrderActivity.this.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.width = display.getWidth() - 80;
                    dialog.getWindow().setAttributes(lp);
                    dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void setOnSureClick() {
                            // Only the positive button sends the request; the order id and row
                            // position were captured from the tapped row when the dialog was
                            // built.
                            confirmReceipt(data.getId(), position);
                        }

                        @Override
                        public void setOnCancel() {
                        }
                    });
                }
            }

            @Override
            public void setDeleteItem(int position, ShopOrderBean.ListBean data) {//取消订单
                // Same confirm-dialog flow as confirming receipt, but the positive button cancels
                // the order instead.
                CommonDialog dialog = new CommonDialog(ShopOrderActivity.this);
                dialog.setSureName("确认").setTitle("是否确认取消订单？").setCancelName("取消");
                dialog.show();
                Display display = ShopOrderActivity.this.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = display.getWidth() - 80;
                dialog.getWindow().setAttributes(lp);
                dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void setOnSureClick() {
                        cancelOrder(data.getId(), position);
                    }

                    @Override
                    public void setOnCancel() {
                    }
                });
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Acts only while the layout is in the refreshing state. It restarts paging at
                // page 1 and flags the request as a refresh, so onSuccess clears the old rows and
                // closes the header.
                if (refreshLayout.isRefreshing()) {
                    isRefresh = true;
                    pageNo = 1;
                    getShopOrderList();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the next page only while fewer rows are loaded than totalCount. For
                // example, with totalCount 25 and pageSize 10, pages 2 and 3 are fetched (10 → 20
                // → 25), and the next pull just closes the footer.
                if (null != mList && refreshLayout.isLoading() && mList.size() < totalCount) {
                    isLoadMore = true;
                    pageNo++;
                    getShopOrderList();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
        // Starts the first load through the refresh listener above, so the list is fetched with
        // pageNo 1 and status still null.
        refreshLayout.autoRefresh();

    }

    @OnCheckedChanged({R.id.rb_all, R.id.rb_wait_pay, R.id.rb_wait_deliver, R.id.rb_wait_receipt, R.id.rb_finish})
    public void onChecked(CompoundButton button, boolean isChecked) {
        if (!isChecked) {//未选中时不处理
            return;
        }
        // Maps each tab to the status value sent to the server: all → null, rb_wait_pay → 0,
        // rb_wait_deliver → 1, rb_wait_receipt → 3, rb_finish → 88. changeTab starts the refresh
        // before status is assigned here; the request uses whatever status holds when
        // getShopOrderList runs.
        switch (button.getId()) {
            case R.id.rb_all:
                changeTab(0);
                status = null;
                break;
            case R.id.rb_wait_pay:
                changeTab(1);
                status = 0;
                break;
            case R.id.rb_wait_deliver:
                changeTab(2);
                status = 1;
                break;
            case R.id.rb_wait_receipt:
                changeTab(3);
                status = 3;
                break;
            case R.id.rb_finish:
                changeTab(4);
                status = 88;
                break;

            default:
                break;
        }


    }

    public void changeTab(int tab) {
        // Resets all five tabs to the unselected colour and hides every underline, then highlights
        // only the chosen tab; a tab value outside 0–4 leaves every tab unselected.
        rbAll.setTextColor(Color.parseColor("#545454"));
        rbWaitPay.setTextColor(Color.parseColor("#545454"));
        rbWaitDeliver.setTextColor(Color.parseColor("#545454"));
        rbWaitReceipt.setTextColor(Color.parseColor("#545454"));
        rbFinish.setTextColor(Color.parseColor("#545454"));

        rbAllLine.setVisibility(View.INVISIBLE);
        rbWaitPayLine.setVisibility(View.INVISIBLE);
        rbWaitDeliverLine.setVisibility(View.INVISIBLE);
        rbWaitReceiptLine.setVisibility(View.INVISIBLE);
        rbFinishLine.setVisibility(View.INVISIBLE);
        switch (tab) {
            case 0:
                rbAll.setTextColor(Color.parseColor("#FF4100"));
                rbAllLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                rbWaitPay.setTextColor(Color.parseColor("#FF4100"));
                rbWaitPayLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                rbWaitDeliver.setTextColor(Color.parseColor("#FF4100"));
                rbWaitDeliverLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                rbWaitReceipt.setTextColor(Color.parseColor("#FF4100"));
                rbWaitReceiptLine.setVisibility(View.VISIBLE);
                break;
            case 4:
                rbFinish.setTextColor(Color.parseColor("#FF4100"));
                rbFinishLine.setVisibility(View.VISIBLE);
                break;
        }
        // Reloads the list through the refresh listener, which resets pageNo to 1.
        refreshLayout.autoRefresh();

    }

    @OnClick({R.id.go_back})
    public void onClick(View v) {
        // Drops the click when FastClickUtils reports it as too fast.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }

    /*
     * 订单列表
     * */
    private void getShopOrderList() {
        // Sends a fixed first argument of 1, the current status filter, the page position and the
        // stored sessionId.
        RetrofitManager.getApiService().getShopOrderList(1, status, pageNo, pageSize,
                ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<ShopOrderBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<ShopOrderBean> baseInfo) {
                        if (null != baseInfo.getData()) {
                            totalCount = baseInfo.getData().getTotal();
                            // A page-1 response replaces everything shown, whether it came from a
                            // refresh or a tab switch; later pages are appended.
                            if (pageNo == 1) {
                                adapter.clearData();
                                mList.clear();
                            }
                            // Closes only the gesture that started this request and resets its
                            // flag, so the next response is not mistaken for it.
                            if (isRefresh) {
                                mList.clear();
                                isRefresh = false;
                                refreshLayout.finishRefresh();
                            }
                            if (isLoadMore) {
                                isLoadMore = false;
                                refreshLayout.finishLoadmore();
                            }
                            // The page is added to both mList and the adapter, so the load-more
                            // check counts the rows the user sees.
                            List<ShopOrderBean.ListBean> orderList = baseInfo.getData().getList();
                            mList.addAll(orderList);
                            adapter.addData(orderList);
                        } else {
                            // With no data in the body, both gestures are ended so neither the
                            // header nor the footer stays open; the rows already shown are kept.
                            isRefresh = isLoadMore = false;
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Ends any pending gesture even on failure so the refresh header or load
                        // footer does not stay visible. A failed refresh empties the adapter with
                        // mList; a failed load-more puts pageNo back so the page is asked again.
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
                        // A 401 sends the user back through BackLogin instead of showing the
                        // message; other failures show the server text as a toast.
                        if (code == 401) {
                            BackLogin.back(ShopOrderActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /*
     * 取消订单
     * */
    private void cancelOrder(Long orderId, int position) {
        // Shows a loading indicator that both callbacks hide before doing anything else.
        showLoading("请求中...");
        RetrofitManager.getApiService().cancleOrder(orderId,
                ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        hideLoading();
                        showShortToast(baseInfo.getMsg());
                        // Removes only the row at the position captured from the dialog, instead
                        // of reloading the list.
                        adapter.removeData(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(ShopOrderActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /*
     * 确认收货
     * */
    private void confirmReceipt(Long orderId, int position) {
        // Same flow as cancelOrder, but it calls confirmOrder; on success the order leaves the
        // current list.
        showLoading("请求中...");
        RetrofitManager.getApiService().confirmOrder(orderId,
                ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        hideLoading();
                        showShortToast(baseInfo.getMsg());
                        adapter.removeData(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(ShopOrderActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Runs on the main thread, so the adapter can be changed here whichever thread posted the
     * event. isAuto picks the removeData overload that also takes the order id; otherwise only the
     * position is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItem(ShopOrderActionEvent event) {
        if (null != event) {
            if (event.isAuto()) {
                adapter.removeData(event.getPos(), event.getOrderId());
            } else {
                adapter.removeData(event.getPos());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's timers and unregisters from EventBus, so neither keeps running or
        // delivering events to a destroyed activity.
        super.onDestroy();
        adapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
    }
}
