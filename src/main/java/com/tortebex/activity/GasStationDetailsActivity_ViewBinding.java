/*
 * Binds the gas-station details screen's views to the activity's fields. It also routes clicks on
 * the distance text, the back button and the collect layout to the activity's single onClick
 * handler. The constructor looks up each required view in the source tree, casts it to the field's
 * type, and keeps the clickable views so unbind can detach their listeners. unbind works once per
 * binding: it clears the activity's view fields, removes the three listeners, then lets the base
 * binding release its own state.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;

public class GasStationDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private GasStationDetailsActivity target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners later.
   */
  private View distanceView;

  private View goBackView;

  private View collectLayoutView;

  @UiThread
  public GasStationDetailsActivity_ViewBinding(GasStationDetailsActivity target) {
    // Using the window's decor view as the source lets every lookup search the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasStationDetailsActivity_ViewBinding(final GasStationDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the layout, so the layout and the activity's fields must stay in sync.
    target.ivOilPic = Utils.findRequiredViewAsType(source, R.id.oil_pic, "field 'ivOilPic'", ImageView.class);
    // The distance view is both a field and a click target. It is found once as a plain View, then
    // cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.distance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = Utils.castView(view, R.id.distance, "field 'tvDistance'", TextView.class);
    distanceView = view;
    // The debouncing listener forwards the tapped view to target.onClick, which tells the three
    // click sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOilName = Utils.findRequiredViewAsType(source, R.id.oil_name, "field 'tvOilName'", TextView.class);
    target.tvOilAddress = Utils.findRequiredViewAsType(source, R.id.oil_address, "field 'tvOilAddress'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'tvNowPrice'", TextView.class);
    target.tvNationalPrice = Utils.findRequiredViewAsType(source, R.id.national_price, "field 'tvNationalPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'tvCoupon'", TextView.class);
    target.tvBilling = Utils.findRequiredViewAsType(source, R.id.billing, "field 'tvBilling'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'ivCollect'", ImageView.class);
    target.selectGoodsRv = Utils.findRequiredViewAsType(source, R.id.select_goods_rv, "field 'selectGoodsRv'", RecyclerView.class);
    target.selectOilsRv = Utils.findRequiredViewAsType(source, R.id.select_oil_rv, "field 'selectOilsRv'", RecyclerView.class);
    target.selectGunsRv = Utils.findRequiredViewAsType(source, R.id.select_gun_rv, "field 'selectGunsRv'", RecyclerView.class);
    target.selectAmountRv = Utils.findRequiredViewAsType(source, R.id.select_amount_rv, "field 'selectAmountRv'", RecyclerView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'etAmount'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tvTip'", TextView.class);
    // The back button and the collect layout have no field on the activity; only their listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_layout, "method 'onClick'");
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GasStationDetailsActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOilPic = null;
    target.tvDistance = null;
    target.tvOilName = null;
    target.tvOilAddress = null;
    target.tvNowPrice = null;
    target.tvNationalPrice = null;
    target.tvCoupon = null;
    target.tvBilling = null;
    target.ivCollect = null;
    target.selectGoodsRv = null;
    target.selectOilsRv = null;
    target.selectGunsRv = null;
    target.selectAmountRv = null;
    target.etAmount = null;
    target.tvTip = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which the
    // views would otherwise keep alive.
    distanceView.setOnClickListener(null);
    distanceView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;

    // Base state is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
