/*
 * Looks up the refresh layout and the RecyclerView by id and stores them in the activity's fields,
 * then forwards go_back clicks to the activity's onClick through a debouncing listener; the
 * superclass binds first and is unbound last.
 */
package com.tortebex.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and the back-button click of TorteBexOrderActivity; unbind() releases every
 * reference this constructor sets.
 */
public class TorteBexOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TorteBexOrderActivity target;

  private View goBackView;

  public TorteBexOrderActivity_ViewBinding(TorteBexOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TorteBexOrderActivity_ViewBinding(
          final TorteBexOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    goBackView = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TorteBexOrderActivity target = this.target;
    // Nulling target on the first call makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity.
    goBackView.setOnClickListener(null);
    goBackView = null;

    super.unbind();
  }
}
