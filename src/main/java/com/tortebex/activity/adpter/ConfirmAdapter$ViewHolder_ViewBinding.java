/*
 * Binds the six view fields of a ConfirmAdapter.ViewHolder to views found by id under a row view,
 * and sets them back to null on unbind. The constructor must run before unbind, and unbind works
 * only once: the first call drops the target, so a second call throws IllegalStateException.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class ConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmAdapter.ViewHolder target;

  @UiThread
  public ConfirmAdapter$ViewHolder_ViewBinding(ConfirmAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found has another
    // class; the quoted field name goes into that error message.
    target.itemGoodsPic = Utils.findRequiredViewAsType(source, R.id.item_goods_pic, "field 'itemGoodsPic'", ImageView.class);
    target.itemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'itemGoodsName'", TextView.class);
    target.itemGiveName = Utils.findRequiredViewAsType(source, R.id.item_give_name, "field 'itemGiveName'", TextView.class);
    target.itemGoodsNum = Utils.findRequiredViewAsType(source, R.id.item_goods_num, "field 'itemGoodsNum'", TextView.class);
    target.itemGoodsAmount = Utils.findRequiredViewAsType(source, R.id.item_goods_amount, "field 'itemGoodsAmount'", TextView.class);
    target.itemGiveLayout = Utils.findRequiredViewAsType(source, R.id.item_give_layout, "field 'itemGiveLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes any later unbind fail the check
    // above.
    this.target = null;

    target.itemGoodsPic = null;
    target.itemGoodsName = null;
    target.itemGiveName = null;
    target.itemGoodsNum = null;
    target.itemGoodsAmount = null;
    target.itemGiveLayout = null;
  }
}
