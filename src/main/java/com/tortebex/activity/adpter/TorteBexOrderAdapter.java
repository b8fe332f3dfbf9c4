/*
 * Shows refuel orders in a RecyclerView, one row per order, with a summary line, the paid amount
 * and the payment time. addData appends a page and clearData empties the list, and each is
 * followed by a full redraw.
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
import com.tortebex.bean.OilOrderBean;
import com.tortebex.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TorteBexOrderAdapter extends RecyclerView.Adapter<TorteBexOrderAdapter.ViewHolder> {
    private List<OilOrderBean.ListBean> mList = new ArrayList<>();
    private Context mContext;

    public TorteBexOrderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends, so a refresh must call clearData first or the earlier rows appear twice.
     */
    public void addData(List<OilOrderBean.ListBean> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_full_oil_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OilOrderBean.ListBean data = mList.get(position);
        // The volume, a litre unit, the oil name and the station name run together with no
        // separators; volume 30 gives text starting with 30升, followed by the two names.
        holder.itemName.setText(data.getVolume() + "升" + data.getGasOilName() + data.getGasStationName());
        holder.itemAmount.setText("¥" + data.getOrderPayAmount());
        // When payTime is null the time text is emptied, so a recycled holder does not keep the
        // previous row's time.
        if (data.getPayTime() != null)
            holder.itemTime.setText(DateUtil.getDateToString(data.getPayTime().longValue()));
        else
            holder.itemTime.setText("");
        // The deduction text is set on every bind, then the view is hidden.
        holder.itemCoupon.setText("加油金抵扣¥" + data.getOrderDeductionAmount());
        holder.itemCoupon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_amount)
        TextView itemAmount;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_coupon)
        TextView itemCoupon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
