/*
 * Lists recharge orders. Each row shows the amount, creation time and status label, plus the gift
 * names and activation code from the gifts of the order's first commodity. addData appends and
 * clearData empties, and both redraw every row. The bind reads only element 0 of the commodity
 * list. Its body sits in a catch that prints the stack trace, so a failure leaves the row partly
 * filled instead of crashing the list.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.ShopOrderBean;
import com.tortebex.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeOrderAdapter extends RecyclerView.Adapter<RechargeOrderAdapter.ViewHolder> {

    private Context mContext;
    private List<ShopOrderBean.ListBean> mList;

    public RechargeOrderAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    public void addData(List<ShopOrderBean.ListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopOrderBean.ListBean bean = mList.get(position);
        try {
            // Shows the total sale price of the first commodity only, after "¥" and without any
            // formatting.
            holder.itemAmount.setText("¥" + bean.getTbCommodityList().get(0).getTotalSalePrice());
            holder.itemTime.setText(DateUtil.getDateToString(bean.getGmtCreate()));

            if (bean.getTbCommodityList().get(0).getTbCommodityGiveList() != null && bean.getTbCommodityList().get(0).getTbCommodityGiveList().size() > 0) {
                holder.itemGiveLayout.setVisibility(View.VISIBLE);
                // Gift names are joined with no separator. For example, entries named A (type 2)
                // and B (type 3) give "AB". Type 1 entries are skipped.
                String giveNames = "";
                holder.itemCode.setText("");
                for (ShopOrderBean.ListBean.TbCommodityListBean.TbCommodityGiveListBean tbCommodityGiveListBean : bean.getTbCommodityList().get(0).getTbCommodityGiveList()) {
                    if (tbCommodityGiveListBean.getType() == 2) {
                        // Shows a code for type 2 entries; with none the code text stays empty.
                        holder.itemCode.setText("激活码   " + tbCommodityGiveListBean.getCode());
                    }
                    // A type 1 entry adds neither a name nor a code. The type 2 check above cannot
                    // match it.
                    if (tbCommodityGiveListBean.getType() == 1) {
                        continue;
                    }
                    giveNames = giveNames + tbCommodityGiveListBean.getName();
                }
                // If every entry was type 1, no names are collected. The gift area is then hidden
                // but keeps its space, and the name view is removed from layout.
                if (TextUtils.isEmpty(giveNames)) {
                    holder.itemGiveLayout.setVisibility(View.INVISIBLE);
                    holder.itemGiveName.setVisibility(View.GONE);
                } else {
                    holder.itemGiveName.setVisibility(View.VISIBLE);
                    holder.itemGiveName.setText(giveNames);
                    // Long joined names stay on one line.
                    holder.itemGiveName.setSingleLine(true);
                }
            } else {
                // With no gifts, INVISIBLE keeps the gift area's space in the row.
                holder.itemGiveLayout.setVisibility(View.INVISIBLE);
            }
            // Status codes 0 to 3, 88 and 99 map to fixed labels. Any other code clears the status
            // text.
            if (bean.getOrderStatus() == 0) {
                holder.itemStatus.setText("待支付");
            } else if (bean.getOrderStatus() == 1) {
                holder.itemStatus.setText("待发货");
            } else if (bean.getOrderStatus() == 2) {
                holder.itemStatus.setText("部分发货");
            } else if (bean.getOrderStatus() == 3) {
                holder.itemStatus.setText("待收货");
            } else if (bean.getOrderStatus() == 88) {
                holder.itemStatus.setText("已完成");
            } else if (bean.getOrderStatus() == 99) {
                holder.itemStatus.setText("已取消");
            } else {
                holder.itemStatus.setText("");
            }
        } catch (Exception e) {
            // An exception, such as get(0) on an empty commodity list, stops binding at that
            // point. Views not yet set keep what the holder last showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_status)
        TextView itemStatus;
        @BindView(R.id.item_give_name)
        TextView itemGiveName;
        @BindView(R.id.item_amount)
        TextView itemAmount;
        @BindView(R.id.item_code)
        TextView itemCode;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_give_layout)
        LinearLayout itemGiveLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
