/*
 * Finds the address list and the empty-state layout for AddressListActivity, hooks up the back and
 * add buttons, and in unbind() clears the fields and listeners so the views stop referencing the
 * activity.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

/**
 * Binds the list, the empty layout and the two buttons, which both route to onClick(View).
 */
public class AddressListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressListActivity target;

  private View goBackView;

  private View addAddressView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, naming the quoted
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.noAddressLayout = Utils.findRequiredViewAsType(source, R.id.no_address_layout, "field 'noAddressLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    // Both buttons share onClick(View), which tells them apart by view id; the debouncing listener
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local is reused for the second button; its reference is kept in addAddressView so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.add_address, "method 'onClick'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noAddressLayout = null;

    // Each listener is removed before its reference is nulled, then the base binding is released
    // last.
    goBackView.setOnClickListener(null);
    goBackView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;

    super.unbind();
  }
}
