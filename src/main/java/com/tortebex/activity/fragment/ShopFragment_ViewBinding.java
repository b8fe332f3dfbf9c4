/*
 * Binds a ShopFragment to its layout: it fills the tab layout, pager, banner and badge fields and
 * sends taps on the cart area to the fragment's onClick. unbind clears those fields and the click
 * listener, and a second unbind call throws.
 */
package com.tortebex.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept so unbind can remove the listener from the cart area.
   */
  private View carLayoutView;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'tvGoodsNum'", TextView.class);
    View view;
    // findRequiredView throws if the cart area is missing. The debouncing listener passes only the
    // first of rapid taps on to onClick.
    view = Utils.findRequiredView(source, R.id.car_layout, "method 'onClick'");
    carLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // target is nulled just after this check, so the check fails on any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.banner = null;
    target.tvGoodsNum = null;

    // Removing the listener ends the view's reference to the fragment held by the anonymous
    // listener.
    carLayoutView.setOnClickListener(null);
    carLayoutView = null;
  }
}
