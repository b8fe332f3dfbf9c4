/*
 * Lists shop orders. Each row shows its order number, a status label, a nested list of its goods,
 * a total line and action buttons chosen by status. Rows change through addData, clearData and the
 * two removeData methods, and each of these refreshes the whole list. An order awaiting payment
 * gets a one-hour payment countdown per holder. A holder's timer is cancelled when it is rebound
 * or recycled, and cancelAllTimers cancels every timer held in countDownMap. Row taps, pay or
 * confirm taps, cancellation and countdown expiry all go to mOnItemClickListener, which must be
 * set through setonItemClickListener first.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.ShopOrderBean;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.TimeTools;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderAdapter extends RecyclerView.Adapter<ShopOrderAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty and grows only through addData.
     */
    private List<ShopOrderBean.ListBean> mList = new ArrayList<>();
    public onItemClickListener mOnItemClickListener;
    /**
     * Keyed by the hashCode of a holder's itemPayTime view, so a holder's newer timer takes the
     * place of its older entry.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();


    public ShopOrderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addData(List<ShopOrderBean.ListBean> data) {
        // Appends to the rows already held, so call clearData first to replace them.
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Removes by index without checking which order is there; the two-argument form below
        // checks the id.
        mList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The row is removed only if it still holds this order id. This stops a stale position from
     * deleting a different order. orderId is unboxed, so != compares the values.
     */
    public void removeData(int position, Long orderId) {
        if (mList == null || mList.get(position).getId() != orderId) {
            return;
        }
        mList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 释放倒计时资源
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        // 循环取消正在进行的倒计时
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            // The size is read once before the loop. cancel() does not touch the map, so the
            // indexes stay valid throughout.
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopOrderBean.ListBean data = mList.get(position);
        holder.itemOrderNo.setText("订单号：" + data.getOrderSn());
        holder.itemActionLayout.setVisibility(View.VISIBLE);
        holder.itemPayTime.setVisibility(View.GONE);
        holder.itemCancel.setVisibility(View.GONE);
        // Every bind first resets the action row, countdown and cancel button to defaults, and
        // cancels the holder's earlier countdown, so recycled holders carry no state over.
        // 先取消之前的倒计时
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Status codes: 0 awaiting payment, 1 awaiting shipment, 2 partly shipped, 3 awaiting
        // receipt, 88 completed, 99 cancelled.
        if (data.getOrderStatus() == 0) {
            holder.itemOrderStatus.setText("待支付");
            // Only status 0 shows the cancel button and the payment countdown. Its confirm button,
            // labelled awaiting payment, reports through setOnPay.
            holder.itemConfim.setText("待支付");
            holder.itemCancel.setVisibility(View.VISIBLE);

            // 加载待付款倒计时60分钟
            holder.itemPayTime.setVisibility(View.VISIBLE);
            holder.itemOrderStatus.setVisibility(View.VISIBLE);
            // The deadline is creation time plus one hour in milliseconds. For an order created 10
            // minutes ago, leftTime is 3,000,000 ms (50 minutes) and the countdown starts. A
            // creation time at or ahead of the device clock gives an hour or more, which hides the
            // timer instead.
            Long deadline = data.getGmtCreate() + 60 * 60 * 1000L;
            Long now = System.currentTimeMillis();
            Long leftTime = deadline - now;
            // An order older than an hour has a negative leftTime and still takes this branch.
            if (leftTime < 60 * 60 * 1000L) {
                //设置倒计时时间
                holder.countDownTimer = new CountDownTimer(leftTime, 1000) {
                    // Ticks every 1000 ms. Each tick formats the remaining milliseconds with
                    // TimeTools, wraps them in a colored font tag and shows them through
                    // Html.fromHtml.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 跟随时间变化改变UI
                        String countTime = "剩余付款时间：<font color = '#FF4100'>" + TimeTools.getCountTimeByLong(millisUntilFinished) + "</font>";
                        holder.itemPayTime.setText(Html.fromHtml(countTime));
                    }

                    // Expiry reports through setDeleteItem, the callback the cancel button uses,
                    // with the position and order captured at bind time.
                    @Override
                    public void onFinish() {// 最后取消订单列表
                        // 将当前数据删除
                        mOnItemClickListener.setDeleteItem(position, data);

                        holder.itemPayTime.setVisibility(View.GONE);
                    }
                }.start();
                // 将倒计时加入集合，便于在cancelAllTimers中取消
                countDownMap.put(holder.itemPayTime.hashCode(), holder.countDownTimer);
            } else {// 超过60分钟隐藏计时控件
                holder.itemPayTime.setVisibility(View.GONE);
            }
        } else if (data.getOrderStatus() == 1) {
            holder.itemOrderStatus.setText("待发货");
            // Statuses 1, 2, 88 and 99 hide the whole action row. Status 3 keeps the row and
            // relabels the confirm button to confirm receipt.
            holder.itemActionLayout.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 2) {
            holder.itemOrderStatus.setText("部分发货");
            holder.itemActionLayout.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 3) {
            holder.itemOrderStatus.setText("待收货");
            holder.itemConfim.setText("确认收货");
        } else if (data.getOrderStatus() == 88) {
            holder.itemOrderStatus.setText("已完成");
            holder.itemActionLayout.setVisibility(View.GONE);
        } else if (data.getOrderStatus() == 99) {
            holder.itemOrderStatus.setText("已取消");
            holder.itemActionLayout.setVisibility(View.GONE);
        }

        // 内部订单商品
        if (data.getTbCommodityList() != null && data.getTbCommodityList().size() > 0) {
            // A new layout manager and child adapter are built on every bind, so the nested list
            // always holds this order's goods.
            holder.itemChildOrder.setLayoutManager(new LinearLayoutManager(mContext));
            ShopChildOrderAdapter childOrderAdapter = new ShopChildOrderAdapter(mContext, data.getTbCommodityList());
            holder.itemChildOrder.setAdapter(childOrderAdapter);
            childOrderAdapter.setonItemClickListener(new ItemClickListener() {
                @Override
                public void onClick(Object result, int childPosition) {
                    if (FastClickUtils.isFastClick()){
                        return;
                    }
                    // A tap on any goods line opens the whole order through setOnItemClick; which
                    // line was tapped is not passed on.
                    mOnItemClickListener.setOnItemClick(position, data);
                }
            });
        }


        // 合计
        StringBuilder sbTotal = new StringBuilder();
        // The count is the number of goods lines, not the sum of their quantities. An order with 2
        // lines and amount 99 reads as 2 goods, total ¥99, with the amount enlarged.
        sbTotal.append("共");
        // A null goods list counts as none, as the block above allows.
        sbTotal.append(data.getTbCommodityList() == null ? 0 : data.getTbCommodityList().size());
        // &#12288; is the full-width space, used here for spacing. The amount is shown inside
        // <big>.
        sbTotal.append("件商品&#12288;&#12288;合计：<font><big>¥");
        sbTotal.append(data.getOrderAmount());
        sbTotal.append("</big></font>");
        holder.itemTotal.setText(Html.fromHtml(sbTotal.toString()));

        // 点击订单
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener here returns early when FastClickUtils.isFastClick() is true,
                // before reaching the callback.
                if (FastClickUtils.isFastClick()){
                    return;
                }
                mOnItemClickListener.setOnItemClick(position, data);
            }
        });

        // 取消订单
        holder.itemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()){
                    return;
                }
                mOnItemClickListener.setDeleteItem(position, data);
            }
        });

        // 待支付 支付/确认收货
        holder.itemConfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()){
                    return;
                }
                // Paying (status 0) and confirming receipt (status 3) both arrive here through
                // setOnPay with the same order bean.
                mOnItemClickListener.setOnPay(position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // 回收时取消倒计时，否则它仍会以旧的位置和订单结束
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }


    //点击条目接口
    public interface onItemClickListener {
        /**
         * Every callback receives the position and order bean captured when the row was bound.
         */
        public void setOnItemClick(int position, ShopOrderBean.ListBean data);

        public void setOnPay(int position, ShopOrderBean.ListBean data);

        void setDeleteItem(int position, ShopOrderBean.ListBean data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_order_no)
        TextView itemOrderNo;
        @BindView(R.id.item_order_status)
        TextView itemOrderStatus;
        @BindView(R.id.item_child_order)
        RecyclerView itemChildOrder;
        @BindView(R.id.item_total)
        TextView itemTotal;
        @BindView(R.id.item_pay_time)
        TextView itemPayTime;
        @BindView(R.id.item_cancel)
        TextView itemCancel;
        @BindView(R.id.item_confim)
        TextView itemConfim;
        @BindView(R.id.item_action_layout)
        LinearLayout itemActionLayout;

        /**
         * Countdown for the row now bound, or null if none has started. On rebind and recycle it
         * is cancelled but not cleared.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setonItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
