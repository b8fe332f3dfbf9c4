/*
 * Binds the three text views of a balance-history row (title, time and amount) to their holder
 * fields by id and clears them on unbind. A missing or mistyped view throws during binding. The
 * constructor and unbind() each run once in that order, and a second unbind() throws
 * IllegalStateException.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class BalanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BalanceAdapter.ViewHolder target;

  @UiThread
  public BalanceAdapter$ViewHolder_ViewBinding(BalanceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemTime = null;
    target.itemAmount = null;
  }
}
