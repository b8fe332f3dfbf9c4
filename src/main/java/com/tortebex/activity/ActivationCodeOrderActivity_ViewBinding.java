/*
 * Binds the refresh layout and the RecyclerView of ActivationCodeOrderActivity, routes clicks on
 * the back button to its onClick(View), and in unbind() clears these references and the listener.
 */
package com.tortebex.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivationCodeOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivationCodeOrderActivity target;

  private View goBackView;

  public ActivationCodeOrderActivity_ViewBinding(ActivationCodeOrderActivity target) {
    // The decor view is used as the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationCodeOrderActivity_ViewBinding(final ActivationCodeOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails at bind time if the id is absent or has another type; the quoted
    // text names the field in that message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    // The clicked view is passed on because onClick switches on its id; FastClickUtils there
    // applies a second time check on top of the debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivationCodeOrderActivity target = this.target;
    // Calling unbind twice throws here, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener first means the back view no longer references the activity after
    // unbinding.
    goBackView.setOnClickListener(null);
    goBackView = null;

    super.unbind();
  }
}
