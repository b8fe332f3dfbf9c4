package com.tortebex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

/**
 * ButterKnife binding for PayFailActivity. The clicked views are held in fields so unbind can
 * detach their listeners.
 */
public class PayFailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayFailActivity target;

  private View view2131230989;

  private View view2131230848;

  private View view2131230863;

  public PayFailActivity_ViewBinding(PayFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayFailActivity_ViewBinding(final PayFailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw if the layout lacks the id, so the activity's views are never
    // left null after binding.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    view2131230989 = view;
    // All three buttons forward to the same onClick, which tells them apart by view id. Debouncing
    // here comes on top of FastClickUtils.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "method 'onClick'");
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order, "method 'onClick'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayFailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
