/*
 * Connects VehicleCertificationActivity's annotated fields to views in a layout and routes taps on
 * submit, go back and the two page layouts to its onClick. The one-argument constructor uses the
 * window's decor view as the root, and the two-argument one looks up each view, assigns it to the
 * activity field and keeps every clickable view. unbind then clears the fields, detaches the
 * listeners and hands over to the base binding.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class VehicleCertificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private VehicleCertificationActivity target;

  /**
   * Kept only so unbind can remove the submit listener; the next three fields hold the go back
   * view and the two page layouts for the same reason.
   */
  private View submitView;

  private View goBackView;

  private View drivingLicenseHomepageLayoutView;

  private View drivingLicenseSubpageLayoutView;

  public VehicleCertificationActivity_ViewBinding(VehicleCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleCertificationActivity_ViewBinding(final VehicleCertificationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here instead of
    // leaving a null field.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.driving_license_homepage, "field 'ivHome'", ImageView.class);
    target.ivSubpage = Utils.findRequiredViewAsType(source, R.id.driving_license_subpage, "field 'ivSubpage'", ImageView.class);
    target.etPlateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'etPlateNumber'", EditText.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.driving_license_homepage_tv, "field 'tvHome'", TextView.class);
    target.tvSubpage = Utils.findRequiredViewAsType(source, R.id.driving_license_subpage_tv, "field 'tvSubpage'", TextView.class);
    // Submit is both a field and a click target, so it is found once, cast for the field and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Butterknife's debouncing of repeat clicks applies here on top of the activity's own
    // FastClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.states, "field 'tvStates'", TextView.class);
    target.addLayout1 = Utils.findRequiredViewAsType(source, R.id.add_layout1, "field 'addLayout1'", LinearLayout.class);
    target.addLayout2 = Utils.findRequiredViewAsType(source, R.id.add_layout2, "field 'addLayout2'", LinearLayout.class);
    target.ivAdd1 = Utils.findRequiredViewAsType(source, R.id.add1, "field 'ivAdd1'", ImageView.class);
    target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.add2, "field 'ivAdd2'", ImageView.class);
    // Go back has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_homepage_layout, "method 'onClick'");
    drivingLicenseHomepageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_subpage_layout, "method 'onClick'");
    drivingLicenseSubpageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleCertificationActivity target = this.target;
    // A second call fails at once instead of working on fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so that the check above catches any later call.
    this.target = null;

    target.ivHome = null;
    target.ivSubpage = null;
    target.etPlateNumber = null;
    target.tvHome = null;
    target.tvSubpage = null;
    target.btnSubmit = null;
    target.tvStates = null;
    target.addLayout1 = null;
    target.addLayout2 = null;
    target.ivAdd1 = null;
    target.ivAdd2 = null;

    // Removing the listeners means the kept views no longer reach the activity through the
    // anonymous listener classes.
    submitView.setOnClickListener(null);
    submitView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    drivingLicenseHomepageLayoutView.setOnClickListener(null);
    drivingLicenseHomepageLayoutView = null;
    drivingLicenseSubpageLayoutView.setOnClickListener(null);
    drivingLicenseSubpageLayoutView = null;

    // The base class bindings are released last, after this class's own.
    super.unbind();
  }
}
