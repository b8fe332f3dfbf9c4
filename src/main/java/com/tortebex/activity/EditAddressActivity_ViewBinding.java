/*
 * Binds EditAddressActivity's six form views by id and sends clicks on back, the area selector and
 * save to its onViewClicked, which switches on the view id. unbind clears the fields, removes the
 * three listeners and then calls the base unbind. Calling unbind twice throws.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class EditAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditAddressActivity target;

  /**
   * Kept only so unbind can detach their click listeners, since none of the three has a field on
   * the activity.
   */
  private View goBackView;

  private View selectAreaLayoutView;

  private View saveAddressView;

  /**
   * Uses the window decor view as the search root, so it must be built after setContentView.
   */
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name, when the id is missing or the view
    // has another type.
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", EditText.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", EditText.class);
    target.receiveArea = Utils.findRequiredViewAsType(source, R.id.receive_area, "field 'receiveArea'", TextView.class);
    target.receiveDetailsAddress = Utils.findRequiredViewAsType(source, R.id.receive_details_address, "field 'receiveDetailsAddress'", EditText.class);
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.set_default_address, "field 'switchDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onViewClicked'");
    goBackView = view;
    // Debouncing drops a repeat click that arrives before the first is handled, which helps keep a
    // quick double tap on save from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_area_layout, "method 'onViewClicked'");
    selectAreaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_address, "method 'onViewClicked'");
    saveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressLayout = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveArea = null;
    target.receiveDetailsAddress = null;
    target.switchDefault = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    selectAreaLayoutView.setOnClickListener(null);
    selectAreaLayoutView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;

    super.unbind();
  }
}
