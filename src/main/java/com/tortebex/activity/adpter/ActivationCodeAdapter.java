/*
 * Shows a list of activation codes in a RecyclerView. Callers append pages with addData and empty
 * the list with clearData, and either change redraws the whole list. onBindViewHolder maps one
 * ListBean to a row: its name, an activation-state label, its price behind a yuan sign, the code
 * text and the use time. It also joins the names of gifts whose type is not 1.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.ActivationCodeBean;
import com.tortebex.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivationCodeAdapter extends RecyclerView.Adapter<ActivationCodeAdapter.ViewHolder> {

    /**
     * Backing list, appended to by addData and emptied by clearData. It is never replaced, so the
     * same list object lasts as long as the adapter.
     */
    private List<ActivationCodeBean.ListBean> mList = new ArrayList<>();
    private Context mContext;

    public void addData(List<ActivationCodeBean.ListBean> list){
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData(){
        this.mList.clear();
        notifyDataSetChanged();
    }


    public ActivationCodeAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching the row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activation_code,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActivationCodeBean.ListBean bean = mList.get(position);
        holder.itemName.setText(bean.getName());
        // Only state 1 shows the activated label. Every other value, including 0 or an unknown
        // code, shows the not-activated label.
        if (bean.getState()==1){
            holder.itemStatus.setText("已激活");
        }else {
            holder.itemStatus.setText("未激活");
        }
        holder.itemPrice.setText("¥"+bean.getPrice());
        holder.itemCode.setText("激活码   "+bean.getContent());
        holder.itemTime.setText(DateUtil.getDateToString(bean.getUseTime()));

        // Gift names are joined with no separator, and entries of type 1 are skipped. For example,
        // gifts [A type 2, B type 1, C type 3] give "AC". If every entry is skipped or the list is
        // empty, the text is empty, the gift row becomes invisible but keeps its space, and the
        // name view is set to gone. Each branch sets visibility explicitly, so a recycled row does
        // not keep the previous row's state.
        if (bean.getTbCommodityGiveList()!=null){
            holder.itemGiveLayout.setVisibility(View.VISIBLE);
            String giveNames = "";
            for (ActivationCodeBean.ListBean.TbCommodityGiveListBean listBean : bean.getTbCommodityGiveList()){
                if (listBean.getType() == 1){
                    continue;
                }
                giveNames += listBean.getName();
            }
            holder.itemGiveName.setText(giveNames);
            if (TextUtils.isEmpty(giveNames)){
                holder.itemGiveLayout.setVisibility(View.INVISIBLE);
                holder.itemGiveName.setVisibility(View.GONE);
            }else {
                holder.itemGiveName.setVisibility(View.VISIBLE);
                holder.itemGiveName.setText(giveNames);
                holder.itemGiveName.setSingleLine(true);
            }
        }else {
            holder.itemGiveLayout.setVisibility(View.INVISIBLE);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_pic)
        ImageView itemPic;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_status)
        TextView itemStatus;
        @BindView(R.id.item_give_name)
        TextView itemGiveName;
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.item_code)
        TextView itemCode;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_give_layout)
        LinearLayout itemGiveLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

}
