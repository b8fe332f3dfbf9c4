/*
 * Connects the eight view fields of ShopChildOrderAdapter.ViewHolder to the views of one goods row
 * and later clears them. The constructor looks up each id in the source view and stores it on the
 * holder. unbind may follow it only once, because it nulls the holder reference and every field.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class ShopChildOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ShopChildOrderAdapter.ViewHolder target;

  public ShopChildOrderAdapter$ViewHolder_ViewBinding(ShopChildOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. It throws with the
    // quoted field name if the view is missing, so a layout without one of these ids fails here
    // rather than at first use.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemGoodsPic = Utils.findRequiredViewAsType(source, R.id.item_goods_pic, "field 'itemGoodsPic'", ImageView.class);
    target.itemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'itemGoodsName'", TextView.class);
    target.itemGiveName = Utils.findRequiredViewAsType(source, R.id.item_give_name, "field 'itemGiveName'", TextView.class);
    target.itemGoodsNum = Utils.findRequiredViewAsType(source, R.id.item_goods_num, "field 'itemGoodsNum'", TextView.class);
    target.itemGoodsAmount = Utils.findRequiredViewAsType(source, R.id.item_goods_amount, "field 'itemGoodsAmount'", TextView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", TextView.class);
    target.itemGiveLayout = Utils.findRequiredViewAsType(source, R.id.item_give_layout, "field 'itemGiveLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopChildOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.itemGoodsPic = null;
    target.itemGoodsName = null;
    target.itemGiveName = null;
    target.itemGoodsNum = null;
    target.itemGoodsAmount = null;
    target.itemStatus = null;
    target.itemGiveLayout = null;
  }
}
