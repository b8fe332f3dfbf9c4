/*
 * Connects MyFragment to its inflated layout. The constructor searches source for five header
 * views and writes them into the fragment's fields. It then finds fourteen menu views, and each
 * gets a listener that hands the tapped view to target.onClick. unbind reverses this once: it
 * nulls the header fields in the fragment, removes each listener, and drops both the views and
 * target, so this object keeps no fragment or view alive afterwards.
 */
package com.tortebex.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;

/**
 * Binds MyFragment's header views and routes every menu entry to its onClick, which switches on
 * the view id. unbind() clears the fields and detaches the listeners.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. The listeners use the constructor's final target
   * parameter, not this field.
   */
  private MyFragment target;

  private View rechargeOrderView;

  private View feedbackView;

  private View oilOrderView;

  private View carAuthenticationView;

  private View activationCodeOrderView;

  private View shopOrderView;

  private View personalLayoutView;

  private View collectView;

  private View aboutUsView;

  private View contactCustomerServiceView;

  private View balanceLayoutView;

  private View businessCooperationView;

  private View noviceCourseView;

  private View invateView;

  /**
   * source is the view searched for every id below; a missing id fails here, during binding,
   * rather than later on a tap.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each menu entry: the view is found, stored in its own field, and then given its
    // listener.
    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tvBalance'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'tvAuth'", TextView.class);
    // Menu entries are looked up without a type check, since setOnClickListener exists on every
    // View.
    view = Utils.findRequiredView(source, R.id.recharge_order, "method 'onClick'");
    rechargeOrderView = view;
    // The entries have no fields; each view is kept only so unbind() can detach its listener.
    // DebouncingOnClickListener drops a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, so one onClick method in the fragment serves every
        // entry.
        target.onClick(p0);
      }
    });
    // The text "method 'onClick'" only labels the error thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_order, "method 'onClick'");
    oilOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each entry gets its own listener instance; none is shared between views.
    view = Utils.findRequiredView(source, R.id.car_authentication, "method 'onClick'");
    carAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activation_code_order, "method 'onClick'");
    activationCodeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_order, "method 'onClick'");
    shopOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_layout, "method 'onClick'");
    personalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'onClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_customer_service, "method 'onClick'");
    contactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // balance_layout is a separate id from the balance text view bound above, and it is the one
    // that gets the tap.
    view = Utils.findRequiredView(source, R.id.balance_layout, "method 'onClick'");
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_cooperation, "method 'onClick'");
    businessCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.novice_course, "method 'onClick'");
    noviceCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last entry bound; unbind detaches the views in the same order they are bound
    // here.
    view = Utils.findRequiredView(source, R.id.invate, "method 'onClick'");
    invateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared before the fragment's fields are nulled
    // through the local.
    MyFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Header views are nulled inside the fragment itself, so any code there that runs after unbind
    // finds null.
    target.ivHead = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvBalance = null;
    target.tvAuth = null;

    // Each listener holds the fragment through the captured target, so it is removed before the
    // view reference is dropped.
    rechargeOrderView.setOnClickListener(null);
    rechargeOrderView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    oilOrderView.setOnClickListener(null);
    oilOrderView = null;
    carAuthenticationView.setOnClickListener(null);
    carAuthenticationView = null;
    activationCodeOrderView.setOnClickListener(null);
    activationCodeOrderView = null;
    shopOrderView.setOnClickListener(null);
    shopOrderView = null;
    personalLayoutView.setOnClickListener(null);
    personalLayoutView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    contactCustomerServiceView.setOnClickListener(null);
    contactCustomerServiceView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    businessCooperationView.setOnClickListener(null);
    businessCooperationView = null;
    noviceCourseView.setOnClickListener(null);
    noviceCourseView = null;
    invateView.setOnClickListener(null);
    invateView = null;
  }
}
