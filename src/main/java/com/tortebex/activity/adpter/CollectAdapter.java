/*
 * Lists collected gas stations with name, address and distance in km. addData appends pages,
 * clearData empties the list and removeData drops one row. Tapping a row opens
 * GasStationDetailsActivity with the station bean and its oil number. Taps on the collect area go
 * to the listener as setOnCollectClick with the position, and taps on the distance area go to it
 * as openMap. Every tap first goes through FastClickUtils.isFastClick and is dropped when that
 * returns true.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.activity.GasStationDetailsActivity;
import com.tortebex.bean.OilBean;
import com.tortebex.util.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {


    private Context mContext;
    private List<OilBean.ListBean> mList = new ArrayList<>();
    /**
     * Must be set before collect or distance taps arrive, because those handlers call it without
     * checking for null.
     */
    public onItemClickListener mOnItemClickListener;
    public CollectAdapter(Context context){
        this.mContext = context;
    }

    public void addData(List<OilBean.ListBean> list){
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData(){
        this.mList.clear();
        notifyDataSetChanged();
    }

    /**
     * The size check only skips an empty list, so position must be in range or remove throws.
     */
    public void removeData(int position){
        if (mList!=null&&mList.size()>0){
            mList.remove(position);
            notifyDataSetChanged();
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collect,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final OilBean.ListBean data = mList.get(position);
        holder.itemName.setText(data.getGasName());
        holder.itemAddress.setText(data.getGasaddress());
        // The km suffix is appended to the distance as is. For example, 3.2 gives "3.2km".
        holder.itemDistance.setText(data.getDistance()+"km");

        // Listeners are set again on every bind, so a recycled holder acts on the bean and
        // position of its current row.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    //点击太快
                    return;
                }
                if (data!=null) {
                    //加油站详情页
                    Intent intent = new Intent(mContext, GasStationDetailsActivity.class);
                    intent.putExtra("oilBean", data);
                    //油号
                    intent.putExtra("oilNo", data.getOilNo()+"");
                    mContext.startActivity(intent);
                }
            }
        });

        holder.itemCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    //点击太快
                    return;
                }
                if (data!=null){
                    // Passes the bind-time position and the bean to the host.
                    mOnItemClickListener.setOnCollectClick(position,data);
                }
            }
        });
        holder.distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    //点击太快
                    return;
                }
                if (data!=null)
                {
                    mOnItemClickListener.openMap(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;
        @BindView(R.id.item_collect)
        LinearLayout itemCollect;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_distance)
        TextView itemDistance;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.distance)
        LinearLayout distanceLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /*
     *  点击item接口
     */
    public static interface onItemClickListener {
        void setOnCollectClick(int position, OilBean.ListBean data);

        void openMap(OilBean.ListBean data);
    }

    /**
     * 设置回调
     */
    public void setonItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
