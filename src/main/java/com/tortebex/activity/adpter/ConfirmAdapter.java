/*
 * Shows the goods of an order being confirmed in a RecyclerView, one row per commodity: picture,
 * name, count, total price and, when present, a line of gifts. The constructor keeps the caller's
 * list reference, so the item count and the rows follow that list. This adapter has no method that
 * changes the list or calls notify, so changes to the list must be announced from outside.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.ComfirmOrderBean;
import com.tortebex.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmAdapter extends RecyclerView.Adapter<ConfirmAdapter.ViewHolder> {

    private List<ComfirmOrderBean.CommodityDetailDtosBean> mList = new ArrayList<>();
    private Context mContext;

    public ConfirmAdapter(Context mContext, List<ComfirmOrderBean.CommodityDetailDtosBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_confirm_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ComfirmOrderBean.CommodityDetailDtosBean data = mList.get(position);
        GlideUtils.goodsSmallPic(mContext, data.getThumbImageUrl(), holder.itemGoodsPic);
        holder.itemGoodsName.setText(data.getName());

        List<ComfirmOrderBean.CommodityDetailDtosBean.TbCommodityGiveListBean> tbCommodityGiveList = data.getTbCommodityGiveList();
        // Starts empty, so a row without gifts sets blank text and clears any text a recycled
        // holder kept from another row.
        String giveName = "";
        if (tbCommodityGiveList == null||tbCommodityGiveList.size()<=0) {
            holder.itemGiveLayout.setVisibility(View.GONE);
        } else {
            holder.itemGiveLayout.setVisibility(View.VISIBLE);
            for (ComfirmOrderBean.CommodityDetailDtosBean.TbCommodityGiveListBean give : data.getTbCommodityGiveList()) {
                // Type 1 gifts show their price after the name, and other types show the name
                // only; each entry ends with two spaces. For example, a type 1 gift named Cup
                // priced 5, followed by a type 0 gift named Bag, gives "Cup¥5  Bag  ".
                if (give.getType() == 1) {
                    giveName = giveName + give.getName() + "¥" + give.getPrice() + "  ";
                } else {
                    giveName = giveName + give.getName() + "  ";
                }
            }
        }
        holder.itemGiveName.setText(giveName);
        // The count gets an X prefix, so 3 shows as X3; the total amount gets a yuan sign.
        holder.itemGoodsNum.setText("X" + data.getTbCommodityCount());
        holder.itemGoodsAmount.setText("¥" + data.getTotalSalePrice());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
            // ButterKnife.bind runs ConfirmAdapter$ViewHolder_ViewBinding to fill the @BindView
            // fields from the row view.
            ButterKnife.bind(this, view);
        }
    }


}
