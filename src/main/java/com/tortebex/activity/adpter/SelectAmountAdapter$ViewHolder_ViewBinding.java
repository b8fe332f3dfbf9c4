/*
 * Connects a SelectAmountAdapter.ViewHolder to its row layout. The constructor finds the
 * item_oil_type view in the row and stores it in the holder as a TextView. unbind clears that
 * reference again.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class SelectAmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAmountAdapter.ViewHolder target;

  public SelectAmountAdapter$ViewHolder_ViewBinding(SelectAmountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_oil_type, "field 'itemAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAmountAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAmount = null;
  }
}
