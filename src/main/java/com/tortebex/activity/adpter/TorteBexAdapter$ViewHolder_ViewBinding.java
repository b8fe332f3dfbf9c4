/*
 * Connects the ten view fields of TorteBexAdapter.ViewHolder to views found by id under a row
 * view, and sets them all back to null on unbind. The target is held only from the constructor
 * until the first unbind; a repeated unbind throws IllegalStateException instead of clearing
 * again.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class TorteBexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TorteBexAdapter.ViewHolder target;

  @UiThread
  public TorteBexAdapter$ViewHolder_ViewBinding(TorteBexAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call throws an exception naming the field if its id is absent or the view has another
    // class, so the row layout must contain all ten ids, each with a matching view type.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.distance_layout, "field 'distanceLayout'", LinearLayout.class);
    target.itemDistance = Utils.findRequiredViewAsType(source, R.id.item_distance, "field 'itemDistance'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.itemNowPrice = Utils.findRequiredViewAsType(source, R.id.item_now_price, "field 'itemNowPrice'", TextView.class);
    target.itemNationalPrice = Utils.findRequiredViewAsType(source, R.id.item_national_price, "field 'itemNationalPrice'", TextView.class);
    target.itemCoupon = Utils.findRequiredViewAsType(source, R.id.item_coupon, "field 'itemCoupon'", TextView.class);
    target.itemBilling = Utils.findRequiredViewAsType(source, R.id.item_billing, "field 'itemBilling'", TextView.class);
    target.itemOliTime = Utils.findRequiredViewAsType(source, R.id.item_oil_time, "field 'itemOliTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TorteBexAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no references to the row's views after unbind.
    target.itemLayout = null;
    target.distanceLayout = null;
    target.itemDistance = null;
    target.itemName = null;
    target.itemAddress = null;
    target.itemNowPrice = null;
    target.itemNationalPrice = null;
    target.itemCoupon = null;
    target.itemBilling = null;
    target.itemOliTime = null;
  }
}
