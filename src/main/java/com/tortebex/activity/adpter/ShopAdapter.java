/*
 * Shows goods cards, each with a picture, name, gift text, price and sales count. Data arrives
 * page by page through addData and is emptied with clearData, and each call triggers a full
 * refresh. Tapping a card opens GoodsDetailsActivity with the goods id when the stored isLogin
 * flag is true, and otherwise calls BackLogin.back. The type value is stored by the constructor
 * but is never read in this class.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.content.Intent;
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
import com.tortebex.activity.GoodsDetailsActivity;
import com.tortebex.bean.GoodsBean;
import com.tortebex.common.BackLogin;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.GlideUtils;
import com.tortebex.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty and changes only through addData and clearData.
     */
    private List<GoodsBean.ListBean> mList = new ArrayList<>();
    private int type;

    public ShopAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * 加载更多
     *
     * @param list
     */
    public void addData(List<GoodsBean.ListBean> list) {
        // Appends instead of replacing, so reloading from the first page needs clearData first, or
        // the old rows stay in front of the new ones.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsBean.ListBean data = mList.get(position);
        GlideUtils.goodsBigPic(mContext, data.getThumbImageUrl(), holder.itemPic);
        holder.itemName.setText(data.getName());
        // The gift area is shown only when the goods carry a non-empty gift list. Even then, the
        // text may still turn out empty after filtering.
        if (data.getTbCommodityGiveList() != null && data.getTbCommodityGiveList().size() > 0) {
            holder.itemGiveLayout.setVisibility(View.VISIBLE);
            String giveText = "";
            // Joins the names of the gift entries with no separator and skips entries of type 1.
            // Example: entries (type 1, "A"), (type 2, "B") and (type 3, "C") give "BC".
            for (GoodsBean.ListBean.TbCommodityGiveListBean bean : data.getTbCommodityGiveList()) {
                if (bean.getType() == 1) {
                    continue;
                } else {
                    giveText += bean.getName();
                }
            }
            // When every entry was skipped, the gift area is hidden but keeps its space
            // (INVISIBLE), and the gift text is taken out of the layout (GONE).
            if (TextUtils.isEmpty(giveText)) {
                holder.itemGiveLayout.setVisibility(View.INVISIBLE);
                holder.itemGive.setVisibility(View.GONE);
            } else {
                holder.itemGive.setVisibility(View.VISIBLE);
                holder.itemGive.setText(giveText);
                // Single-line mode keeps long joined gift text to one line inside the card.
                holder.itemGive.setSingleLine(true);
            }
        } else {
            // INVISIBLE instead of GONE keeps the space the gift area takes up.
            holder.itemGiveLayout.setVisibility(View.INVISIBLE);
        }
        // Shows the price with a yuan sign in front and the sales count followed by the "people
        // bought" suffix.
        holder.itemPayAmount.setText("¥" + data.getPrice());
        holder.itemTotalNum.setText(data.getSales() + "人购买");

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Reads the isLogin flag on every tap with a default of false, so a missing flag
                // counts as logged out.
                if (ShareUtils.getBoolean(mContext, "isLogin", false)) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goodsId", data.getId());
                    mContext.startActivity(intent);
                } else {
                    BackLogin.back(mContext);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_pic)
        ImageView itemPic;
        @BindView(R.id.item_amount)
        TextView itemName;
        @BindView(R.id.item_give)
        TextView itemGive;
        @BindView(R.id.item_pay_amount)
        TextView itemPayAmount;
        @BindView(R.id.item_total_num)
        TextView itemTotalNum;
        @BindView(R.id.item_give_layout)
        LinearLayout itemGiveLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
