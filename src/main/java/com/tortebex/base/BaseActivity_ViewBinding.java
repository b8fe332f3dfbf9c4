/*
 * Fills the title-bar and content-container fields that every BaseActivity shares by looking each
 * id up in the given view tree, and nulls them again on unbind. Subclass bindings call this
 * constructor first and this unbind last.
 */
package com.tortebex.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches the whole window through the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so every layout
    // bound here must contain all six ids with these view types.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'mLayoutContent'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.right1, "field 'tvRight1'", TextView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.right2, "field 'tvRight2'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // Guards against unbinding twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContent = null;
    target.titleLayout = null;
    target.ivBack = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.tvTitle = null;
  }
}
