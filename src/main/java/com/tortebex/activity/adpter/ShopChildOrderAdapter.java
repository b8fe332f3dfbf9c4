/*
 * Shows the goods lines of one shop order as RecyclerView rows: image, name, count, price, a
 * one-line gift text and a shipping status. The list is handed in at construction and used as
 * given; there is no add or remove, so new goods need a new adapter. Each bind fills a row from
 * mList.get(position) and routes a row tap to itemClickListener, which setonItemClickListener must
 * set before any tap.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.ShopOrderBean;
import com.tortebex.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopChildOrderAdapter extends RecyclerView.Adapter<ShopChildOrderAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor assigns the caller's list here, so getItemCount reads that list, not this
     * empty one.
     */
    private List<ShopOrderBean.ListBean.TbCommodityListBean> mList = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public ShopChildOrderAdapter(Context context, List<ShopOrderBean.ListBean.TbCommodityListBean> list) {
        mContext = context;
        mList = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_child_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopOrderBean.ListBean.TbCommodityListBean data = mList.get(position);
        GlideUtils.goodsSmallPic(mContext, data.getThumbImageUrl(), holder.itemGoodsPic);
        holder.itemGoodsName.setText(data.getCommodityName());
        // The count gets an "X" prefix, so a count of 3 shows as "X3".
        holder.itemGoodsNum.setText("X" + data.getTbCommodityCount());
        holder.itemGoodsAmount.setText("¥" + data.getTotalSalePrice());
        // 赠品 最多显示一行，超出部分...
        if (data.getTbCommodityGiveList() != null && data.getTbCommodityGiveList().size() > 0) {
            holder.itemGiveLayout.setVisibility(View.VISIBLE);
            String giveName = "";
            // Type-1 gifts are skipped, and the other names are joined with no separator, so gifts
            // "A" and "B" give "AB".
            for (ShopOrderBean.ListBean.TbCommodityListBean.TbCommodityGiveListBean give : data.getTbCommodityGiveList()) {
                if (give.getType() == 1) {
                    continue;
                }
                giveName = giveName + give.getName();
            }
            // If every gift is type 1 the text stays empty and the row is treated like one with no
            // gifts. The layout becomes INVISIBLE, keeping its space, and the name becomes GONE.
            if (TextUtils.isEmpty(giveName)) {
                holder.itemGiveLayout.setVisibility(View.INVISIBLE);
                holder.itemGiveName.setVisibility(View.GONE);
            } else {
                // Set back to VISIBLE because a recycled holder may still have this view GONE from
                // an earlier row.
                holder.itemGiveName.setVisibility(View.VISIBLE);
                holder.itemGiveName.setText(giveName);
                holder.itemGiveName.setSingleLine(true);
            }
        } else {
            holder.itemGiveLayout.setVisibility(View.INVISIBLE);
        }
        // 订单状态
        if (data.getStatus() == 1) {
            // Statuses 1, 2 and 3 mean awaiting shipment, partly shipped and awaiting receipt.
            holder.itemStatus.setText("待发货");
        } else if (data.getStatus() == 2) {
            holder.itemStatus.setText("部分发货");
        } else if (data.getStatus() == 3) {
            holder.itemStatus.setText("待收货");
        } else {
            // Any other status clears the label, so a recycled row never shows an old one.
            holder.itemStatus.setText("");
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the listener the goods bean and the position captured when this row was
                // bound.
                itemClickListener.onClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_goods_pic)
        ImageView itemGoodsPic;
        @BindView(R.id.item_goods_name)
        TextView itemGoodsName;
        @BindView(R.id.item_give_name)
        TextView itemGiveName;
        @BindView(R.id.item_goods_num)
        TextView itemGoodsNum;
        @BindView(R.id.item_goods_amount)
        TextView itemGoodsAmount;
        @BindView(R.id.item_status)
        TextView itemStatus;
        @BindView(R.id.item_give_layout)
        LinearLayout itemGiveLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setonItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
