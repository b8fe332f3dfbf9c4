/*
 * Connects PersonalActivity's views to its fields and to its click handler, and later undoes that.
 * The two-argument constructor looks up four required views by id and stores them in the
 * activity's fields. It then finds seven clickable views, keeps each one in its own field and
 * gives it a debouncing listener that forwards the click to target.onClick. The one-argument
 * constructor searches the activity's window decor view. unbind may run only once after
 * construction: it nulls the activity's fields, detaches every listener and then lets the base
 * class release its own bindings.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class PersonalActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null in unbind, which is how a
   * second call is detected.
   */
  private PersonalActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener that the constructor
   * attached to that view.
   */
  private View goBackView;

  private View headLayoutView;

  private View addressView;

  private View nickNameLayoutView;

  private View modifyPwView;

  private View clearCacheView;

  private View logoutView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    // The base class binds first, so its bindings are in place before any of the ones below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'ivHead'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'tvNickName'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'tvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    // All seven listeners call the same target.onClick, so the activity has to tell the source
    // apart by the clicked view's id; DebouncingOnClickListener suppresses rapid repeat clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_layout, "method 'onClick'");
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_layout, "method 'onClick'");
    nickNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pw, "method 'onClick'");
    modifyPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind fails loudly here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call is caught by the check above.
    this.target = null;

    target.ivHead = null;
    target.tvPhone = null;
    target.tvNickName = null;
    target.tvVersionCode = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer hold on to it.
    goBackView.setOnClickListener(null);
    goBackView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    nickNameLayoutView.setOnClickListener(null);
    nickNameLayoutView = null;
    modifyPwView.setOnClickListener(null);
    modifyPwView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    // The base class is released last, the reverse of the order in the constructor.
    super.unbind();
  }
}
