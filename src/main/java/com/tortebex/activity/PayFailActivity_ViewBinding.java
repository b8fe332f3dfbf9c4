/*
 * Wires PayFailActivity's views for ButterKnife. It looks up tvTime and attaches click listeners
 * to go_back, cancel_order and check_order, and all three forward to the activity's single
 * onClick. unbind reverses every one of these assignments.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class PayFailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayFailActivity target;

  private View goBackView;

  private View cancelOrderView;

  private View checkOrderView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public PayFailActivity_ViewBinding(PayFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayFailActivity_ViewBinding(final PayFailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups fail when the id is missing from the layout, and the description
    // string names the field or method in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "method 'onClick'");
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order, "method 'onClick'");
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayFailActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching nulled views; the
    // clickable views are kept only so their listeners can be removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;

    super.unbind();
  }
}
