/*
 * Binds FindPwActivity's five fields from the source view and sends clicks on five ids to its
 * onClick, keeping each clickable view so unbind can detach it. unbind may run only once: it nulls
 * the fields, removes the listeners, then lets the base binding release its own views.
 */
package com.tortebex.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class FindPwActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared on unbind and checked there, so a second call is rejected.
   */
  private FindPwActivity target;

  private View getVerificationCodeView;

  private View getPicCodeView;

  private View goLoginView;

  private View backView;

  private View nextView;

  public FindPwActivity_ViewBinding(FindPwActivity target) {
    // Uses the decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FindPwActivity_ViewBinding(final FindPwActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // get_verification_code is looked up once, cast to TextView for the field, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onClick'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    // This debounced listener filters repeated clicks before the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_pic_code, "field 'getPicCode' and method 'onClick'");
    target.getPicCode = Utils.castView(view, R.id.get_pic_code, "field 'getPicCode'", ImageView.class);
    getPicCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // go_login, back and next have no fields and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.go_login, "method 'onClick'");
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.getVerificationCode = null;
    target.etVerificationCode = null;
    target.etPicCode = null;
    target.getPicCode = null;

    // Each listener is removed before its reference is dropped.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    getPicCodeView.setOnClickListener(null);
    getPicCodeView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
