/*
 * Connects RechargeOrderActivity's views to its fields and handlers, and later undoes that. The
 * constructor finds the three tab radio buttons, stores each one as a field and gives it a
 * checked-change listener that forwards to onChecked. It then fills the line images, the list and
 * the refresh layout, and attaches a debouncing click listener on go_back that calls onClick.
 * unbind may run only once: it nulls the activity's fields, removes the listeners and then
 * releases the base class.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is what makes a repeated unbind throw.
   */
  private RechargeOrderActivity target;

  /**
   * Each view field is kept only so unbind can detach the listener placed on that view.
   */
  private View rbAllView;

  private View rbCancelView;

  private View rbFinishView;

  private View goBackView;

  public RechargeOrderActivity_ViewBinding(RechargeOrderActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeOrderActivity_ViewBinding(final RechargeOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each radio button is looked up once and used as both the field and the listener source;
    // castView throws if the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onChecked'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    // The checked-change listener is not debounced and passes on both checking and unchecking;
    // onChecked ignores the unchecked case.
    rbAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cancel, "field 'rbCancel' and method 'onChecked'");
    target.rbCancel = Utils.castView(view, R.id.rb_cancel, "field 'rbCancel'", RadioButton.class);
    rbCancelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_finish, "field 'rbFinish' and method 'onChecked'");
    target.rbFinish = Utils.castView(view, R.id.rb_finish, "field 'rbFinish'", RadioButton.class);
    rbFinishView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    // Required views: a missing id or wrong type throws here, naming the field given in the quoted
    // text.
    target.rbAllLine = Utils.findRequiredViewAsType(source, R.id.rb_all_line, "field 'rbAllLine'", ImageView.class);
    target.rbCancelLine = Utils.findRequiredViewAsType(source, R.id.rb_cancel_line, "field 'rbCancelLine'", ImageView.class);
    target.rbFinishLine = Utils.findRequiredViewAsType(source, R.id.rb_finish_line, "field 'rbFinishLine'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back button uses a debouncing listener, and onClick also checks FastClickUtils before
    // acting.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeOrderActivity target = this.target;
    // A second call throws instead of clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; then each kept view is cast back to CompoundButton or View to
    // remove its listener, so the anonymous listeners stop referencing the activity.
    target.rbAll = null;
    target.rbCancel = null;
    target.rbFinish = null;
    target.rbAllLine = null;
    target.rbCancelLine = null;
    target.rbFinishLine = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    ((CompoundButton) rbAllView).setOnCheckedChangeListener(null);
    rbAllView = null;
    ((CompoundButton) rbCancelView).setOnCheckedChangeListener(null);
    rbCancelView = null;
    ((CompoundButton) rbFinishView).setOnCheckedChangeListener(null);
    rbFinishView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;

    // The base class is released last, the reverse of construction.
    super.unbind();
  }
}
