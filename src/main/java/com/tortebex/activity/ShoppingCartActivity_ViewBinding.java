/*
 * Wires the cart layout to ShoppingCartActivity: seven views are found and cast into its fields,
 * and four clickable views (settlement, go_back, all, go_shopping) all forward to its onClick.
 * unbind runs once per instance, clears the fields and listeners, and then releases the base
 * bindings.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class ShoppingCartActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; the null value is how a repeated unbind is detected.
   */
  private ShoppingCartActivity target;

  /**
   * The four View fields exist only so unbind can remove their listeners.
   */
  private View settlementView;

  private View goBackView;

  private View allView;

  private View goShoppingView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'tvAmount'", TextView.class);
    // settlement is both a field and a click target, so it is fetched once and then cast; a
    // missing id or a non-TextView throws here.
    view = Utils.findRequiredView(source, R.id.settlement, "field 'tvSettlement' and method 'onClick'");
    target.tvSettlement = Utils.castView(view, R.id.settlement, "field 'tvSettlement'", TextView.class);
    settlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.icon_all, "field 'ivAll'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.shoppingLayout = Utils.findRequiredViewAsType(source, R.id.shopping_layout, "field 'shoppingLayout'", RelativeLayout.class);
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", RelativeLayout.class);
    // go_back, all and go_shopping are bound only for clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_shopping, "method 'onClick'");
    goShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvSettlement = null;
    target.ivAll = null;
    target.mRecyclerView = null;
    target.noDataLayout = null;
    target.shoppingLayout = null;
    target.buttomLayout = null;

    // Removing each anonymous listener drops the view's reference to the activity; the base unbind
    // runs last.
    settlementView.setOnClickListener(null);
    settlementView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    allView.setOnClickListener(null);
    allView = null;
    goShoppingView.setOnClickListener(null);
    goShoppingView = null;

    super.unbind();
  }
}
