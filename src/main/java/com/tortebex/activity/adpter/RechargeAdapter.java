/*
 * Lists recharge packages and highlights at most one chosen index. addData appends and clearData
 * empties, and both redraw every row. selectItem stores the highlighted index and redraws. A tap
 * passes the bean and its position to the listener set through setOnItemClickListener. The adapter
 * does not move the highlight on its own, so the caller must call selectItem to do it.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.graphics.Color;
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
import com.tortebex.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    private ItemClickListener itemClickListener;
    private Context mContext;
    private List<GoodsBean.ListBean> mList = new ArrayList<>();
    /**
     * -1 matches no adapter position, so no row is highlighted until selectItem is called.
     * clearData does not reset it.
     */
    private int pos = -1;

    public RechargeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends to the current items. To show a fresh list, call clearData first.
     */
    public void addData(List<GoodsBean.ListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Any int is accepted. A value outside 0 to count-1 highlights nothing.
     */
    public void selectItem(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsBean.ListBean bean = mList.get(position);
        // Every ".00" in the price is removed: "100.00" shows as "¥100", while "99.50" stays
        // "¥99.50".
        holder.itemAmount.setText("¥" + bean.getPrice().replace(".00", ""));
        if (bean.getTbCommodityGiveList() != null && bean.getTbCommodityGiveList().size() > 0) {
            // Only give entries of type 2 write the month text. If several match, the last one is
            // shown.
            for (GoodsBean.ListBean.TbCommodityGiveListBean tbCommodityGiveListBean : bean.getTbCommodityGiveList()) {
                if (tbCommodityGiveListBean.getType() == 2) {
                    holder.itemMonth.setText(tbCommodityGiveListBean.getName());
                }
            }
        } else {
            // With a null or empty give list, both texts are cleared so a recycled row does not
            // show old values.
            holder.itemGive.setText("");
            holder.itemMonth.setText("");
        }

        // The highlighted row gets the selected background and white give text. All other rows get
        // the normal background and orange give text.
        if (pos == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_chongzhi_sel);
            holder.itemGive.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_chongzhi_nor);
            holder.itemGive.setTextColor(Color.parseColor("#FF7749"));
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnItemClickListener must have been called before any tap. position is the
                // value captured when the row was bound.
                itemClickListener.onClick(mList.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_amount)
        TextView itemAmount;
        @BindView(R.id.item_month)
        TextView itemMonth;
        @BindView(R.id.item_give)
        TextView itemGive;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
