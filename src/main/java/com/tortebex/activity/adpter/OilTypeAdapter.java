/*
 * Shows oil-type groups as rows, each with a title and a nested four-column grid of that group's
 * oil numbers. The constructor copies the caller's list into its own, so later additions or
 * removals in the caller's list are not shown. Every bind sets up the inner grid again: a new
 * GridLayoutManager and a new OilTypeChildAdapter built from the group's type and oil-number list.
 * The spacing decoration is added only when the grid has none yet.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.OilTypeBean;
import com.tortebex.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OilTypeAdapter extends RecyclerView.Adapter<OilTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<OilTypeBean> mList=new ArrayList<>();

    public OilTypeAdapter(Context context,List<OilTypeBean> list) {
        mContext = context;
        // The beans themselves are shared with the caller, not cloned.
        mList.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_oil_type_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemOilName.setText(mList.get(position).getOilTypeName());
        // A new layout manager replaces the one a recycled holder already carried, so each bind
        // starts from a fresh four-span grid.
        holder.oilRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Recycled holders already carry the spacing decoration
        if (holder.oilRv.getItemDecorationCount() == 0) {
            // The first argument, 4, matches the span count of the layout manager above.
            holder.oilRv.addItemDecoration(new GridSpacingItemDecoration(4, 25, true));
        }
        holder.oilRv.setHasFixedSize(true);
        // The group type goes into the child adapter so its selection events can say which group
        // the tap came from.
        OilTypeChildAdapter adapter = new OilTypeChildAdapter(mContext,mList.get(position).getOilType(),mList.get(position).getOilNoList());
        holder.oilRv.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.oil_name)
        TextView itemOilName;
        @BindView(R.id.oil_rv)
        RecyclerView oilRv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
