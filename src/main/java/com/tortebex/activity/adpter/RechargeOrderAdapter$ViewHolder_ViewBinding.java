/*
 * Connects a recharge-order row holder to its status, gift-name, amount, code and time TextViews
 * and its gift LinearLayout. unbind clears all six fields so the holder no longer holds the views.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class RechargeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeOrderAdapter.ViewHolder target;

  @UiThread
  public RechargeOrderAdapter$ViewHolder_ViewBinding(RechargeOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // requested type.
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", TextView.class);
    target.itemGiveName = Utils.findRequiredViewAsType(source, R.id.item_give_name, "field 'itemGiveName'", TextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", TextView.class);
    target.itemCode = Utils.findRequiredViewAsType(source, R.id.item_code, "field 'itemCode'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemGiveLayout = Utils.findRequiredViewAsType(source, R.id.item_give_layout, "field 'itemGiveLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeOrderAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here. The local copy is still
    // used to null the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStatus = null;
    target.itemGiveName = null;
    target.itemAmount = null;
    target.itemCode = null;
    target.itemTime = null;
    target.itemGiveLayout = null;
  }
}
