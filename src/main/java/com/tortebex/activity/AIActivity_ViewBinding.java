/*
 * Butter Knife binding that looks up the web view and the back view in AIActivity's view tree,
 * sends back-view clicks to AIActivity.onClick(), and undoes both in unbind().
 */
package com.tortebex.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class AIActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AIActivity target;

  private View backView;

  public AIActivity_ViewBinding(AIActivity target) {
    // The single-argument form searches the window's decor view, so the whole window content is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public AIActivity_ViewBinding(final AIActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AIActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
