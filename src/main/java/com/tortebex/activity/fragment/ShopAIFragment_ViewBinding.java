/*
 * Connects a ShopAIFragment to its layout by filling the fragment's refresh layout and list fields
 * from the given root view. unbind sets both back to null, and calling it a second time throws.
 */
package com.tortebex.activity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopAIFragment_ViewBinding implements Unbinder {
  private ShopAIFragment target;

  public ShopAIFragment_ViewBinding(ShopAIFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout mismatch fails during binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopAIFragment target = this.target;
    // target is nulled right after this check, making unbind usable exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
