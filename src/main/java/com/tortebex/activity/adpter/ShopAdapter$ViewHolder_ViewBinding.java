/*
 * Connects a ShopAdapter.ViewHolder to its card layout. The constructor looks up each of the seven
 * views by id in the card and stores each one in the holder field of the matching type, such as
 * LinearLayout for the card and gift area, ImageView for the picture, and TextView for the texts.
 * unbind sets every one of those fields back to null, so the holder no longer keeps the row views
 * alive.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class ShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopAdapter.ViewHolder target;

  public ShopAdapter$ViewHolder_ViewBinding(ShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemPic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'itemPic'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemName'", TextView.class);
    target.itemGive = Utils.findRequiredViewAsType(source, R.id.item_give, "field 'itemGive'", TextView.class);
    target.itemPayAmount = Utils.findRequiredViewAsType(source, R.id.item_pay_amount, "field 'itemPayAmount'", TextView.class);
    target.itemTotalNum = Utils.findRequiredViewAsType(source, R.id.item_total_num, "field 'itemTotalNum'", TextView.class);
    target.itemGiveLayout = Utils.findRequiredViewAsType(source, R.id.item_give_layout, "field 'itemGiveLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopAdapter.ViewHolder target = this.target;
    // unbind works once. target is nulled on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.itemPic = null;
    target.itemName = null;
    target.itemGive = null;
    target.itemPayAmount = null;
    target.itemTotalNum = null;
    target.itemGiveLayout = null;
  }
}
