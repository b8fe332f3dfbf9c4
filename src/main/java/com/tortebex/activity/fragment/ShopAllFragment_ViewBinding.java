/*
 * Fills a ShopAllFragment's refresh layout and list fields from the root view given to the
 * constructor. unbind nulls them again and refuses to run twice.
 */
package com.tortebex.activity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopAllFragment_ViewBinding implements Unbinder {
  private ShopAllFragment target;

  public ShopAllFragment_ViewBinding(ShopAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from source or the view found is not
    // of the given class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopAllFragment target = this.target;
    // Because target is cleared just below, a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
