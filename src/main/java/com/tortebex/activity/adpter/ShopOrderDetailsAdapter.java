/*
 * Shows the goods lines on a single order's details screen. It uses the same row layout and the
 * same image, name, count, price and gift handling as ShopChildOrderAdapter, but has no status
 * label and no click handling. Rows are appended with addData, which refreshes the whole list, and
 * nothing here clears or removes them.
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
import com.tortebex.bean.ShopOrderDetailsBean;
import com.tortebex.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderDetailsAdapter extends RecyclerView.Adapter<ShopOrderDetailsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty and grows only through addData.
     */
    private List<ShopOrderDetailsBean.TbCommodityListBean> mList = new ArrayList<>();

    public ShopOrderDetailsAdapter(Context context) {
        mContext = context;
    }

    public void addData(List<ShopOrderDetailsBean.TbCommodityListBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_shop_child_order, the goods-line layout that ShopChildOrderAdapter also
        // uses. Its item_layout and item_status views keep their layout defaults, because this
        // holder never binds them.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_child_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopOrderDetailsBean.TbCommodityListBean data = mList.get(position);

        GlideUtils.goodsSmallPic(mContext, data.getThumbImageUrl(), holder.itemGoodsPic);
        holder.itemGoodsName.setText(data.getCommodityName());
        holder.itemGoodsNum.setText("X" + data.getTbCommodityCount());
        holder.itemGoodsAmount.setText("¥" + data.getTotalSalePrice());
        // 赠品 最多显示一行，超出部分...
        if (data.getTbCommodityGiveList() != null && data.getTbCommodityGiveList().size() > 0) {
            holder.itemGiveLayout.setVisibility(View.VISIBLE);
            String giveName = "";
            // Type-1 gifts are left out and the rest are joined directly, so "Pen" of another type
            // and "Cup" of type 1 give "Pen".
            for (ShopOrderDetailsBean.TbCommodityListBean.TbCommodityGiveListBean give : data.getTbCommodityGiveList()) {
                if (give.getType() == 1) {
                    continue;
                }
                giveName = giveName + give.getName();
            }
            if (TextUtils.isEmpty(giveName)) {
                // All gifts being type 1 is handled like no gifts: the layout goes INVISIBLE,
                // keeping its height, and the name goes GONE.
                holder.itemGiveLayout.setVisibility(View.INVISIBLE);
                holder.itemGiveName.setVisibility(View.GONE);
            } else {
                // Made VISIBLE again, since a recycled holder may have left it GONE.
                holder.itemGiveName.setVisibility(View.VISIBLE);
                holder.itemGiveName.setText(giveName);
                holder.itemGiveName.setSingleLine(true);
            }
        } else {
            holder.itemGiveLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.item_give_layout)
        LinearLayout itemGiveLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
