/*
 * Connects a ShopCarAdapter.ViewHolder to its cart row. The constructor looks up the delete area,
 * checkbox, picture, name, price, minus, quantity and plus views by id in the row. It stores each
 * one in the holder field of the matching type: LinearLayout, CheckBox, ImageView or TextView.
 * unbind sets all eight fields back to null so the holder drops its references to the row views.
 * The adapter's listeners and quantity logic rely on these fields being filled before
 * onBindViewHolder runs.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class ShopCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCarAdapter.ViewHolder target;

  public ShopCarAdapter$ViewHolder_ViewBinding(ShopCarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'itemDelete'", LinearLayout.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.reduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'reduce'", ImageView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopCarAdapter.ViewHolder target = this.target;
    // unbind works only once. After the first call target is null, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDelete = null;
    target.cbCheck = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.reduce = null;
    target.goodsNumber = null;
    target.add = null;
  }
}
