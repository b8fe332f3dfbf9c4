/*
 * Connects a child oil row holder to its single name TextView, and nulls that field again on
 * unbind.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class OilTypeChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OilTypeChildAdapter.ViewHolder target;

  @UiThread
  public OilTypeChildAdapter$ViewHolder_ViewBinding(OilTypeChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.oilName = Utils.findRequiredViewAsType(source, R.id.item_oil_type, "field 'oilName'", TextView.class);
  }

  @Override
  public void unbind() {
    OilTypeChildAdapter.ViewHolder target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oilName = null;
  }
}
