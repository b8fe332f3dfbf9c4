/*
 * Lists gas stations in a RecyclerView with distance, name, address, discounted price,
 * struck-through official price and an invoice mark. For a logged-in user, each row also shows a
 * remaining refuel count that all rows share. addData appends pages and clearData empties the
 * list; updataOilTime changes the shared count and redraws. Taps on the row and on its distance
 * area go to an onItemClickListener, which must be set before any click.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.graphics.Paint;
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
import com.tortebex.bean.OilBean;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class TorteBexAdapter extends RecyclerView.Adapter<TorteBexAdapter.ViewHolder> {
    private List<OilBean.ListBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * One count for the whole list, not one per station; when it is shown, a negative value means
     * unlimited.
     */
    private int oilTime;

    public TorteBexAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends rather than replaces, so repeated paging calls add up; the count from the latest
     * call applies to every row.
     */
    public void addData(List<OilBean.ListBean> mList, int oilTime) {
        this.oilTime = oilTime;
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    //刷新列表
    public void updataOilTime(int time){
        this.oilTime = time;
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_full_oil, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OilBean.ListBean data = mList.get(position);
        // The distance gets a km suffix, so 2.5 shows as 2.5km; both prices get a yuan sign.
        holder.itemDistance.setText(data.getDistance() + "km");
        holder.itemName.setText(data.getGasName());
        holder.itemAddress.setText(data.getGasaddress());
        holder.itemNowPrice.setText("¥" + data.getPriceYfq());
        holder.itemNationalPrice.setText("国标价¥" + data.getPriceOfficial());
        // The strike-through flag is added to the paint's other flags, such as anti-aliasing.
        holder.itemNationalPrice.getPaint().setFlags(holder.itemNationalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // An empty deduction amount skips parsing; a non-empty one must parse as a double, or
        // parseDouble throws NumberFormatException. Every branch leaves the coupon view hidden.
        if (TextUtils.isEmpty(data.getEductibleAmount())) {
            holder.itemCoupon.setVisibility(View.GONE);
        } else {
            if (Double.parseDouble(data.getEductibleAmount()) > 0) {
                holder.itemCoupon.setVisibility(View.GONE);
                holder.itemCoupon.setText("加油金可抵扣¥" + data.getEductibleAmount());
            } else {
                holder.itemCoupon.setVisibility(View.GONE);
            }
        }

        // The invoice mark shows for any value other than 0.
        if (data.getIsinvoice() == 0) {
            holder.itemBilling.setVisibility(View.GONE);
        } else {
            holder.itemBilling.setVisibility(View.VISIBLE);
        }

        // Reads the login flag from ShareUtils on every bind, defaulting to false. For example,
        // oilTime 3 shows a remaining count of 3, while -1 shows the unlimited text.
        if (ShareUtils.getBoolean(mContext, "isLogin", false)) {
            holder.itemOliTime.setVisibility(View.VISIBLE);
            if (oilTime >= 0) {
                holder.itemOliTime.setText("剩余次数：" + oilTime);
            } else {
                holder.itemOliTime.setText("剩余次数：不限次");
            }
        } else {
            holder.itemOliTime.setVisibility(View.GONE);
        }


        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick())
                    return;
                // Uses the position captured at bind time and looks the bean up again in mList,
                // while openMap below passes the bean captured directly.
                mOnItemClickListener.setOnItemClick(position, mList.get(position));
            }
        });

        holder.distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick())
                    return;
                mOnItemClickListener.openMap(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.distance_layout)
        LinearLayout distanceLayout;
        @BindView(R.id.item_distance)
        TextView itemDistance;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_now_price)
        TextView itemNowPrice;
        @BindView(R.id.item_national_price)
        TextView itemNationalPrice;
        @BindView(R.id.item_coupon)
        TextView itemCoupon;
        @BindView(R.id.item_billing)
        TextView itemBilling;
        @BindView(R.id.item_oil_time)
        TextView itemOliTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 条目点击
     */
    public onItemClickListener mOnItemClickListener;

    public void setonItemClickListener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * setOnItemClick handles a tap on the row layout, and openMap handles a tap on the distance
     * layout.
     */
    public interface onItemClickListener {
        void setOnItemClick(int postion, OilBean.ListBean data);

        void openMap(OilBean.ListBean data);
    }
}
