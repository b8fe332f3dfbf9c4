/*
 * Connects the six view fields of ShopOrderDetailsAdapter.ViewHolder to the views of a goods row
 * and clears them on unbind. This holder has no itemLayout or itemStatus, so those views in the
 * row layout are never looked up. unbind may run only once.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class ShopOrderDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopOrderDetailsAdapter.ViewHolder target;

  public ShopOrderDetailsAdapter$ViewHolder_ViewBinding(ShopOrderDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, quoting the field name.
    target.itemGoodsPic = Utils.findRequiredViewAsType(source, R.id.item_goods_pic, "field 'itemGoodsPic'", ImageView.class);
    target.itemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'itemGoodsName'", TextView.class);
    target.itemGiveName = Utils.findRequiredViewAsType(source, R.id.item_give_name, "field 'itemGiveName'", TextView.class);
    target.itemGoodsNum = Utils.findRequiredViewAsType(source, R.id.item_goods_num, "field 'itemGoodsNum'", TextView.class);
    target.itemGoodsAmount = Utils.findRequiredViewAsType(source, R.id.item_goods_amount, "field 'itemGoodsAmount'", TextView.class);
    target.itemGiveLayout = Utils.findRequiredViewAsType(source, R.id.item_give_layout, "field 'itemGiveLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopOrderDetailsAdapter.ViewHolder target = this.target;
    // target is nulled first, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGoodsPic = null;
    target.itemGoodsName = null;
    target.itemGiveName = null;
    target.itemGoodsNum = null;
    target.itemGoodsAmount = null;
    target.itemGiveLayout = null;
  }
}
