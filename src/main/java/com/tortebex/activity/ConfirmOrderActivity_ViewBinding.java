/*
 * Finds the confirm-order screen's views by id and stores them in ConfirmOrderActivity's fields.
 * Clicks on the address area, back button, pay row and pay button all go to the activity's single
 * onClick, which tells them apart by view id. The base class binding runs first, before any of
 * this. unbind clears the fields, removes the four listeners, then releases the base bindings; a
 * second unbind throws.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class ConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConfirmOrderActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners, since go_back, pay_layout
   * and pay have no activity field to reach them by.
   */
  private View addressLayoutView;

  private View goBackView;

  private View payLayoutView;

  private View payView;

  /**
   * Searches the whole window decor view for ids, so it must be built after setContentView.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the quoted field,
    // so a layout change fails here at bind time instead of as a null later.
    target.noAddress = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'noAddress'", TextView.class);
    target.hasAddressLayout = Utils.findRequiredViewAsType(source, R.id.has_address_layout, "field 'hasAddressLayout'", LinearLayout.class);
    target.tvPersonAddress = Utils.findRequiredViewAsType(source, R.id.person_address, "field 'tvPersonAddress'", TextView.class);
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.person_info, "field 'tvPersonInfo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'tvPayType'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPayablePrice = Utils.findRequiredViewAsType(source, R.id.payable_price, "field 'tvPayablePrice'", TextView.class);
    target.tvPostFee = Utils.findRequiredViewAsType(source, R.id.post_free, "field 'tvPostFee'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // The address area is both a field and a click target, so it is found once as a plain View,
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.adrress_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = Utils.castView(view, R.id.adrress_layout, "field 'addressLayout'", RelativeLayout.class);
    addressLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, which guards against quick double taps such as two on pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_layout, "method 'onClick'");
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Reading and then nulling target first makes a second unbind fail at once instead of touching
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noAddress = null;
    target.hasAddressLayout = null;
    target.tvPersonAddress = null;
    target.tvPersonInfo = null;
    target.tvPayType = null;
    target.tvTotalPrice = null;
    target.tvPayablePrice = null;
    target.tvPostFee = null;
    target.mRecyclerView = null;
    target.addressLayout = null;
    target.phoneLayout = null;
    target.etPhone = null;

    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    payView.setOnClickListener(null);
    payView = null;

    super.unbind();
  }
}
