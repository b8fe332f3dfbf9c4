/*
 * Finds the single oil-type TextView of a GasInfoAdapter.ViewHolder by id under the row view, and
 * sets it back to null on unbind. Unbind may run only once, because the second call finds the
 * target already null and throws.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class GasInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GasInfoAdapter.ViewHolder target;

  @UiThread
  public GasInfoAdapter$ViewHolder_ViewBinding(GasInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemOilType = Utils.findRequiredViewAsType(source, R.id.item_oil_type, "field 'itemOilType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOilType = null;
  }
}
