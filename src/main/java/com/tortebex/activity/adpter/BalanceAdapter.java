/*
 * Shows balance transactions as rows of title, time and signed amount. addData appends pages and
 * clearData removes them all, and each call is followed by a full redraw. The title comes from a
 * fixed label for each operate type, and the sign comes from the pm type.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.BalanceBean;
import com.tortebex.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.ViewHolder> {

    private Context mContext;
    private List<BalanceBean.ListBean> mList = new ArrayList<>();

    /**
     * Appends without clearing, so the list is reset only through clearData.
     */
    public void addData(List<BalanceBean.ListBean> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mList.clear();
        notifyDataSetChanged();
    }


    public BalanceAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BalanceBean.ListBean bean = mList.get(position);
        // gmtCreate is formatted with an explicit 24-hour date-time pattern that includes seconds,
        // not with the helper's default format.
        holder.itemTime.setText(DateUtil.getDateToString(bean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));

        // pmType 2 adds a plus sign and pmType 1 a minus sign. Any other value shows the amount as
        // returned. For example, an amount of 50 with pmType 1 shows "-50".
        if (bean.getPmType() == 2) {
            holder.itemAmount.setText("+" + bean.getAmount());
        } else if (bean.getPmType()==1){
            holder.itemAmount.setText("-" + bean.getAmount());
        } else {
            holder.itemAmount.setText(bean.getAmount());
        }

        holder.itemTitle.setText(bean.getOperateInfo());
        // Types 1 to 5 map to fixed labels. Any other type, such as 0 or 6, shows a catch-all
        // label.
        if (bean.getOperateType() == 1) {
            holder.itemTitle.setText("充值");
        } else if (bean.getOperateType() == 2) {
            holder.itemTitle.setText("激活码充值");
        } else if (bean.getOperateType() == 3) {
            holder.itemTitle.setText("下单");
        } else if (bean.getOperateType() == 4) {
            holder.itemTitle.setText("邀请好友");
        } else if (bean.getOperateType() == 5) {
            holder.itemTitle.setText("车辆认证");
        } else {
            holder.itemTitle.setText("其他");
        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_amount)
        TextView itemAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
