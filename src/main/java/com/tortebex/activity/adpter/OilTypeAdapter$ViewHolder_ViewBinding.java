/*
 * Connects an oil-type row holder to its two views. The constructor finds the name TextView and
 * the nested RecyclerView in the row and stores them on the holder. unbind sets those fields back
 * to null.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class OilTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OilTypeAdapter.ViewHolder target;

  @UiThread
  public OilTypeAdapter$ViewHolder_ViewBinding(OilTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used in the error thrown when the id is missing or has
    // another view type.
    target.itemOilName = Utils.findRequiredViewAsType(source, R.id.oil_name, "field 'itemOilName'", TextView.class);
    target.oilRv = Utils.findRequiredViewAsType(source, R.id.oil_rv, "field 'oilRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OilTypeAdapter.ViewHolder target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOilName = null;
    target.oilRv = null;
  }
}
