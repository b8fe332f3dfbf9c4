/*
 * Wires the order-details layout to ShopOrderDetailsActivity through ButterKnife's Utils helpers
 * and undoes that wiring on unbind. The second constructor looks up each required view by id under
 * source, casts it to its declared type and assigns it to a field of target. Six clickable views
 * (confirm, cancel, both address layouts, go_pay, go_back) all forward clicks to the single
 * target.onClick, and each is also kept in a private field so unbind can detach its listener.
 * unbind may run only once per instance and clears target fields, then listeners, then the base
 * bindings.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class ShopOrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks this binding as already released, which is what the
   * guard in unbind tests.
   */
  private ShopOrderDetailsActivity target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the five View fields
   * below.
   */
  private View confirmView;

  private View cancelView;

  private View hasAddressLayoutView;

  private View adrressLayoutView;

  private View goPayView;

  private View goBackView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required-view lookups below throw.
   */
  public ShopOrderDetailsActivity_ViewBinding(ShopOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopOrderDetailsActivity_ViewBinding(final ShopOrderDetailsActivity target,
      View source) {
    // The base binding runs first, so base-class views are bound before this screen's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, and castView throws
    // if the view is not a Button, so a layout change fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which therefore has to tell the views apart by
        // id.
        target.onClick(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'tvCountDown'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.waitLayout = Utils.findRequiredViewAsType(source, R.id.wait_layout, "field 'waitLayout'", LinearLayout.class);
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", LinearLayout.class);
    target.personInfo = Utils.findRequiredViewAsType(source, R.id.person_info, "field 'personInfo'", TextView.class);
    target.personAddress = Utils.findRequiredViewAsType(source, R.id.person_address, "field 'personAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.has_address_layout, "field 'hasAddressLayout' and method 'onClick'");
    target.hasAddressLayout = Utils.castView(view, R.id.has_address_layout, "field 'hasAddressLayout'", LinearLayout.class);
    hasAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adrress_layout, "field 'adrressLayout' and method 'onClick'");
    target.adrressLayout = Utils.castView(view, R.id.adrress_layout, "field 'adrressLayout'", RelativeLayout.class);
    adrressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'tvNoAddress'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.payTimeLayout = Utils.findRequiredViewAsType(source, R.id.pay_time_layout, "field 'payTimeLayout'", LinearLayout.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.deliverLayout = Utils.findRequiredViewAsType(source, R.id.order_deliver_layout, "field 'deliverLayout'", LinearLayout.class);
    target.tvOrderDeliverTime = Utils.findRequiredViewAsType(source, R.id.order_deliver_time, "field 'tvOrderDeliverTime'", TextView.class);
    target.receiptLayout = Utils.findRequiredViewAsType(source, R.id.order_receipt_layout, "field 'receiptLayout'", LinearLayout.class);
    target.tvOrderReceiptTime = Utils.findRequiredViewAsType(source, R.id.order_receipt_time, "field 'tvOrderReceiptTime'", TextView.class);
    // go_pay and go_back have no target field; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.go_pay, "method 'onClick'");
    goPayView = view;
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

  /**
   * Order matters: fields are nulled, then listeners are removed from the retained views, and the
   * base binding is released last.
   */
  @Override
  public void unbind() {
    ShopOrderDetailsActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.tvCountDown = null;
    target.tvTotalAmount = null;
    target.tvCancel = null;
    target.waitLayout = null;
    target.buttomLayout = null;
    target.personInfo = null;
    target.personAddress = null;
    target.hasAddressLayout = null;
    target.adrressLayout = null;
    target.tvNoAddress = null;
    target.phone = null;
    target.phoneLayout = null;
    target.mRecyclerView = null;
    target.tvGoodsNum = null;
    target.tvTotalPrice = null;
    target.tvOrderNo = null;
    target.tvOrderCreateTime = null;
    target.payTimeLayout = null;
    target.tvOrderPayTime = null;
    target.deliverLayout = null;
    target.tvOrderDeliverTime = null;
    target.receiptLayout = null;
    target.tvOrderReceiptTime = null;

    // Each listener is an anonymous class holding target, so removing it stops the view from
    // keeping the activity reachable.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    hasAddressLayoutView.setOnClickListener(null);
    hasAddressLayoutView = null;
    adrressLayoutView.setOnClickListener(null);
    adrressLayoutView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;

    super.unbind();
  }
}
