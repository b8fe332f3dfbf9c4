/*
 * Wires ConfirmOilOrderActivity's annotated fields and click handler to the views of its layout.
 * The constructor finds each id under the source view and casts it into the matching activity
 * field. It also gives the four clickable views listeners that forward to the activity's onClick,
 * and keeps those views so they can be detached later. unbind detaches the listeners, clears the
 * activity's fields and then defers to the base binding; it can run only once per instance.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class ConfirmOilOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it as the flag for whether bindings are
   * still live.
   */
  private ConfirmOilOrderActivity target;

  private View goBackView;

  private View confirmPayView;

  private View wxLayoutView;

  private View aliLayoutView;

  public ConfirmOilOrderActivity_ViewBinding(ConfirmOilOrderActivity target) {
    // The one-argument form searches the activity's whole window decor view, so any id in its
    // content can be resolved.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOilOrderActivity_ViewBinding(final ConfirmOilOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails when the id is missing or is of another type, and the quoted description
    // names the field in that error.
    target.tvOilNo = Utils.findRequiredViewAsType(source, R.id.oil_no, "field 'tvOilNo'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.tvRise = Utils.findRequiredViewAsType(source, R.id.rise, "field 'tvRise'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.iconWx = Utils.findRequiredViewAsType(source, R.id.icon_wx, "field 'iconWx'", ImageView.class);
    target.iconAli = Utils.findRequiredViewAsType(source, R.id.icon_ali, "field 'iconAli'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    // Each clickable view gets a DebouncingOnClickListener that filters repeated clicks before
    // calling onClick. onClick then applies its own FastClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pay, "method 'onClick'");
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_layout, "method 'onClick'");
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_layout, "method 'onClick'");
    aliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOilOrderActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOilNo = null;
    target.totalAmount = null;
    target.tvRise = null;
    target.totalPrice = null;
    target.couponPrice = null;
    target.iconWx = null;
    target.iconAli = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // callbacks that point at the activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;

    // The base binding is released last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
