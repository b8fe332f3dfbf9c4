/*
 * Shows a list of strings as single-choice text buttons, with the index field pos marking the one
 * highlighted entry. Callers set the highlight by value through selectItem, which finds the
 * matching index and redraws every row. onBindViewHolder paints the row at pos with the selected
 * background and white text, and every other row with the normal look. Taps are passed to the
 * listener given to setOnItemClickListener, which has to be set before any row can be tapped.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.util.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAmountAdapter extends RecyclerView.Adapter<SelectAmountAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Index of the highlighted entry. -1 means none, and it never matches a row because positions
     * start at 0.
     */
    private int pos = -1;

    public SelectAmountAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Linear search with equals that stops at the first match, so with duplicate strings the
     * earliest one is highlighted. A non-matching entry sets pos back to -1. Example: for
     * ["100","200"], selectItem("200") sets pos to -1 and then to 1. item must not be null because
     * equals is called on it.
     */
    public void selectItem(String item) {
        for (int i = 0; i < mList.size(); i++) {
            if (item.equals(mList.get(i))) {
                pos = i;
                break;
            } else {
                pos = -1;
            }
        }
        // Full refresh, because both the old and the new highlighted rows need repainting.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_child_oil_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemAmount.setText(mList.get(position));
        // Both branches set the background and the text color, because a recycled holder keeps the
        // look of the row it last showed.
        if (pos == position) {
            holder.itemAmount.setBackgroundResource(R.drawable.selcet_bg);
            holder.itemAmount.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemAmount.setBackgroundResource(R.drawable.screen_nor);
            holder.itemAmount.setTextColor(Color.parseColor("#4D4D4D"));
        }

        holder.itemAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps that FastClickUtils reports as coming too soon after a previous one.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The tap does not change pos here, so the highlight moves only if pos is changed
                // elsewhere, for example through selectItem.
                itemClickListener.onClick(mList.get(position), position);
                SelectAmountAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public static class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.item_oil_type)
        TextView itemAmount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
