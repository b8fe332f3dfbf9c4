/*
 * Shows filter options as chips whose look follows each ScreenBean's select flag. addData replaces
 * the whole list and redraws it. A tap gives the listener the adapter's own list and the tapped
 * position, then redraws every row. Any flag changes the listener makes on those beans therefore
 * show right after the tap.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.ScreenBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.ViewHolder> {

    private ItemClickListener itemClickListener;
    private Context mContext;
    private List<ScreenBean> mList = new ArrayList<>();
    private boolean isAll;

    public ScreenAdapter(Context context, boolean isAll) {
        mContext = context;
        this.isAll = isAll;
    }

    /**
     * Clears before adding, so each call replaces the list rather than appending to it.
     */
    public void addData(List<ScreenBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemName.setText(mList.get(position).getTypeName());
        // Both branches set the background and the text colour, so a recycled chip always matches
        // its bean's flag.
        if (mList.get(position).isSelect()) {
            holder.itemName.setBackgroundResource(R.drawable.screen_sel);
            holder.itemName.setTextColor(Color.parseColor("#D52B1A"));
        } else {
            holder.itemName.setBackgroundResource(R.drawable.screen_nor);
            holder.itemName.setTextColor(Color.parseColor("#4D4D4D"));
        }
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the live list, not a copy, so it can change flags directly.
                // position is the value captured at bind time. setOnItemClickListener must have
                // been called before this runs.
                itemClickListener.onClick(mList, position);
                // Redraws after the listener returns, so selection changes it made become visible.
                notifyDataSetChanged();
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

        @BindView(R.id.item_name)
        TextView itemName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
