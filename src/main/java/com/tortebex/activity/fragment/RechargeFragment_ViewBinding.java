/*
 * Wires a RechargeFragment to its layout: the constructor stores the balance text, refresh layout
 * and list into the fragment's fields and routes taps on two buttons to the fragment's single
 * onClick method. unbind reverses this, and it can run only once per binding.
 */
package com.tortebex.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  /**
   * Kept so unbind can remove the click listener it set on the recharge button.
   */
  private View btnRechargeView;

  private View goRechargeView;

  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tvBalance'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // Both buttons share one onClick handler on the fragment, which must tell them apart by the
    // view it is given. findRequiredView throws if the id is absent from source, so a layout
    // missing either button fails here, not on first tap.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    btnRechargeView = view;
    // DebouncingOnClickListener drops further taps that arrive while a click is already being
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_recharge, "method 'onClick'");
    goRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    // target doubles as the "still bound" flag: it is cleared first, so a second unbind call fails
    // here instead of touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are detached before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the fragment.
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    goRechargeView.setOnClickListener(null);
    goRechargeView = null;
  }
}
