/*
 * Lists delivery addresses and routes row actions. addData replaces the whole list and removeData
 * drops one entry. Each row shows the area description joined with the street address, the
 * receiver and phone, and a default marker. Tapping the edit icon opens EditAddressActivity with
 * the bean as the "address" extra. Tapping the row or the delete area first passes a fast-click
 * check, then goes to the listener set through setonItemClickListener.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.activity.EditAddressActivity;
import com.tortebex.bean.AddressBean;
import com.tortebex.util.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private Context mContext;
    private List<AddressBean.ListBean> mList = new ArrayList<>();
    /**
     * Set through setonItemClickListener. The row and delete handlers call it without a null
     * check, so it must be set before the user can tap a row.
     */
    public onItemClickListener mOnItemClickListener;
    public AddressAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * This method clears the list first, so each call replaces the contents instead of appending a
     * page.
     */
    public void addData(List<AddressBean.ListBean> list){
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The guard only skips an empty list, so position must still be a valid index into the current
     * list.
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final AddressBean.ListBean data = mList.get(position);
        // Area description and street are joined with no separator, and receiver and phone are
        // separated by four spaces.
        holder.itemAddress.setText(data.getAreaFullDesc()+data.getAddress());
        holder.itemInfo.setText(data.getReceiver()+"    "+data.getPhone());
        // Only 1 marks the default address. The marker is set to visible or gone on every bind, so
        // a recycled row does not keep the previous row's state.
        if (data.getIsDefault()==1){
            holder.itemDefault.setVisibility(View.VISIBLE);
        }else {
            holder.itemDefault.setVisibility(View.GONE);
        }
        holder.itemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                // The bean goes into the Intent as an extra, so its type must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("address",data);
                mContext.startActivity(intent);
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    //点击太快
                    return;
                }
                // The listener receives the view, the adapter index captured at bind time and the
                // bean.
                mOnItemClickListener.setOnItemClick(v,position,data);
            }
        });
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    //点击太快
                    return;
                }
                mOnItemClickListener.setDeleteItem(position,data);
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
        @BindView(R.id.item_edit)
        ImageView itemEdit;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_info)
        TextView itemInfo;
        @BindView(R.id.item_default)
        TextView itemDefault;
        @BindView(R.id.item_delete)
        LinearLayout itemDelete;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /*
     *  点击item接口
     */
    public static interface onItemClickListener {
        void setOnItemClick(View view, int position, AddressBean.ListBean data);
        void setDeleteItem(int position,AddressBean.ListBean data);

    }

    /**
     * 设置回调
     */
    public void setonItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
