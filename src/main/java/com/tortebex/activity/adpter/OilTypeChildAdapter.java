/*
 * Shows one group's oil numbers as selectable chips and reports taps over the default EventBus.
 * Each bind styles the chip from the bean's select flag: selected chips get red text on the
 * selected background, the others grey text. On a tap that FastClickUtils does not reject, the
 * adapter marks that bean as selected and posts a SelectOilTypeEvent with the group type and the
 * bean. The adapter itself neither refreshes its rows nor clears other flags after a tap.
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
import com.tortebex.bean.OilTypeBean;
import com.tortebex.event.SelectOilTypeEvent;
import com.tortebex.util.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OilTypeChildAdapter extends RecyclerView.Adapter<OilTypeChildAdapter.ViewHolder> {

    private Context mContext;
    private List<OilTypeBean.OilNoListBean> mList = new ArrayList<>();
    /**
     * The group type, passed unchanged into every posted event.
     */
    private int type;

    public OilTypeChildAdapter(Context context, int type, List<OilTypeBean.OilNoListBean> list) {
        mContext = context;
        this.type = type;
        // Copies the list, so adding or removing items later in the caller's list does not change
        // this adapter.
        mList.addAll(list);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_child_oil_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.oilName.setText(mList.get(position).getOilName());
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // other state's look.
        if (mList.get(position).isIsSelect()) {
            holder.oilName.setBackgroundResource(R.drawable.screen_sel);
            holder.oilName.setTextColor(Color.parseColor("#D52B1A"));
        } else {
            holder.oilName.setBackgroundResource(R.drawable.screen_nor);
            holder.oilName.setTextColor(Color.parseColor("#4D4D4D"));
        }
        holder.oilName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that counts as too fast is dropped, so the flag is not set and no event is
                // posted.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // position is the value captured at bind time. The flag is set before posting, so
                // subscribers already see the bean as selected.
                mList.get(position).setIsSelect(true);
                EventBus.getDefault().post(new SelectOilTypeEvent(type,mList.get(position)));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_oil_type)
        TextView oilName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
