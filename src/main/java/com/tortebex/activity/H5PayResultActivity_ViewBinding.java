/*
 * Binds the payment-result screen's success layout, failure layout and check button to the
 * activity, and routes taps on the check and back buttons to its onClick. The check button serves
 * as both the tvResult field and a click source. unbind is valid once: it clears the fields and
 * listeners before the base binding releases its own state.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class H5PayResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private H5PayResultActivity target;

  private View checkPayResultView;

  private View goBackView;

  @UiThread
  public H5PayResultActivity_ViewBinding(H5PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5PayResultActivity_ViewBinding(final H5PayResultActivity target, View source) {
    super(target, source);

    // Keeping the target lets unbind clear its fields and detect a repeated call.
    this.target = target;

    View view;
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
    // A single lookup yields the view for both the field cast and the listener, so the error
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.check_pay_result, "field 'tvResult' and method 'onClick'");
    target.tvResult = Utils.castView(view, R.id.check_pay_result, "field 'tvResult'", TextView.class);
    checkPayResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    H5PayResultActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.failLayout = null;
    target.tvResult = null;

    // Removing the listeners releases their hold on the activity through the views.
    checkPayResultView.setOnClickListener(null);
    checkPayResultView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;

    super.unbind();
  }
}
