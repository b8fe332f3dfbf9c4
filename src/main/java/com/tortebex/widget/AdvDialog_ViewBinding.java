/*
 * Connects AdvDialog's layout to its ivPic field and its onClick handler. It finds the image and
 * cancel views under a root view and gives each a debouncing listener that forwards to
 * AdvDialog.onClick. unbind reverses every step and may run only once.
 */
package com.tortebex.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;

public class AdvDialog_ViewBinding implements Unbinder {
  private AdvDialog target;

  private View dialogPicView;

  private View dialogCancelView;

  public AdvDialog_ViewBinding(AdvDialog target) {
    // Searches the dialog window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AdvDialog_ViewBinding(final AdvDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_pic, "field 'ivPic' and method 'onClick'");
    // The image view is both stored in the field and wired for clicks, and the cast fails if the
    // layout uses another view type.
    target.ivPic = Utils.castView(view, R.id.dialog_pic, "field 'ivPic'", ImageView.class);
    dialogPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onClick'");
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvDialog target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;

    dialogPicView.setOnClickListener(null);
    dialogPicView = null;
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
  }
}
