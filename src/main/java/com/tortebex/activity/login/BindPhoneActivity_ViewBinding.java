/*
 * Wires BindPhoneActivity's views by looking each id up in the source view, assigning the eight
 * annotated fields, and routing seven clickable ids to the activity's single onClick. Views that
 * carry click listeners are also kept in their own fields, so unbind can detach the listeners and
 * drop every reference. unbind works only once, after which the binding is spent.
 */
package com.tortebex.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, so a second unbind sees the null and throws.
   */
  private BindPhoneActivity target;

  private View getPicCodeView;

  private View getVerificationCodeView;

  private View checkPwView;

  private View backView;

  private View submitView;

  private View goLoginView;

  private View userAgreementView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    // The base binding binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws an exception naming the field if the id is missing or is of another type,
    // so the layout and the fields must stay in step.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    // get_pic_code is both a field and a click target, so the view is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_pic_code, "field 'getPicCode' and method 'onClick'");
    target.getPicCode = Utils.castView(view, R.id.get_pic_code, "field 'getPicCode'", ImageView.class);
    getPicCodeView = view;
    // DebouncingOnClickListener drops repeated clicks before they reach onClick, in addition to
    // the activity's own FastClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onClick'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_pw, "field 'checkPw' and method 'onClick'");
    target.checkPw = Utils.castView(view, R.id.check_pw, "field 'checkPw'", ImageView.class);
    checkPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // back, submit, go_login and user_agreement have no field; they are looked up only to receive
    // clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    view = Utils.findRequiredView(source, R.id.go_login, "method 'onClick'");
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Guard so that a second unbind fails loudly instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released with the layout.
    target.etPhone = null;
    target.etPicCode = null;
    target.getPicCode = null;
    target.etVerificationCode = null;
    target.getVerificationCode = null;
    target.etPassword = null;
    target.checkPw = null;
    target.cb = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    getPicCodeView.setOnClickListener(null);
    getPicCodeView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    checkPwView.setOnClickListener(null);
    checkPwView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
