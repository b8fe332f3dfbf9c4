/*
 * Binds PaySuccessActivity's nine annotated views and three click targets for ButterKnife, and
 * undoes the binding on unbind. The constructor looks up each id under the source view and stores
 * the typed views into the activity's package-visible fields. It then attaches a debouncing
 * listener to go_back, go_home and check_order. Each listener calls the activity's single onClick
 * with the tapped view, so that method tells the buttons apart by id.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySuccessActivity target;

  private View goBackView;

  private View goHomeView;

  private View checkOrderView;

  /**
   * In this form, the activity's window decor view is the root searched for every id.
   */
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at bind time if its id is absent from the layout or the view is not of the
    // requested class; the string names the field in that error.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    target.receiverLayout = Utils.findRequiredViewAsType(source, R.id.receiver_layout, "field 'receiverLayout'", LinearLayout.class);
    target.receiverAddressLayout = Utils.findRequiredViewAsType(source, R.id.receiver_address_layout, "field 'receiverAddressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    // The clickable views are held in fields only so unbind can detach their listeners later.
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_home, "method 'onClick'");
    goHomeView = view;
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
    PaySuccessActivity target = this.target;
    // target is cleared before anything else, so calling unbind twice throws rather than working
    // on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNo = null;
    target.payTime = null;
    target.payAmount = null;
    target.payType = null;
    target.receiver = null;
    target.phone = null;
    target.receiverAddress = null;
    target.receiverLayout = null;
    target.receiverAddressLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    // super.unbind runs last to release the bindings made by the base class.
    goBackView.setOnClickListener(null);
    goBackView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;

    super.unbind();
  }
}
