/*
 * Wires BalanceDialog's confirm button to its onClick through a debouncing listener found under a
 * given root view. unbind removes that listener, drops the references, and throws if called twice.
 */
package com.tortebex.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;

public class BalanceDialog_ViewBinding implements Unbinder {
  private BalanceDialog target;

  private View dialogSureView;

  public BalanceDialog_ViewBinding(BalanceDialog target) {
    // Searches the dialog window's decor view, so the confirm view must already be in the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceDialog_ViewBinding(final BalanceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_sure, "method 'onClick'");
    dialogSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceDialog target = this.target;
    // Clearing target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    dialogSureView.setOnClickListener(null);
    dialogSureView = null;
  }
}
