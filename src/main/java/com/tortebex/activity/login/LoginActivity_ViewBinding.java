/*
 * Finds the login screen's views by id under a root view, stores them in LoginActivity's fields,
 * and gives thirteen views a debounced click listener each. The constructor does every lookup
 * once, after the base binding's constructor has run. unbind undoes this in a fixed order: it
 * clears target, nulls the activity's fields, removes each listener, and then unbinds the base.
 * The private View fields exist so unbind can reach the clicked views again, including the nine
 * that have no field on the activity.
 */
package com.tortebex.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

/**
 * Connects the views and click handlers of LoginActivity. Every click goes to target.onClick,
 * which switches on the view id.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a non-null value means the binding is still
   * live.
   */
  private LoginActivity target;

  /**
   * Same object as target.getVerificationCode, held here as a plain View so unbind can still
   * remove its listener after it has nulled the activity's field.
   */
  private View getVerificationCodeView;

  private View getPicCodeView;

  private View checkPwView;

  private View backView;

  private View right2View;

  private View msgLayoutView;

  private View pwLayoutView;

  private View forgetPwView;

  private View loginOnekeyView;

  private View loginView;

  private View loginWechatView;

  private View loginQqView;

  private View userAgreementView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the decor view, so all ids are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist under source. target is final so the anonymous listeners can capture
   * it, which means they keep calling the activity until unbind removes them.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Java runs the base binding's lookups before any of the ones below.
    super(target, source);

    // Stored before any lookup, so this binding already holds the activity even if a later lookup
    // throws.
    this.target = target;

    // Scratch variable reused for each clicked view; it holds only the latest lookup and is copied
    // into a field before being reused.
    View view;
    // A required lookup fails at once if the layout does not have this id or type.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'etVerificationCode'", EditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.pic_code, "field 'etPicCode'", EditText.class);
    // The view is fetched untyped first and then cast, because the same object is needed both as a
    // TextView for the activity and as a plain View for unbind; castView fails if it is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onClick'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    // This copy is what unbind uses to remove the listener.
    getVerificationCodeView = view;
    // The debouncing listener ignores a tap that follows another too closely and otherwise calls
    // doClick with the tapped view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above, cast to ImageView.
    view = Utils.findRequiredView(source, R.id.get_pic_code, "field 'getPicCode' and method 'onClick'");
    target.getPicCode = Utils.castView(view, R.id.get_pic_code, "field 'getPicCode'", ImageView.class);
    getPicCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password eye icon, bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.check_pw, "field 'checkPw' and method 'onClick'");
    target.checkPw = Utils.castView(view, R.id.check_pw, "field 'checkPw'", ImageView.class);
    checkPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are fields only, with no listener, so unbind only nulls them and has no listener
    // to remove.
    target.pwLogin = Utils.findRequiredViewAsType(source, R.id.pw_login, "field 'pwLogin'", TextView.class);
    // No type is passed because the field is a plain View, so no cast is needed.
    target.pwLoginLine = Utils.findRequiredView(source, R.id.pw_login_line, "field 'pwLoginLine'");
    target.msgLogin = Utils.findRequiredViewAsType(source, R.id.msg_login, "field 'msgLogin'", TextView.class);
    target.msgLoginLine = Utils.findRequiredView(source, R.id.msg_login_line, "field 'msgLoginLine'");
    target.forgetPwLayout = Utils.findRequiredViewAsType(source, R.id.forget_pw_layout, "field 'forgetPwLayout'", LinearLayout.class);
    target.passwordLine = Utils.findRequiredView(source, R.id.password_line, "field 'passwordLine'");
    target.verificationCodeLine = Utils.findRequiredView(source, R.id.verification_code_line, "field 'verificationCodeLine'");
    target.picCodeLine = Utils.findRequiredView(source, R.id.pic_code_line, "field 'picCodeLine'");
    // Views tied only to a method are kept only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right2, "method 'onClick'");
    right2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_layout, "method 'onClick'");
    msgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pw_layout, "method 'onClick'");
    pwLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pw, "method 'onClick'");
    forgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_onekey, "method 'onClick'");
    loginOnekeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onClick'");
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    loginQqView = view;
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

  /**
   * Must be called at most once, and only on a binding whose constructor finished.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call throws even if an earlier call failed
    // partway through.
    this.target = null;

    // Only the fields this class set are nulled here; fields bound by the base class are left to
    // super.unbind.
    target.etPassword = null;
    target.etPhone = null;
    target.etVerificationCode = null;
    target.etPicCode = null;
    target.getVerificationCode = null;
    target.getPicCode = null;
    target.checkPw = null;
    target.pwLogin = null;
    target.pwLoginLine = null;
    target.msgLogin = null;
    target.msgLoginLine = null;
    target.forgetPwLayout = null;
    target.passwordLine = null;
    target.verificationCodeLine = null;
    target.picCodeLine = null;

    // Detaches every listener so the views no longer hold on to the activity after unbind.
    getVerificationCodeView.setOnClickListener(null);
    // Each stored view is nulled right after its listener is removed, so the binding holds no view
    // references once unbind returns.
    getVerificationCodeView = null;
    getPicCodeView.setOnClickListener(null);
    getPicCodeView = null;
    checkPwView.setOnClickListener(null);
    checkPwView = null;
    backView.setOnClickListener(null);
    backView = null;
    right2View.setOnClickListener(null);
    right2View = null;
    msgLayoutView.setOnClickListener(null);
    msgLayoutView = null;
    pwLayoutView.setOnClickListener(null);
    pwLayoutView = null;
    forgetPwView.setOnClickListener(null);
    forgetPwView = null;
    loginOnekeyView.setOnClickListener(null);
    loginOnekeyView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
