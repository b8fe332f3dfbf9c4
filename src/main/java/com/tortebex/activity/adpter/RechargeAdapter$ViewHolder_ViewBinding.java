/*
 * Connects a recharge row holder to its container layout and its amount, month and give TextViews.
 * unbind nulls all four fields.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class RechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeAdapter.ViewHolder target;

  @UiThread
  public RechargeAdapter$ViewHolder_ViewBinding(RechargeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", TextView.class);
    target.itemMonth = Utils.findRequiredViewAsType(source, R.id.item_month, "field 'itemMonth'", TextView.class);
    target.itemGive = Utils.findRequiredViewAsType(source, R.id.item_give, "field 'itemGive'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled through the local copy, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.itemAmount = null;
    target.itemMonth = null;
    target.itemGive = null;
  }
}
