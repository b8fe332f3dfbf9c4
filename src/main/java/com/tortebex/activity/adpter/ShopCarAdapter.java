/*
 * Runs the shopping-cart list. Each row shows a picture, name, total price and quantity, and has a
 * select checkbox, plus and minus buttons and a delete button. Quantity changes go through
 * updateNum, which asks the server first and changes the local item only after a successful reply.
 * Selection, deletion and quantity changes on selected items are reported to the
 * onItemClickListener with the whole list, so that listener must be set before rows are used. The
 * list itself is changed only through addData, selectAll, removeData and the per-item fields.
 */
package com.tortebex.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.CarBean;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.GlideUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.ToastUtils;
import com.tortebex.widget.LoadingView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.ViewHolder> {
    private Context mContext;
    private List<CarBean.ShoppingCartCommoditysBean> mList = new ArrayList<>();
    /**
     * Receiver of selection, delete and quantity callbacks. It is called without a null check.
     */
    public onItemClickListener mOnItemClickListener;
    private LoadingView loadingView;

    public ShopCarAdapter(Context mContext) {
        this.mContext = mContext;
        // One LoadingView is created per adapter and reused for every quantity request.
        loadingView = new LoadingView(mContext, "请求中...");
    }

    /**
     * Replaces the whole list instead of appending, so each call shows exactly the given items.
     */
    public void addData(List<CarBean.ShoppingCartCommoditysBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Refreshes only when there was something to clear.
        if (mList != null && mList.size() > 0) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the select flag on every item. The copy holds the same objects, so the net effect is
     * the flag change followed by a full refresh; the rebind sets the boxes with their listener
     * detached, so the new selection is reported to the listener here.
     */
    public void selectAll(boolean isSelect) {
        List<CarBean.ShoppingCartCommoditysBean> list = new ArrayList<>();
        for (CarBean.ShoppingCartCommoditysBean bean : mList) {
            bean.setSelect(isSelect);
            list.add(bean);
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
        mOnItemClickListener.setCheckGoods(null, -1, mList);
    }

    /**
     * pos must lie between 0 and size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeData(int pos) {
        mList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CarBean.ShoppingCartCommoditysBean bean = mList.get(position);
        GlideUtils.goodsSmallPic(mContext, bean.getThumbImageUrl(), holder.goodsImg);
        holder.goodsName.setText(bean.getCommodityName());
        holder.goodsNumber.setText(bean.getNum() + "");
        holder.goodsPrice.setText("¥  " + bean.getCommodityTotalPrice());
        // The minus icon turns gray at quantity 1, which matches the guard that refuses to go
        // below 1.
        if (bean.getNum() > 1) {
            holder.reduce.setBackgroundResource(R.drawable.jianhao_rad);
        } else {
            holder.reduce.setBackgroundResource(R.drawable.icon_jian_gray);
        }
        // Detach the listener of a recycled holder so restoring the state does not touch another item
        holder.cbCheck.setOnCheckedChangeListener(null);
        if (bean.isSelect()) {
            holder.cbCheck.setChecked(true);
        } else {
            holder.cbCheck.setChecked(false);
        }
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Upper limit: a quantity of 100 is never sent upward. For example, 99 becomes a
                // request for 100, and 100 sends nothing.
                if (mList.get(position).getNum() < 100) {
                    updateNum(mList.get(position).getCommodityId(), mList.get(position).getNum() + 1, position);
                }
            }
        });
        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Lower limit: the minus button sends a request only while the quantity is above
                // 1.
                if (mList.get(position).getNum() > 1) {
                    updateNum(mList.get(position).getCommodityId(), mList.get(position).getNum() - 1, position);
                }
            }
        });
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written before the callback, so the listener already sees the new
                // selection in the list.
                mList.get(position).setSelect(isChecked);
                mOnItemClickListener.setCheckGoods(buttonView, position, mList);
            }
        });
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter does not remove the row itself. The listener gets the position and
                // list and can then call removeData.
                mOnItemClickListener.setDelete(position, mList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.item_delete)
        LinearLayout itemDelete;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.reduce)
        ImageView reduce;
        @BindView(R.id.goods_number)
        TextView goodsNumber;
        @BindView(R.id.add)
        ImageView add;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks to the screen that hosts the cart. Each one receives the full item list so that
     * totals can be worked out from it.
     */
    public interface onItemClickListener {
        void setCheckGoods(View view, int pos, List<CarBean.ShoppingCartCommoditysBean> list);

        void setDelete(int pos, List<CarBean.ShoppingCartCommoditysBean> list);

        void setGoodsNum(int pos, List<CarBean.ShoppingCartCommoditysBean> list);
    }

    public void setonItemClickListener(onItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * num is the new quantity of the commodity commodityId, and pos is the row to update once the
     * server agrees.
     */
    private void updateNum(String commodityId, final int num, final int pos) {
        loadingView.show();
        // The sessionId stored in ShareUtils, with a default of empty, goes along with the
        // request. RxHelper is expected to run the call off the main thread and deliver the result
        // on it.
        RetrofitManager.getApiService().updateNum(commodityId, num, ShareUtils.getString(mContext, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    public void onSuccess(BaseInfo<String> info) {
                        if (info != null) {
                            // Local state changes only after a non-null success reply. The total
                            // is the unit price times num, in BigDecimal. Example: price 12.50 and
                            // num 3 give 37.50.
                            mList.get(pos).setNum(num);
                            mList.get(pos).setCommodityTotalPrice(mList.get(pos).getPrice().multiply(new BigDecimal(String.valueOf(num))));
                            // Only this row is redrawn, not the whole list.
                            notifyItemChanged(pos);
                            // Only selected items are reported, because only those count toward
                            // the listener's total.
                            if (mList.get(pos).isSelect()) {
                                mOnItemClickListener.setGoodsNum(pos, mList);
                            }
                        }
                        loadingView.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 401 goes to BackLogin.back. Any other failure shows the server
                        // message as a toast.
                        if (code == 401) {
                            BackLogin.back(mContext);
                        } else {
                            ToastUtils.showShortToast(mContext, msg);
                        }
                        // The loading view is dismissed on both the success path and the failure
                        // path, so it never stays on screen after a reply.
                        loadingView.dismiss();
                    }
                });
    }
}
