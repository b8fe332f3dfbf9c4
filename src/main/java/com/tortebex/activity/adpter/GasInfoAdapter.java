/*
 * Lists one level of a three-step fuel choice, picked by the layer fixed at construction: oil
 * type, oil product or pump number. Only that layer's list drives the item count, the row text and
 * the click payloads. The host fills the list with addGoods, addOils or addGuns, marks a row with
 * selectItem, and reads the choice back through getItemValue and the price getters. At layer 1, a
 * preset oilNo can preselect the matching row the first time that row is bound.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.GasInfoBean;
import com.tortebex.util.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

public class GasInfoAdapter extends RecyclerView.Adapter<GasInfoAdapter.ViewHolder> {
    private List<GasInfoBean.GasStatusDatasBean> goodsList = new ArrayList<>();
    //油品 字段
    private List<GasInfoBean.GasStatusDatasBean.OilListBean> oilList = new ArrayList<>();
    //加油枪号 字段
    private List<GasInfoBean.GasStatusDatasBean.OilListBean.GunNoListBean> gunList = new ArrayList<>();
    private Context mContext;
    private int layer = 0;//0标识最开始的list数据
    /**
     * Index of the selected row in the current layer's list, or -1 when nothing is selected;
     * getItemValue and the getters below return null while it is -1.
     */
    private int pos = -1;
    private ItemClickListener itemClickListener;
    /**
     * Set to an empty string once a row matches, so the preselect happens at most once.
     */
    private String oilNo;//预先选中的油品编号

    public GasInfoAdapter(Context mContext, int layer) {
        this.mContext = mContext;
        this.layer = layer;
    }

    public GasInfoAdapter(Context mContext, int layer, String oilNo) {
        this.mContext = mContext;
        this.layer = layer;
        this.oilNo = oilNo;
    }

    /**
     * Appends to the level-0 list, while addOils and addGuns replace their lists.
     */
    public void addGoods(List<GasInfoBean.GasStatusDatasBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public void addOils(List<GasInfoBean.GasStatusDatasBean.OilListBean> list) {
        oilList.clear();
        oilList.addAll(list);
        notifyDataSetChanged();
    }

    public void addGuns(List<GasInfoBean.GasStatusDatasBean.OilListBean.GunNoListBean> list) {
        gunList.clear();
        gunList.addAll(list);
        notifyDataSetChanged();
    }

    //选中某一项
    public void selectItem(int position) {
        // The index is not range-checked here; the getters check it against getItemCount before
        // reading. notifyDataSetChanged rebinds every row, so both the old and the new selection
        // get their colors updated.
        pos = position;
        notifyDataSetChanged();
    }

    //获取当前层选中项的值
    public String getItemValue() {
        if (pos == -1) {
            return null;
        }
        // The layer picks the list: layer 2 with pos 1 returns the second gun's number as text.
        // Concatenating with "" turns a null field into the text "null".
        if (pos < getItemCount() && getItemCount() > 0) {
            if (layer == 0) {//获取 oilType
                return goodsList.get(pos).getOilType() + "";
            } else if (layer == 1) {//获取 oilNo
                return oilList.get(pos).getOilNo() + "";
            } else if (layer == 2) {//获取 gunNo
                return gunList.get(pos).getGunNo() + "";
            }
        }
        return null;
    }

    //获取选中油品的 priceYfq
    public String getPriceYfq() {
        if (pos == -1) {
            return null;
        }
        // pos is checked against the current layer's count, then used to index oilList; the next
        // three getters work the same way.
        if (pos < getItemCount() && getItemCount() > 0) {
            return oilList.get(pos).getPriceYfq() + "";
        }
        return null;
    }

    //获取选中油品的国标价
    public String getPriceOfficial() {
        if (pos == -1) {
            return null;
        }
        if (pos < getItemCount() && getItemCount() > 0) {
            return oilList.get(pos).getPriceOfficial() + "";
        }
        return null;
    }

    //获取选中油品的差价
    public String getPriceDifference() {
        if (pos == -1) {
            return null;
        }
        if (pos < getItemCount() && getItemCount() > 0) {
            return oilList.get(pos).getPriceDifference() + "";
        }
        return null;
    }

    //获取选中油品的名称
    public String getOilName() {
        if (pos == -1) {
            return null;
        }
        if (pos < getItemCount() && getItemCount() > 0) {
            return oilList.get(pos).getOilName() + "";
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_child_oil_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row text depends on the layer; at layer 2 the gun number gets a suffix, so 3 shows
        // as 3号.
        if (layer == 0) {
            holder.itemOilType.setText(goodsList.get(position).getOilTypeName());
        } else if (layer == 1) {
            holder.itemOilType.setText(oilList.get(position).getOilName());
        } else if (layer == 2) {
            holder.itemOilType.setText(gunList.get(position).getGunNo() + "号");
        }

        // The preset oilNo check below runs only while no row is selected, and the matching row
        // becomes the selected one.
        if (pos == position) {
            // Both branches set the background and the text color, so a recycled holder never
            // keeps another row's highlight.
            holder.itemOilType.setBackgroundResource(R.drawable.selcet_bg);
            holder.itemOilType.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemOilType.setBackgroundResource(R.drawable.screen_nor);
            holder.itemOilType.setTextColor(Color.parseColor("#4D4D4D"));
        }

        //预先指定的油品是否选中
        if (layer == 1 && !TextUtils.isEmpty(oilNo) && pos == -1) {
            // The preset is compared with equals against the row's oil number. On a match the
            // preset is used up, and this row becomes the selection the getters read, overriding
            // the unselected style set just above.
            if (oilNo.equals(oilList.get(position).getOilNo())) {
                oilNo = "";
                pos = position;
                holder.itemOilType.setBackgroundResource(R.drawable.selcet_bg);
                holder.itemOilType.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.itemOilType.setBackgroundResource(R.drawable.screen_nor);
                holder.itemOilType.setTextColor(Color.parseColor("#4D4D4D"));
            }
        }

        holder.itemOilType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that FastClickUtils reports as too fast is dropped.
                if (FastClickUtils.isFastClick())
                    return;
                // The listener gets the row's bean from the current layer's list, typed as Object,
                // and the position captured when the row was bound; the listener must be set
                // before any row can be clicked.
                if (layer == 0) {
                    itemClickListener.onClick(goodsList.get(position), position);
                } else if (layer == 1) {
                    itemClickListener.onClick(oilList.get(position), position);
                } else if (layer == 2) {
                    itemClickListener.onClick(gunList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only the current layer's list is counted; the other two lists may hold data but are
        // never shown, and any other layer value gives 0 rows.
        if (layer == 0)
            return goodsList.size();
        else if (layer == 1)
            return oilList.size();
        else if (layer == 2)
            return gunList.size();
        else
            return 0;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_oil_type)
        TextView itemOilType;

        public ViewHolder(View view) {
            super(view);
            // Fills itemOilType through GasInfoAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
