/*
 * Looks up the four TextView fields of TorteBexOrderAdapter.ViewHolder by id in the row view, and
 * nulls them on unbind. Each lookup throws if its id is missing or the view is not a TextView, and
 * the field name goes into the message. Unbind works once; a second call throws because the target
 * has already been cleared.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class TorteBexOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TorteBexOrderAdapter.ViewHolder target;

  @UiThread
  public TorteBexOrderAdapter$ViewHolder_ViewBinding(TorteBexOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemCoupon = Utils.findRequiredViewAsType(source, R.id.item_coupon, "field 'itemCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TorteBexOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemAmount = null;
    target.itemTime = null;
    target.itemCoupon = null;
  }
}
