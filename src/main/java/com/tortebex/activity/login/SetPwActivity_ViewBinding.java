/*
 * Wires the set-password screen's views on top of the base title bar bindings. The two password
 * fields are looked up by id and stored on the activity. The back, go-to-login and submit views
 * each get a debounced click listener that forwards to the activity's single onClick, which must
 * tell them apart by view id. unbind clears these fields and listeners, then lets the base class
 * clear its own.
 */
package com.tortebex.activity.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class SetPwActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetPwActivity target;

  private View backView;

  private View goLoginView;

  private View submitView;

  @UiThread
  public SetPwActivity_ViewBinding(SetPwActivity target) {
    // With no source view given, lookups search the whole window through its decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwActivity_ViewBinding(final SetPwActivity target, View source) {
    // The base constructor runs first and binds the title bar fields, including the same back view
    // that gets a click listener below.
    super(target, source);

    this.target = target;

    View view;
    target.etPw1 = Utils.findRequiredViewAsType(source, R.id.et_pw1, "field 'etPw1'", EditText.class);
    target.etPw2 = Utils.findRequiredViewAsType(source, R.id.et_pw2, "field 'etPw2'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, so every id used here must
    // exist in the bound view tree.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_login, "method 'onClick'");
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwActivity target = this.target;
    // A second unbind call lands here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPw1 = null;
    target.etPw2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
