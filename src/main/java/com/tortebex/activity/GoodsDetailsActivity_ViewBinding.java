/*
 * Binds the product-details screen's views to the activity's fields and routes taps on the back,
 * cart, add-to-cart and pay views to its onClick handler, which dispatches by view id. The
 * constructor looks up every view in the given source tree, failing with the quoted field or
 * method name if one is missing. It keeps each clickable view so unbind can detach it. unbind may
 * be called once: it clears the fields, removes the four listeners, then defers to the base
 * binding.
 */
package com.tortebex.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity. It is null after unbind, which makes a repeat call throw.
   */
  private GoodsDetailsActivity target;

  private View goBackView;

  private View cartLayoutView;

  private View addCarView;

  private View payView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Passing the decor view lets the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'tvCarNum'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAomunt = Utils.findRequiredViewAsType(source, R.id.aomunt, "field 'tvAomunt'", TextView.class);
    target.tvGiveName = Utils.findRequiredViewAsType(source, R.id.give_name, "field 'tvGiveName'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'tvSaleNum'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The four click targets have no fields on the activity, so only listeners are attached. Each
    // listener forwards the tapped view so onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_cart_layout, "method 'onClick'");
    cartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car, "method 'onClick'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind fails fast at the check
    // above.
    this.target = null;


    target.tvCarNum = null;
    target.banner = null;
    target.tvGoodsName = null;
    target.tvAomunt = null;
    target.tvGiveName = null;
    target.tvSaleNum = null;
    target.webView = null;

    // Detaching the listeners drops their references to the activity before the views themselves
    // are released.
    goBackView.setOnClickListener(null);
    goBackView = null;
    cartLayoutView.setOnClickListener(null);
    cartLayoutView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    payView.setOnClickListener(null);
    payView = null;

    super.unbind();
  }
}
