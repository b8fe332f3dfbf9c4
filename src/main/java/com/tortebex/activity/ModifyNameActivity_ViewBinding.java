/*
 * Butter Knife binding for ModifyNameActivity. It assigns etName from the name view and routes
 * taps on go_back and submit to the same onClick method through debouncing listeners. unbind
 * clears the field, detaches both listeners and throws if called a second time.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class ModifyNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyNameActivity target;

  /**
   * Holds the go_back view so unbind can remove its listener. submitView does the same for
   * submit.
   */
  private View goBackView;

  private View submitView;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no name view or it is not an EditText, so a missing view fails
    // right away at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'", EditText.class);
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
    ModifyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
