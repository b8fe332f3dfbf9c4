/*
 * Butter Knife binding for ModifyPwActivity. It assigns the three password fields from old_pw,
 * new_pw1 and new_pw2, and routes taps on go_back and submit to the activity's single onClick
 * method through debouncing listeners. unbind nulls the fields, detaches both listeners and clears
 * target, so a second unbind throws IllegalStateException.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class ModifyPwActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPwActivity target;

  /**
   * Holds the go_back view so unbind can remove its listener. submitView does the same for
   * submit.
   */
  private View goBackView;

  private View submitView;

  @UiThread
  public ModifyPwActivity_ViewBinding(ModifyPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwActivity_ViewBinding(final ModifyPwActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, so a layout change shows up
    // at bind time rather than later.
    target.etOldPw = Utils.findRequiredViewAsType(source, R.id.old_pw, "field 'etOldPw'", EditText.class);
    target.etNewPw1 = Utils.findRequiredViewAsType(source, R.id.new_pw1, "field 'etNewPw1'", EditText.class);
    target.etNewPw2 = Utils.findRequiredViewAsType(source, R.id.new_pw2, "field 'etNewPw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPw = null;
    target.etNewPw1 = null;
    target.etNewPw2 = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
