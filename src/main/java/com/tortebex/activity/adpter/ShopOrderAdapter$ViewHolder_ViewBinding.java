/*
 * Connects the nine view fields of ShopOrderAdapter.ViewHolder to the views of one order row,
 * including the nested RecyclerView for its goods, and later clears them. The constructor must run
 * first. unbind may run only once, because it nulls both the holder reference and each field.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class ShopOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopOrderAdapter.ViewHolder target;

  public ShopOrderAdapter$ViewHolder_ViewBinding(ShopOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class and throws, quoting the field name, if
    // the id is absent from source.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemOrderNo = Utils.findRequiredViewAsType(source, R.id.item_order_no, "field 'itemOrderNo'", TextView.class);
    target.itemOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_order_status, "field 'itemOrderStatus'", TextView.class);
    // The nested list is bound like any other view; its adapter and layout manager are set later,
    // in ShopOrderAdapter.onBindViewHolder.
    target.itemChildOrder = Utils.findRequiredViewAsType(source, R.id.item_child_order, "field 'itemChildOrder'", RecyclerView.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", TextView.class);
    target.itemPayTime = Utils.findRequiredViewAsType(source, R.id.item_pay_time, "field 'itemPayTime'", TextView.class);
    target.itemCancel = Utils.findRequiredViewAsType(source, R.id.item_cancel, "field 'itemCancel'", TextView.class);
    target.itemConfim = Utils.findRequiredViewAsType(source, R.id.item_confim, "field 'itemConfim'", TextView.class);
    target.itemActionLayout = Utils.findRequiredViewAsType(source, R.id.item_action_layout, "field 'itemActionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopOrderAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind always hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.itemOrderNo = null;
    target.itemOrderStatus = null;
    target.itemChildOrder = null;
    target.itemTotal = null;
    target.itemPayTime = null;
    target.itemCancel = null;
    target.itemConfim = null;
    target.itemActionLayout = null;
  }
}
